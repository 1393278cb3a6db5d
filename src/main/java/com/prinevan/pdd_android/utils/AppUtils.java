/*
 * Static helpers for display text and sizes; neither method keeps any state.
 */
package com.prinevan.pdd_android.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * app 工具
 */
public class AppUtils {

    /**
     * 工作经验：experience_cn 为参加工作的年月（"yyyy-MM"，如 "2016-07"）时算出到今天的整年数，
     * 不满一年为 "1年以内"，否则如 "3年经验"；其它内容（如 "无经验"、"1-3年"）原样返回，null 返回 ""
     */
    public static String countExperience(String experience) {
        if (TextUtils.isEmpty(experience)) {
            return "";
        }
        Calendar start = Calendar.getInstance();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
            // Strict parsing rejects out-of-range months such as "13".
            sdf.setLenient(false);
            String text = experience.trim();
            ParsePosition pos = new ParsePosition(0);
            Date date = sdf.parse(text, pos);
            // The whole trimmed text must be consumed. "1-3年" parses only "1-3" and is returned
            // unchanged, as is a full date with a day part.
            if (date == null || pos.getIndex() != text.length()) {
                throw new ParseException(text, pos.getErrorIndex());
            }
            start.setTime(date);
        } catch (ParseException e) {
            return experience;
        }
        Calendar now = Calendar.getInstance();
        // Counts whole calendar months and ignores the day. For a start in month 7 of one year and
        // today in month 3 three years later: 3*12 + 2 - 6 = 32 months, which gives 2 full years.
        int months = (now.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
                + now.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        // Integer division truncates, so 11 months gives 0, and a future start gives zero or a
        // negative value; both fall into "1年以内".
        int years = months / 12;
        if (years < 1) {
            return "1年以内";
        }
        return years + "年经验";
    }

    /**
     * dp 转 px
     */
    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel; for example, 10 dp at density 2.75 gives 27.5, which rounds
        // to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
