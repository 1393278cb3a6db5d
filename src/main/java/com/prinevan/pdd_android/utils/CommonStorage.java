/*
 * Persists app state between runs through static getters and setters over fixed string keys in
 * ExpandSharedPreferences. Each setter writes one key and its matching getter reads the same key
 * back. The int getters supply a default when the key is unset: -1 for the two attest states and 0
 * for the others. getVideoStatus defaults to false. The search-history setters reverse the
 * caller's list in place before storing it.
 */
package com.prinevan.pdd_android.utils;

import com.prinevan.pdd_android.expand.ExpandSharedPreferences;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 本地存储（基于ExpandSharedPreferences）
 */
public class CommonStorage {

    /**
     * The token, URL and params map are each stored under a key named after the value, and read
     * back with the same key.
     */
    public static void setToken(String token) {
        ExpandSharedPreferences.putString("token", token);
    }

    public static String getToken() {
        return ExpandSharedPreferences.getString("token");
    }

    public static void setHttpUrl(String url) {
        ExpandSharedPreferences.putString("httpUrl", url);
    }

    public static String getHttpUrl() {
        return ExpandSharedPreferences.getString("httpUrl");
    }

    /**
     * The map is untyped and passes straight to putMap under "paramsMap", so the entry types are
     * whatever the caller supplied.
     */
    public static void setParamsMap(Map map) {
        ExpandSharedPreferences.putMap("paramsMap", map);
    }

    public static Map getParamsMap() {
        return ExpandSharedPreferences.getMap("paramsMap");
    }

    //用户状态
    public static void setUserAttest(int index) {
        ExpandSharedPreferences.putInt("userAttest", index);
    }
    public static int getUserAttest() {
        // The -1 default lets callers tell an unset user state apart from any stored index. The
        // company state uses the same rule.
        return ExpandSharedPreferences.getInt("userAttest",-1);
    }
    //企业状态
    public static void setCompanyAttest(int index) {
        ExpandSharedPreferences.putInt("companyAttest", index);
    }
    public static int getCompanyAttest() {
        return ExpandSharedPreferences.getInt("companyAttest",-1);
    }

    //存储搜索列表记录（倒序）
    public static void setSearchHistoryList(List<String> list) {
        // Collections.reverse mutates the caller's list, so the caller sees the flipped order too.
        // For example, [a, b, c] is stored as [c, b, a]. getSearchHistoryList returns the stored
        // order without reversing it back.
        Collections.reverse(list);
        ExpandSharedPreferences.putList("search_history", list);
    }

    //获取搜索列表
    public static List<String> getSearchHistoryList() {
        return ExpandSharedPreferences.getList("search_history");
    }

    //用户类型
    public static void setUType(int position) {
        ExpandSharedPreferences.putInt("uType", position);
    }

    //获取用户类型
    public static int getUType() {
        // An unset user type reads as 0, so position 0 is indistinguishable from never having been
        // set.
        return ExpandSharedPreferences.getInt("uType",0);
    }

    public static void setSign(String Sign) {
        ExpandSharedPreferences.putString("Sign", Sign);
    }

    public static String getSign() {
        return ExpandSharedPreferences.getString("Sign");
    }

    public static void setUid(String uid) {
        ExpandSharedPreferences.putString("uid", uid);
    }

    public static String getUid() {
        return ExpandSharedPreferences.getString("uid");
    }
    /**
     * The chosen locations are stored as a list under the "City" key and read back with getList.
     */
    public static void setLocChosed(List<String> list) {
        ExpandSharedPreferences.putList("City", list);
    }
    public static List<String> getLocChosed() {
        return ExpandSharedPreferences.getList("City");
    }

    public static void setCurrentCity(String city) {
        ExpandSharedPreferences.putString("Current_City", city);
    }

    public static String getCurrentCity() {
        return ExpandSharedPreferences.getString("Current_City");
    }

    //手机号
    public static void setPhoner(String phoner) {
        // The setter is named setPhoner and the getter getPhone. Both use the key "pddPhone".
        ExpandSharedPreferences.putString("pddPhone", phoner);
    }

    public static String getPhone() {
        return ExpandSharedPreferences.getString("pddPhone");
    }

    //极光账户
    public static void setJpImUser(String jpImUser) {
        // The account and company values are two separate keys, each with its own setter and
        // getter pair.
        ExpandSharedPreferences.putString("jpImUser", jpImUser);
    }

    //极光账户
    public static String getJpImUser() {
        return ExpandSharedPreferences.getString("jpImUser");
    }

    //极光账户公司
    public static void setJpImCompany(String jpImCompany) {
        ExpandSharedPreferences.putString("jpImCompany", jpImCompany);
    }

    //极光账户公司
    public static String getJpImCompany() {
        return ExpandSharedPreferences.getString("jpImCompany");
    }

    //存储搜索记录（倒序）
    public static void setSearchCpyHistoryList(List<String> list) {
        // The company search history is reversed in place the same way as the search history, but
        // it is stored under its own key.
        Collections.reverse(list);
        ExpandSharedPreferences.putList("cpy_search_history", list);
    }

    //获取搜索记录
    public static List<String> getSearchCpyHistoryList() {
        return ExpandSharedPreferences.getList("cpy_search_history");
    }
    //存储推送注册id
    public static void setRegistrationID(String registrationID) {
        // The registration id is stored as a plain string and returned unchanged by the getter.
        ExpandSharedPreferences.putString("registration_id", registrationID);
    }

    //获取推送注册id
    public static String getRegistrationID() {
        return ExpandSharedPreferences.getString("registration_id");
    }

    /**
     * The cabinet order, code and status are three independent string keys, so no single call
     * updates them together.
     */
    public static void setCabinetOrder(String cabinetOrder) {
        ExpandSharedPreferences.putString("cabinetOrder", cabinetOrder);
    }

    public static String getCabinetOrder() {
        return ExpandSharedPreferences.getString("cabinetOrder");
    }

    public static void setCabinetCode(String cabinetCode) {
        ExpandSharedPreferences.putString("cabinetCode", cabinetCode);
    }

    public static String getCabinetCode() {
        return ExpandSharedPreferences.getString("cabinetCode");
    }

    public static void setCabinetStatus(String cabinetStatus) {
        ExpandSharedPreferences.putString("cabinetStatus", cabinetStatus);
    }

    public static String getCabinetStatus() {
        return ExpandSharedPreferences.getString("cabinetStatus");
    }

    //视频状态
    public static void setVideoStatus(boolean videoStatus) {
        ExpandSharedPreferences.putBoolean("videoStatus", videoStatus);
    }

    //获取视频状态
    public static boolean getVideoStatus() {
        // The getter returns false until setVideoStatus has stored a value.
        return ExpandSharedPreferences.getBoolean("videoStatus",false);
    }

    public static void setCity(String city) {
        ExpandSharedPreferences.putString("City", city);
    }
    public static String getCity() {
        return ExpandSharedPreferences.getString("City");
    }
    public static void setUserrq(int position) {
        // The int pairs for "yhrq", "gsrq" and "wxtz" each default to 0 when unset. For "wxtz" the
        // getter is declared before its setter.
        ExpandSharedPreferences.putInt("yhrq", position);
    }
    public static int getUserrq() {
        return ExpandSharedPreferences.getInt("yhrq",0);
    }
    public static void setgsrq(int position) {
        ExpandSharedPreferences.putInt("gsrq", position);
    }
    public static int getgsrq() {
        return ExpandSharedPreferences.getInt("gsrq",0);
    }
    public static int getwxtz() {
        return ExpandSharedPreferences.getInt("wxtz",0);
    }
    public static void setwxtz(int position) {
        ExpandSharedPreferences.putInt("wxtz", position);
    }
    /**
     * These two constants hold key names only. None of the methods in this class read or write
     * them.
     */
    public static final String ISFRIST = "IsFist";//是否第一次登陆
    public static final String FRISTLOGIN = "GuideActivity";//是否第一次登陆

}
