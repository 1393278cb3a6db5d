/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.prinevan.pdd_android;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.prinevan.pdd_android.permission.JPUSH_MESSAGE";
    }
}
