/*
 * Converts "HH:mm" clock times between the device zone and GMT, formats second and millisecond
 * counts as clock strings, and decides whether a share rule's week mask and time windows cover the
 * present moment. Both clock converters take the current device offset from localTimeToGMTHour and
 * split its fraction into minutes with localTimeToGMTminute. checkRuleTime calls checkRuleweek
 * first. checkRuleweek shifts the rule's seven-bit week mask by one day when CompareTimeZoneIsSame
 * reports that the rule's zone is on another calendar day. The class holds no state that these
 * methods share.
 */
package com.ixvanor.seeeasytv.util;

import com.ixvanor.seeeasytv.bean.ShareRuleBean;
import com.ixvanor.seeeasytv.bean.ShareTimeBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class TimeZoneUtil {
    private static LinkedHashMap<Integer, String> timeZoneHashMap;
    private static LinkedHashMap timeZoneNvrHashMap;


    /**
     * Subtracts the device's current GMT offset, daylight saving included, from an "HH:mm" string,
     * borrowing an hour when minutes go negative and wrapping the hour into 0–23; any parse error
     * returns the input unchanged. Example at GMT+05:30: "02:10" gives s=-3, q=-20, the borrow
     * makes s=-4, q=40, and the wrap gives "20:40".
     */
    public static String localTimeToGMT(String time){
        try {
            String[] split = time.split(":");
            int beforeH = Integer.parseInt(split[0]);
            int beforeM = Integer.parseInt(split[1]);
            double h = localTimeToGMTHour();//返回给我个小时，包括夏令时
            int m = localTimeToGMTminute(h);
            int heur = (int)h;
            int s = beforeH -heur;
            int q = beforeM-m;
            if (q < 0){
                s--;
                q +=60;
            }else if (q >=60){
                s++;
                q -=60;
            }
            if (s >=24){
                s -=24;
            }else if (s <0){
                s +=24;
            }
            time = formatTime(s) + ":" + formatTime(q);
        }catch (Exception e){

        }
        return time;
    }

    /**
     * Adds the offset instead of subtracting it, carrying an hour when minutes reach 60; at
     * GMT+05:30, "20:40" gives s=25, q=70, then s=26, q=10, and after the wrap "02:10".
     */
    public static String GMTTolocalTime(String time){
        try {
            String[] split = time.split(":");
            int beforeH = Integer.parseInt(split[0]);
            int beforeM = Integer.parseInt(split[1]);
            double h = localTimeToGMTHour();//返回给我个小时，包括夏令时
            int m = localTimeToGMTminute(h);
            int heur = (int)h;
            int s = beforeH + heur;
            int q = beforeM+m;
            if (q < 0){
                s--;
                q +=60;
            }else if (q >=60){
                s++;
                q -=60;
            }
            if (s >=24){
                s -=24;
            }else if (s <0){
                s +=24;
            }
            time = formatTime(s) + ":" + formatTime(q);
        }catch (Exception e){

        }
        return time;
    }

    /**
     * Offset in fractional hours, with a flat hour added while saving time is active; a raw offset
     * of 19,800,000 ms gives 5.5, and a raw -5 zone during saving time gives -4.0.
     */
    public static double localTimeToGMTHour(){
        TimeZone tz1 = TimeZone.getDefault();
        TimeZone tz2 = TimeZone.getTimeZone("GMT");
        int offset1 = tz1.getRawOffset();
        int offset2 = tz2.getRawOffset();
        int totalOffset = offset1 - offset2;
        if (isDaylight(tz1 , new Date())){
            totalOffset = totalOffset + 1*60*60*1000;
        }
        return totalOffset /(60*60*1000.0);
    }

    /**
     * Keeps the sign of the fraction, so 5.5 gives 30, 5.75 gives 45 and -3.5 gives -30, which
     * matches the truncated hour part used by the callers.
     */
    public static int localTimeToGMTminute(double m){
        return (int) (((m - (int)m)*60));
    }

    /**
     * 比较给定时区与本地时区当前所在的日期
     * return {1.给定时区日期早于本地； -1.给定时区日期晚于本地； 0同一天}
     */
    public static int CompareTimeZoneIsSame(double timezone){
        // Dates are encoded as year*1000 + day-of-year, so a single integer compare also orders
        // days across a year end: day 365 of year Y is below day 1 of Y+1. If any step throws,
        // result stays 0, meaning same day.
        int result = 0;
        try {
            Calendar localc = Calendar.getInstance();
            localc.setTimeInMillis(System.currentTimeMillis());
            int localDay = localc.get(Calendar.YEAR) * 1000 + localc.get(Calendar.DAY_OF_YEAR);

            // Only the whole-hour part goes into the ID, so 5.5 is looked up as "GMT+5", -3.5 as
            // "GMT-3" and 0 as "GMT0".
            String tz = "GMT";
            if (timezone > 0){
                tz +=  "+" + (int)timezone;
            }else {
              tz +=  (int)timezone;
            }
            Calendar timezonec = Calendar.getInstance();
            timezonec.setTimeZone(TimeZone.getTimeZone(tz));
            timezonec.setTimeInMillis(System.currentTimeMillis());
            timezonec.get(Calendar.HOUR);
            int timezoneDay = timezonec.get(Calendar.YEAR) * 1000 + timezonec.get(Calendar.DAY_OF_YEAR);
            if (timezoneDay != localDay){
                if (timezoneDay < localDay){
                    result = 1;
                }else {
                    result = -1;
                }
            }
        }catch (Exception e){

        }
        return result;
    }

    /*
     * 判断是否有夏令时
     */
    public static boolean isDaylight(TimeZone tz, Date d) {
        return tz.useDaylightTime() && tz.inDaylightTime(d);
    }

    /**
     * 获取该时区的当前日期（yyyy-MM-dd）
     */
    public static String getFormatedDateString(float timeZone) {
        // Offsets outside -12..13 hours fall back to 0 before the conversion to milliseconds.
        if (timeZone > 13 || timeZone < -12) {
            timeZone = 0;
        }
        // Multiplying before the cast keeps half-hour zones: 5.5 becomes 19,800,000 ms.
        int tz = (int) (timeZone * 60 * 60 * 1000);
        String[] availableIDs = TimeZone.getAvailableIDs(tz);
        TimeZone timeZoneTest;
        if (availableIDs.length == 0) {
            // 系统会有一个自动选择的时区
            timeZoneTest = TimeZone.getDefault();
        } else {
            // 构建新的时区
            timeZoneTest = new SimpleTimeZone(tz, availableIDs[0]);
        }
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        fmt.setTimeZone(timeZoneTest);
        String time = fmt.format(new Date());
        return time;
    }

    public static String formatTime(int hourOrMinute) {
        return hourOrMinute < 10 ? "0" + hourOrMinute : hourOrMinute + "";
    }

    /**
     * 秒数转为时间
     */
    public static String secToTime(int time) {
        String timeStr;
        int hour;
        int minute;
        int second;
        if (time <= 0)
            return "00:00:00";
        else {
            // Hours are not capped at 24: 3725 s gives minute 62, then hour 1, minute 2, second 5,
            // so "01:02:05", while 90000 s gives "25:00:00".
            minute = time / 60;
            if (minute < 60) {
                second = time - minute * 60;
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                minute = minute - hour * 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * 秒数转为时间
     */
    public static String secToTime3(int time) {
        String timeStr;
        int minute;
        int second;
        if (time <= 0)
            return "00:00";
        else {
            // Minutes are not folded into hours, so 3725 s gives "62:05".
            minute = time / 60;
            second = time - minute * 60;
            timeStr = unitFormat(minute) + ":" + unitFormat(second);
        }
        return timeStr;
    }


    /**
     * 秒数转为时间(包含小时、分钟)
     */
    public static String secToTime2(int time) {
        String timeStr;
        int hour;
        int minute;
        if (time <= 0)
            return "00:00";
        else {
            // Seconds are dropped by truncation: 3725 s gives hour 1, then (3725-3600)/60 = 2, so
            // "01:02". Any value under 60 gives "00:00".
            minute = time / 60;
            hour = minute / 60;
            minute = (time - hour * 60 * 60) / 60;
            timeStr = unitFormat(hour) + ":" + unitFormat(minute);
        }
        return timeStr;
    }

    /**
     * 时间格式化为2位数
     */
    private static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * 毫秒转化时间
     * milliSecond为毫秒
     */
    public static String millisecondsToTime(int milliSecond) {
        // Integer division drops the sub-second part, so 1999 ms prints as "00:00:01".
        return secToTime(milliSecond / 1000);
    }

    public static String millisecondsToTime2(int milliSecond) {
        return secToTime3(milliSecond / 1000);
    }


    /**
     * 是否同一天
     */
    public static boolean twoTimeIsSameDay(long sTime, long eTime) {
        boolean b = false;
        try {
            Date s = new Date(sTime);
            Date e = new Date(eTime);
            // The comparison uses yyyyMMdd strings in the device's default zone, so "same day"
            // means by the local calendar.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String ss = sdf.format(s);
            String ee = sdf.format(e);
            if (ss.equals(ee)) {
                b = true;
            }
        } catch (Exception e) {
        }
        return b;
    }

    /**
     * 校验录制规则计划，是否在规则内
     */
    public static boolean checkRuleTime(ShareRuleBean rule) {
        // Gives true when the week mask covers today and any window holds the current local time.
        // A null rule, a failed week check or a null window list gives false.
        if (rule != null) {
            long nee = System.currentTimeMillis();
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            String nowTime = df.format(nee);
            if (checkRuleweek(rule) && rule.getTime() != null) {
                for (ShareTimeBean one : rule.getTime()) {
                    try {
                        if ("00:00".equals(one.getStart()) && "00:00".equals(one.getEnd())) {
                            return true;
                        } else {
                            // Now and both edges all pass through the same HH:mm parse, so they
                            // share one epoch date and compare as times within a single day. A
                            // window whose start equals its end, other than 00:00–00:00, never
                            // matches.
                            cal.setTime(df.parse(nowTime));
                            long time = cal.getTimeInMillis();
                            cal.setTime(df.parse(one.getStart()));
                            long sTime = cal.getTimeInMillis();
                            cal.setTime(df.parse(one.getEnd()));
                            long eTime = cal.getTimeInMillis();
                            // For a window that crosses midnight, the test reduces to eTime <=
                            // time < sTime, which skips the window. With 22:00–06:00, 03:00
                            // returns true, 23:00 returns true, and 12:00 moves on to the next
                            // window.
                            if (eTime < sTime) {
                                // 跨天时段：当前时间处于结束与开始之间则不在时段内
                                if (time < sTime && time + 24 * 60 * 60 * 1000 >= eTime + 24 * 60 * 60 * 1000) {
                                } else {
                                    return true;
                                }
                            }
                            if (time >= sTime && time < eTime) {
                                return true;
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    /**
     * 校验录制规则计划，是否在date处于 星期计划中
     */
    public static boolean checkRuleweek(ShareRuleBean rule) {
        // Bit layout: Monday is 0x01 through Sunday 0x40. A result of 1 means the rule's zone is
        // still on the previous day, so each rule day maps to the next local day.
        int pduweek = rule.getWeek();
        // return 1.给定时区日期早于本地;-1.晚于本地;0.同一天
        int a = TimeZoneUtil.CompareTimeZoneIsSame(rule.getWeekTimeZone());
        if (a == 1) {
            // 星期位左移一位，星期日回绕为星期一
            pduweek = pduweek << 1;
            if ((rule.getWeek() & 64) > 0) {
                // The byte cast sign-extends the shifted-out Sunday bit into high bits that the
                // single-bit test ignores. For 0x40: <<1 gives 0x80, then -128 + 1 = -127, whose
                // low seven bits are 0x01 (Monday).
                pduweek = (byte) pduweek + 1;
            }
        } else if (CompareTimeZoneIsSame(rule.getWeekTimeZone()) == -1) {
            // 星期位右移一位，星期一回绕为星期日
            pduweek = pduweek >> 1;
            if ((rule.getWeek() & 1) > 0) {
                pduweek = pduweek + 64;
            }
        }

        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        // 每周第一天设为星期日
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setTime(date);
        // 获取星期几
        if (calendar.getFirstDayOfWeek() == Calendar.SUNDAY) {
            // Calendar's Sunday=1..Saturday=7 is turned into Monday=1..Sunday=7 and then into one
            // bit; Wednesday is DAY_OF_WEEK 4, result 3, bit 0x04.
            int result = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (result == 0) {
                result = 7;
            }
            switch (result) {
                case 1:
                    result = 0x01;
                    break;
                case 2:
                    result = 0x02;
                    break;
                case 3:
                    result = 0x04;
                    break;
                case 4:
                    result = 0x08;
                    break;
                case 5:
                    result = 0x10;
                    break;
                case 6:
                    result = 0x20;
                    break;
                case 7:
                    result = 0x40;
                    break;
                default:
                    break;
            }
            if ((result & pduweek) > 0) {
                return true;
            }
        } else {
            int result = calendar.get(Calendar.DAY_OF_WEEK);
            switch (result) {
                case 1:
                    result = 0x01;
                    break;
                case 2:
                    result = 0x02;
                    break;
                case 3:
                    result = 0x04;
                    break;
                case 4:
                    result = 0x08;
                    break;
                case 5:
                    result = 0x10;
                    break;
                case 6:
                    result = 0x20;
                    break;
                case 7:
                    result = 0x40;
                    break;
                default:
                    break;
            }
            if ((result & pduweek) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" as UTC, then switches the same formatter to the device zone to
     * print the unchanged instant. On a GMT+8 device, 23:30 comes back as 07:30 of the next day.
     * Text that cannot be parsed throws IllegalArgumentException.
     */
    public static String utcToLocal(String date) {
        SimpleDateFormat formatUtc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatUtc.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date d = null;
        try {
            d = formatUtc.parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
        formatUtc.setTimeZone(TimeZone.getDefault());
        String localDateString = formatUtc.format(d.getTime());
        return localDateString;
    }

    public static ArrayList<String> dayHour() {
        ArrayList<String> dayHour = new ArrayList<>();
        // The list holds 25 strings, "0" through "24".
        for (int i = 0; i < 25; i++) {
            dayHour.add("" + i);
        }
        return dayHour;
    }

    public static int getTimeZoneOffset() {
        Calendar cal = new GregorianCalendar();
        // getOffset at the current instant includes daylight saving, so the result is total
        // minutes: GMT+05:30 gives 330 and GMT-8 gives -480.
        int offset = cal.getTimeZone().getOffset(System.currentTimeMillis()); //ms
        return offset / 1000 / 60;
    }


    /**
     * 获取时间差，多少小时
     * return hour
     */
    public static long dateDiff(String enddate, String pattern) {
        SimpleDateFormat dataFormat = new SimpleDateFormat(pattern);
        long diff = 0;
        long day = 0;
        long hh = 0;
        try {
            long nee = System.currentTimeMillis();
            // The distance is made non-negative either way and truncated to whole hours, so a time
            // 90 minutes away gives 1. A parse failure is logged and gives 0.
            diff = nee - dataFormat.parse(enddate).getTime();
            if (diff < 0) {
                diff = dataFormat.parse(enddate).getTime() - nee;
            }
            day = diff / (24 * 60 * 60 * 1000);
            hh = (diff / (60 * 60 * 1000));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hh;
    }


    public static Integer getTimeZone() {
        Calendar cal = Calendar.getInstance();
        Date targetTime = new Date();
        // 取得系统时区，单位ms
        int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
        // 取得夏令时时差，单位ms
        int dstOffset = cal.get(Calendar.DST_OFFSET);
        // 按整小时换算差量后从本地时间里扣除
        int offsetHours = -(zoneOffset / (60 * 60 * 1000) + dstOffset / (60 * 60 * 1000));
        // The calendar is moved by the whole-hour offset; for GMT+8, offsetHours is -8 and the gap
        // to targetTime divides to 480 minutes. The extra millisecond shift and the time between
        // creating cal and targetTime are far below a minute and vanish in the division, so
        // GMT+05:30 yields 300.
        cal.add(Calendar.MILLISECOND, offsetHours);
        cal.add(Calendar.HOUR, offsetHours);
        Long targetTimeLong = targetTime.getTime();
        Long nowTimeLong = cal.getTimeInMillis();
        Long tzLong = (targetTimeLong - nowTimeLong) / (60 * 1000);
        return tzLong.intValue();
    }

    public static String getTimeZoneText() {
        SimpleDateFormat formatUtc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatUtc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Gives the current UTC date and time as text, not a zone label.
        String localDateString = formatUtc.format(new Date());
        return localDateString;
    }


    public static boolean isSaving(long nowTime, String saving_enable_start, String saving_enable_end) {
        int year = Calendar.getInstance().get(Calendar.YEAR);

        long startTime;
        long endTime;

        try {
            // Fixed positions: 0–1 month, 2–3 week of month, 4–5 day of week, 7–8 hour, 9–10
            // minute, 11–12 second, with index 6 skipped. Week and day are raised by one before
            // use, so a day field of 0 becomes Calendar.SUNDAY. A short or non-numeric string is
            // logged and gives false.
            int s_month = Integer.parseInt(saving_enable_start.substring(0, 2));
            int e_month = Integer.parseInt(saving_enable_end.substring(0, 2));
            int s_week_month = Integer.parseInt(saving_enable_start.substring(2, 4));
            int e_week_month = Integer.parseInt(saving_enable_end.substring(2, 4));
            int s_day_week = Integer.parseInt(saving_enable_start.substring(4, 6));
            int e_day_week = Integer.parseInt(saving_enable_end.substring(4, 6));
            int s_hour = Integer.parseInt(saving_enable_start.substring(7, 9));
            int e_hour = Integer.parseInt(saving_enable_end.substring(7, 9));
            int s_min = Integer.parseInt(saving_enable_start.substring(9, 11));
            int e_min = Integer.parseInt(saving_enable_end.substring(9, 11));
            int s_sec = Integer.parseInt(saving_enable_start.substring(11, 13));
            int e_sec = Integer.parseInt(saving_enable_end.substring(11, 13));
            startTime = getDataSecond(year, s_month, s_week_month + 1, s_day_week + 1, s_hour, s_min, s_sec);
            // A start month after the end month means the period spans the year end, so the end
            // goes into the next year; start 10 with end 03 puts the end in year+1. Both bounds
            // are exclusive.
            if (s_month > e_month) {
                endTime = getDataSecond(year + 1, e_month, e_week_month + 1, e_day_week + 1, e_hour, e_min, e_sec);
            } else {
                endTime = getDataSecond(year, e_month, e_week_month + 1, e_day_week + 1, e_hour, e_min, e_sec);
            }
            if (nowTime > startTime && nowTime < endTime) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static long getDataSecond(int year, int month, int month_to_week, int week_to_day, int hour, int min, int sec) {
        // Starts from the current instant in the default zone and overrides the date and time
        // fields, with the 1-based month lowered by one. The milliseconds keep their current
        // value, and the result is in epoch milliseconds.
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.YEAR, year);
        instance.set(Calendar.MONTH, month - 1);
        instance.set(Calendar.WEEK_OF_MONTH, month_to_week);
        instance.set(Calendar.DAY_OF_WEEK, week_to_day);
        instance.set(Calendar.HOUR_OF_DAY, hour);
        instance.set(Calendar.MINUTE, min);
        instance.set(Calendar.SECOND, sec);
        Date time = instance.getTime();

        return time.getTime();
    }

    public static String intToTimeZoneName(int timeZoneValue) {
        String timezone = "";
        // Only 8 has a label; any other value gives an empty string.
        switch (timeZoneValue) {
            case 8:
                timezone = "（UTC+08:00）北京时间";
                break;
        }
        return timezone;
    }
}
