/*
 * Static wrapper around one private preferences file, plus a version-name lookup; init must run
 * before getString or putString, because both use the static sp field, which stays null until
 * then.
 */
package com.prinevan.pdd_android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * SharedPreferences 简单封装，使用前在 Application 中调用 init
 */
public class SPUtils {

    private static final String FILE_NAME = "sp_config";
    private static SharedPreferences sp;

    public static void init(Context context) {
        // Using the application context keeps the preferences independent of whichever activity
        // calls init.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes in the background: later reads see the value at once, though it may not be
        // on disk yet.
        sp.edit().putString(key, value).apply();
    }

    /**
     * 当前 app 的版本名（versionName），取不到时返回 ""
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
