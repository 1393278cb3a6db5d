// Stand-in for DefenseCrash (com.android.tony.defenselib.handler.IExceptionHandler): told about
// each uncaught throwable.
package com.android.tony.defenselib.handler;

public interface IExceptionHandler {
    void onCaughtException(Thread thread, Throwable throwable, boolean isSafeMode, boolean isCrashInChoreographer)
            throws Throwable;
}
