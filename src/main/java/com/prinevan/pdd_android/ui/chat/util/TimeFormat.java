/*
 * Turns a message timestamp into a short label relative to the current time from JCoreInterface,
 * in one of these forms: time of day, 昨天, 前天, a weekday name, month-day, or year-month-day. Both
 * times are rendered with the same pattern from a string resource. Year, month, day, hour and
 * minute are then cut out at fixed character positions, so that pattern must place them at indexes
 * 0-4, 5-7, 8-10, 11-13 and 14-16. getTime chooses the label by comparing calendar fields, not
 * elapsed milliseconds. getDetailTime makes the same choice and adds the hour and minute to each
 * label that lacks them.
 */
package com.prinevan.pdd_android.ui.chat.util;

import android.content.Context;

import cn.jiguang.api.JCoreInterface;

import com.prinevan.pdd_android.R;

import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * Holds one context and one timestamp, so each instance formats one message; the current time is
 * read again on every call.
 */
public class TimeFormat {
    private Context mContext;
    private long mTimeStamp;    //消息时间：毫秒

    public TimeFormat(Context context,long timeStamp) {
        mContext = context;
        mTimeStamp = timeStamp;
    }
    /**
     * Builds a new SimpleDateFormat per call with the default locale and time zone, so the fields
     * cut out later follow the device's zone.
     */
    public static String format(Date date,String style){
        SimpleDateFormat format = new SimpleDateFormat(style);
        return format.format(date);
    }

    /**
     * Gregorian leap-year rule on a year string: divisible by 4 and not by 100, or divisible by
     * 400, gives 29. A year divisible by 100 but not by 400 gives 28. A non-numeric string throws
     * NumberFormatException.
     */
    private static int februaryDays(String year){
        int y = Integer.parseInt(year);
        return (y%4==0&&(y%100!=0||y%400==0))?29:28;
    }

    /**
     * 相对时间段
     */
    public String getTime(){

        Date date = new Date(mTimeStamp);
        // The substring offsets below depend on this pattern's layout; a result shorter than 16
        // characters makes substring throw StringIndexOutOfBoundsException.
        String accuracy = mContext.getString(R.string.jmui_time_format_accuracy);
        String messageTime = format(date,accuracy);
        String messageYear = messageTime.substring(0,4);
        // Parsing to int drops leading zeros, so labels built from these fields read like 3-5
        // rather than 03-05.
        int messageMonth = Integer.parseInt(messageTime.substring(5,7));
        int messageDay = Integer.parseInt(messageTime.substring(8,10));
        String messageHour = (messageTime.substring(11,13));
        String messageMinute = (messageTime.substring(14,16));

        // getReportTime is multiplied by 1000, which treats it as seconds; the long literal makes
        // the multiplication run in long arithmetic.
        long timeMillis = JCoreInterface.getReportTime()*1000L;
        Date NowTime = new Date(timeMillis);
        String nowTime = format(NowTime,accuracy);
        String year = nowTime.substring(0,4);
        String month = nowTime.substring(5,7);
        String day = nowTime.substring(8,10);
        String hour = nowTime.substring(11,13);
        String minute = nowTime.substring(14,16);

        long millisDiff = timeMillis - mTimeStamp;
        long daysDiff = millisDiff/(1000*60*60*24);
        long hoursDiff = millisDiff/(1000*60*60);
        long minuteDiff = millisDiff/(1000*60);
        long secondsDiff = millisDiff/(1000);


        // Despite the names, these are the current month and day, compared against the message's
        // fields below.
        int oldMonth = Integer.parseInt(month);
        int oldDay = Integer.parseInt(day);
        String timeStr="";

        // Only the same calendar year gets relative labels; any other year, earlier or later,
        // falls to the full year-month-day form.
        if(messageYear.equals(year)){
            if(messageMonth == oldMonth){
                // Counts calendar days, not 24-hour spans: a message at 23:59 seen at 00:01 gives
                // 1 and so 昨天.
                int dayDiff = oldDay-messageDay;
                switch (dayDiff){
                    case 0:
                        timeStr = messageHour+":"+messageMinute;
                        break;
                    case 1:
                        timeStr = "昨天";
                        break;
                    case 2:
                        timeStr = "前天";
                        break;
                    default:
                        // Three to seven days back shows a weekday name. A negative difference,
                        // from a message dated later in the month than now, fails this test and
                        // shows month-day.
                        if(dayDiff>2&&dayDiff<8){
                            // getDay, inherited from java.util.Date, returns 0 for Sunday through
                            // 6 for Saturday, so the default branch below covers Sunday.
                            int day1 = date.getDay();
                            switch (day1){
                                case 1:
                                    timeStr = mContext.getString(R.string.jmui_monday);
                                    break;
                                case 2:
                                    timeStr = mContext.getString(R.string.jmui_tuesday);
                                    break;
                                case 3:
                                    timeStr = mContext.getString(R.string.jmui_wednesday);
                                    break;
                                case 4:
                                    timeStr = mContext.getString(R.string.jmui_thursday);
                                    break;
                                case 5:
                                    timeStr = mContext.getString(R.string.jmui_friday);
                                    break;
                                case 6:
                                    timeStr = mContext.getString(R.string.jmui_saturday);
                                    break;
                                default:
                                    timeStr = mContext.getString(R.string.jmui_sunday);
                            }

                        }else {
                            timeStr = messageMonth+"-"+messageDay;
                        }
                        break;
                }

            }else if(messageMonth==1 || messageMonth ==3 ||messageMonth ==5||messageMonth ==7||
                    messageMonth==8||messageMonth ==10||messageMonth ==12){
                // For a different month in the same year, the branch is chosen by the length of
                // the message's month. The last one or two days of that month become 昨天/前天 when
                // today is the 1st or 2nd of the next month. For example, a message on 1-31 seen on 2-1 gives 昨天.
                if(oldMonth==messageMonth+1&&(oldDay==1&&messageDay==30||oldDay==2&&messageDay==31)){
                    // Reached when today is the 1st and the message was on the 30th, or today is
                    // the 2nd and it was on the 31st. For December, messageMonth+1 is 13 and never
                    // matches, so December messages take the month-day form.
                    timeStr = "前天";
                }else if(oldMonth==messageMonth+1&&oldDay==1&&messageDay==31){
                    timeStr = "昨天";
                }else {
                    timeStr = messageMonth+"-"+messageDay;
                }
            }else if(messageMonth==2){
                // February is treated as ending on the 28th, or on the 29th in a leap year.
                int febDays = februaryDays(messageYear);
                // With febDays 28, a message on 2-27 seen on 3-1, or on 2-28 seen on 3-2, gives
                // 前天, and 2-28 seen on 3-1 gives 昨天.
                if(oldMonth==3&&(oldDay==1&&messageDay==febDays-1||oldDay==2&&messageDay==febDays)){
                    timeStr = "前天";
                }else if(oldMonth==3&&oldDay==1&&messageDay==febDays){
                    timeStr = "昨天";
                }else {
                    timeStr = messageMonth+"-"+messageDay;
                }
            }else if(messageMonth==4 ||messageMonth ==6||messageMonth ==9 || messageMonth ==11){
                // Thirty-day months: the 29th seen on the 1st, or the 30th seen on the 2nd, gives
                // 前天, and the 30th seen on the 1st gives 昨天. For example, 4-30 seen on 5-2 gives
                // 前天.
                if(oldMonth==messageMonth+1&&oldDay==1&&messageDay==29) {
                    timeStr = "前天";
                }else if(oldMonth==messageMonth+1&&oldDay==1&&messageDay==30){
                    timeStr = "昨天";
                }else if(oldMonth==messageMonth+1&&oldDay==2&&messageDay==30){
                    timeStr = "前天";
                }else {
                    timeStr = messageMonth+"-"+messageDay;
                }
            }
        }else {
            // The year keeps its four characters while month and day stay unpadded.
            timeStr = messageYear+"-"+messageMonth+"-"+messageDay;
        }


        return timeStr;
    }
    /**
     * 详细时间段
     */
    public String getDetailTime(){

        // Extracts fields and chooses branches exactly as getTime does; only the label text
        // differs, so a change to the selection rules must be made in both methods.
        Date date = new Date(mTimeStamp);
        String accuracy = mContext.getString(R.string.jmui_time_format_accuracy);
        String messageTime = format(date,accuracy);
        String messageYear = messageTime.substring(0,4);
        int messageMonth = Integer.parseInt(messageTime.substring(5,7));
        int messageDay = Integer.parseInt(messageTime.substring(8,10));
        String messageHour = (messageTime.substring(11,13));
        String messageMinute = (messageTime.substring(14,16));

        long timeMillis = JCoreInterface.getReportTime()*1000L;
        Date NowTime = new Date(timeMillis);
        String nowTime = format(NowTime,accuracy);
        String year = nowTime.substring(0,4);
        String month = nowTime.substring(5,7);
        String day = nowTime.substring(8,10);
        String hour = nowTime.substring(11,13);
        String minute = nowTime.substring(14,16);

        long millisDiff = timeMillis - mTimeStamp;
        long daysDiff = millisDiff/(1000*60*60*24);
        long hoursDiff = millisDiff/(1000*60*60);
        long minuteDiff = millisDiff/(1000*60);
        long secondsDiff = millisDiff/(1000);


        int oldMonth = Integer.parseInt(month);
        int oldDay = Integer.parseInt(day);
        String timeStr="";

        if(messageYear.equals(year)){
            if(messageMonth == oldMonth){
                int dayDiff = oldDay-messageDay;
                // Each relative label gets a space and HH:mm appended, for example 昨天 09:05;
                // same-day messages still show the time alone.
                switch (dayDiff){
                    case 0:
                        timeStr = messageHour+":"+messageMinute;
                        break;
                    case 1:
                        timeStr = "昨天 "+messageHour+":"+messageMinute;
                        break;
                    case 2:
                        timeStr = "前天 "+messageHour+":"+messageMinute;
                        break;
                    default:
                        // The same three-to-seven-day window as getTime; the weekday name comes
                        // from the string resources and is followed by the time.
                        if(dayDiff>2&&dayDiff<8){
                            int day1 = date.getDay();
                            switch (day1){
                                case 1:
                                    timeStr = mContext.getString(R.string.jmui_monday)+" "+messageHour+":"+messageMinute;
                                    break;
                                case 2:
                                    timeStr = mContext.getString(R.string.jmui_tuesday)+" "+messageHour+":"+messageMinute;
                                    break;
                                case 3:
                                    timeStr = mContext.getString(R.string.jmui_wednesday)+" "+messageHour+":"+messageMinute;
                                    break;
                                case 4:
                                    timeStr = mContext.getString(R.string.jmui_thursday)+" "+messageHour+":"+messageMinute;
                                    break;
                                case 5:
                                    timeStr = mContext.getString(R.string.jmui_friday)+" "+messageHour+":"+messageMinute;
                                    break;
                                case 6:
                                    timeStr = mContext.getString(R.string.jmui_saturday)+" "+messageHour+":"+messageMinute;
                                    break;
                                default:
                                    timeStr = mContext.getString(R.string.jmui_sunday)+" "+messageHour+":"+messageMinute;

                            }

                        }else {
                            timeStr = messageMonth+"-"+messageDay+" "+messageHour+":"+messageMinute;
                        }
                        break;
                }

            }else if(messageMonth==1 || messageMonth ==3 ||messageMonth ==5||messageMonth ==7||
                    messageMonth==8||messageMonth ==10||messageMonth ==12){
                if(oldMonth==messageMonth+1&&(oldDay==1&&messageDay==30||oldDay==2&&messageDay==31)){
                    timeStr = "前天 "+messageHour+":"+messageMinute;
                }else if(oldMonth==messageMonth+1&&oldDay==1&&messageDay==31){
                    timeStr = "昨天 "+messageHour+":"+messageMinute;
                }else {
                    timeStr = messageMonth+"-"+messageDay+" "+messageHour+":"+messageMinute;
                }
            }else if(messageMonth==2){
                int febDays = februaryDays(messageYear);
                // Same February boundaries as getTime, with febDays taken from the message's own
                // year.
                if(oldMonth==3&&(oldDay==1&&messageDay==febDays-1||oldDay==2&&messageDay==febDays)){
                    timeStr = "前天 "+messageHour+":"+messageMinute;
                }else if(oldMonth==3&&oldDay==1&&messageDay==febDays){
                    timeStr = "昨天 "+messageHour+":"+messageMinute;
                }else {
                    timeStr = messageMonth+"-"+messageDay+" "+messageHour+":"+messageMinute;
                }
            }else if(messageMonth==4 ||messageMonth ==6||messageMonth ==9 || messageMonth ==11){
                if(oldMonth==messageMonth+1&&oldDay==1&&messageDay==29) {
                    timeStr =  "前天 "+messageHour+":"+messageMinute;
                }else if(oldMonth==messageMonth+1&&oldDay==1&&messageDay==30){
                    timeStr =  "昨天 "+messageHour+":"+messageMinute;
                }else if(oldMonth==messageMonth+1&&oldDay==2&&messageDay==30){
                    timeStr =  "前天 "+messageHour+":"+messageMinute;
                }else {
                    timeStr = messageMonth+"-"+messageDay+" "+messageHour+":"+messageMinute;
                }
            }
        }else {
            // Other years show the full date and time, with month and day unpadded, for example
            // the year followed by -3-5 09:05.
            timeStr = messageYear+"-"+messageMonth+"-"+messageDay+" "+messageHour+":"+messageMinute;
        }


        return timeStr;
    }


}
