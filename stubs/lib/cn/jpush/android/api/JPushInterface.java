// Stand-in for JPush (cn.jpush.android.api.JPushInterface): the push service can't be had; a plain
// stand-in that gives this process a registration id and receives nothing.
package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

public class JPushInterface {
    private static final String REGISTRATION_ID = UUID.randomUUID().toString().replace("-", "").substring(0, 19);

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return REGISTRATION_ID;
    }
}
