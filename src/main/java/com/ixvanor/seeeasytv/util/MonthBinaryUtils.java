/*
 * Packs calendar data into integers: the days of a month into an int bitmask, and year, month and
 * day into one long, with matching unpack methods. Day d is bit d-1 of the mask. In the long the
 * year sits in the high 32 bits, the month from bit 16 and the day in the low 16 bits, or the
 * month alone in the low 32 bits for the year-month form. Each pack method must be read back with
 * its own unpack method.
 */
package com.ixvanor.seeeasytv.util;

import java.util.List;

/**
 * 二进制工具
 */

public class MonthBinaryUtils {
    //把日期列表聚合成一个int，第 day 天对应第 (day-1) 位
    public static int dayPolymerization(List<Integer> dayList) {
        // A null list gives 0, meaning no days.
        int total = 0;
        if (dayList != null) {
            for (Integer day : dayList) {
                // Day d sets bit d-1, e.g. days [1,3] give 1+4=5. A duplicate sets the same bit
                // again. Day 32 sets the sign bit.
                total |= (1 << (day - 1));
            }
        }
        return total;
    }
    private static int dayPolymerization(Integer day, int newTotal) {
        // Uses + rather than |, so the bit must be clear first, or the add carries into the next
        // day. addDayPolymerization checks this.
        newTotal += (1 << (day - 1));
        return newTotal;
    }
    public static boolean daySeparation(Integer day, int newTotal) {
        boolean isContain = false;
        try {
            // A null day throws inside the try and gives false. The test is "> 0", so a hit on bit
            // 31, which makes the result negative, also gives false.
            if ((newTotal & (1 << (day - 1))) > 0) {
                isContain = true;
            }
        } catch (Exception e) {
        }
        return isContain;
    }

    public static int addDayPolymerization(Integer day, int newTotal) {
        // Adds only when the bit is clear: total 5 (days 1, 3) plus day 2 gives 7, while adding
        // day 3 again leaves 5 instead of carrying to 9.
        if (daySeparation(day, newTotal) == false) {
            newTotal = dayPolymerization(day, newTotal);
            return newTotal;
        }
        return newTotal;
    }



    //long高低位分离，（返回值[0]:年份 [1]:月份）
    public static int[] yearMonthSeparation(long yearMonthDay) {
        int year = 0;
        int month = 0;
        int[] retArray = new int[]{year, month};
        //低32位表示月
        //高32位表示年
        month = (int) yearMonthDay;//取低32位
        // Subtracting the low part before shifting leaves only the year: 2024 and 5 packed give
        // back year 2024, month 5.
        year = (int) ((yearMonthDay - month) >> 32);
        retArray[0] =  year;
        retArray[1] = month;
        return retArray;
    }


    //long高低位分离，（返回值[0]:年份 [1]:月份 [2]：日）
    public static int[] yearMonthDaySeparation(long yearMonthDay) {
        int note = 0;

        int year = 0;
        int month = 0;
        int day=0;
        int[] retArray = new int[]{year, month, day};
        //低16位表示日
        //17-32位表示月
        //高32位表示年
        note = (int) (yearMonthDay & 0xffffffff);
        //取低32位  day 低16位
        day = (short)(note & 0xffff);
        // Example: 2024, 5, 17 packed holds 327697 in the low 32 bits. Day is 327697 & 0xffff =
        // 17, month is (327697 - 17) >> 16 = 5, and the year is whatever is left above bit 32.
        month = (note - day)>>16;  //month 为低32位中的高16位
        year = (int) ((yearMonthDay - note) >> 32);
        retArray[0] =  year;
        retArray[1] = month;
        retArray[2] = day;
        return retArray;
    }

    //年月日聚合为long：年在高32位，月左移16位，日在最低位
    public static long yearMonthDayPolymerization(int year, int month, int day) {
        // Any zero part gives 0, which unpacks as year, month and day all 0.
        if (year == 0 || month == 0 || day == 0)
            return 0;
        // Example: (2024 << 32) + (5 << 16) + 17, with 5 << 16 = 327680 and the day adding 17 in
        // the low bits.
        return (((long) year << 32) + (month << 16) + day);
    }
    //年月聚合为long：年在高32位，月在低32位
    public static long yearMonthPolymerization(int year, int month) {
        if (year == 0 || month == 0)
            return 0;
        // Example: 2024 and 5 give (2024 << 32) + 5, which yearMonthSeparation reads back.
        return (((long) year << 32) + month);
    }
}
