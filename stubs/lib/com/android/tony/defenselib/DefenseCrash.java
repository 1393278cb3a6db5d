// Stand-in for DefenseCrash (com.android.tony.defenselib.DefenseCrash): installs a default uncaught
// exception handler that tells the IExceptionHandler, then hands the throwable on to the previous
// default handler (so nothing is swallowed).
package com.android.tony.defenselib;

import android.content.Context;

import com.android.tony.defenselib.handler.IExceptionHandler;

public class DefenseCrash {
    private static volatile IExceptionHandler handler;
    private static Thread.UncaughtExceptionHandler installed;

    /** Nothing to prepare. */
    public static void initialize(Context context) {
    }

    public static synchronized void install(IExceptionHandler exceptionHandler) {
        handler = exceptionHandler;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous != null && previous == installed) {
            return;
        }
        installed = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                IExceptionHandler h = handler;
                if (h != null) {
                    try {
                        h.onCaughtException(thread, throwable, false, false);
                    } catch (Throwable ignored) {
                        // the original throwable goes on below
                    }
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(installed);
    }
}
