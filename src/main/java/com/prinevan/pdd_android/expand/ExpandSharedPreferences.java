/*
 * Every method opens the same private preference file through the application instance. Writes use
 * apply, so they return before the data reaches disk. Lists and maps become JSON with Gson on put
 * and are parsed back on get, and an absent or unparsable value turns into an empty collection.
 */
package com.prinevan.pdd_android.expand;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.prinevan.pdd_android.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地存储：应用的 SharedPreferences，列表和 Map 以 JSON 字符串保存。
 * Reaches the preferences through BaseApplication.getInstance(), so it works from onCreate on.
 */
public class ExpandSharedPreferences {

    private static final String NAME = "pdd_android";

    /**
     * The file is looked up on each call rather than held in a field; the platform caches the
     * instance per name.
     */
    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but a get in the same process sees the new value
        // at once.
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Returns "" when nothing is stored, so callers may call isEmpty() on it.
     */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putList(String key, List<String> list) {
        putString(key, new Gson().toJson(list));
    }

    /**
     * Returns an empty list when nothing is stored or the key holds a plain string.
     */
    public static List<String> getList(String key) {
        // A missing or unparsable value comes back from fromJson as null and is replaced by a new
        // list; changes to the returned list are not stored until putList is called.
        List<String> list = fromJson(getString(key), new TypeToken<List<String>>() {});
        return list == null ? new ArrayList<String>() : list;
    }

    public static void putMap(String key, Map map) {
        // Stored as a JSON object; getMap reads it back with String keys and values.
        putString(key, new Gson().toJson(map));
    }

    public static Map getMap(String key) {
        Map<String, String> map = fromJson(getString(key), new TypeToken<Map<String, String>>() {});
        // Same null-to-empty rule as getList, giving a new HashMap.
        return map == null ? new HashMap<String, String>() : map;
    }

    private static <T> T fromJson(String json, TypeToken<T> type) {
        try {
            // Only JsonSyntaxException is caught, which covers both malformed JSON and JSON of the
            // wrong shape for the target type.
            return new Gson().fromJson(json, type.getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
