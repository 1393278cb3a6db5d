/*
 * Lenient number parsing that trims spaces and returns 0 for null or malformed input, plus a
 * digits-only check. Since 0 is also a valid result, a caller cannot tell "0" apart from bad
 * input.
 */
package com.prinevan.pdd_android.utils;

/**
 * 字符串转数字，空串或格式不对时返回 0
 */
public class StrParseUtil {

    public static int parseInt(String str) {
        if (str == null) {
            return 0;
        }
        try {
            // Values outside the int range also throw, so "3000000000" yields 0 here, while
            // parseLong accepts it.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long parseLong(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double parseDouble(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 是否全为数字（Character.isDigit），null 或空串返回 false
     */
    public static boolean isNumericZidai(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit also accepts non-ASCII Unicode digits, and signs or decimal points
            // fail, so "-1" gives false.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
