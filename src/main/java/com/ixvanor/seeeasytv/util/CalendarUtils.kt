/*
 * Builds the cells of a month calendar grid from a date string in yyyy-MM-dd form. getCalendarList
 * gets the weekday of the month's first day through getDate and getWeek, then formatDataList fills
 * the list in order: trailing days of the previous month, every day of the month, then leading
 * days of the next month. Each cell becomes a CalendarBean with a zero-padded date, and only
 * current-month cells have isNowMouth set. No cell is marked selected or as having a file here.
 */
package com.ixvanor.seeeasytv.util

import androidx.databinding.ObservableField
import com.ixvanor.seeeasytv.bean.CalendarBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CalendarUtils {

    companion object {

        /**
         * The input needs at least three dash-separated parts, and the third must parse as an Int
         * in formatDataList; otherwise indexing or toInt throws.
         */
        fun getCalendarList(date: String): MutableList<CalendarBean> {
            val mutableList: MutableList<CalendarBean> = mutableListOf()
            val data = date.split("-")
            // The day is replaced with 01, so the weekday found is that of the month's first day.
            val nowMonthFirst = getDate(data[0] + "-" + data[1] + "-01")
            //当月1号是星期几
            val nowMonthFirstDayWeek: Int = getWeek(nowMonthFirst)
            formatDataList(
                data, nowMonthFirstDayWeek,
                mutableList
            )
            return mutableList

        }

        /**
         * 设置绑定属性
         */
        @JvmStatic
        fun yearMonth(year: ObservableField<Int>, month: ObservableField<Int>): String {
            // The month is not zero-padded, so March 2024 gives "2024-3"; a null field value
            // prints as "null".
            return year.get().toString() + "-" + month.get().toString()
        }

        /**
         * 获得当年月上月下到滑动时候的日期
         */
        /**
         * @param dataList
         * @param nowMonthFirstDayWeek      当前到一号
         * @param mutableList
         */
        private fun formatDataList(
            dataList: List<String>,
            nowMonthFirstDayWeek: Int,
            mutableList: MutableList<CalendarBean>
        ) {

            val year = dataList[0].toInt()
            val month = dataList[1].toInt()
            val day = dataList[2].toInt()
            val nowMonthMaxDay = getMonthHasDay(year, month)
            // Example: a 31-day month starting Friday (5) gives count 36, right 6, total 42. Cells
            // 0-4 are the previous month, 5-35 are days 1-31, and 36-41 are next-month days 1-6.
            val count = nowMonthMaxDay + nowMonthFirstDayWeek
            // Since count % 7 is 0 to 6, right is always 1 to 7, so a count that is a multiple of
            // 7 still gets a full extra row: a 28-day month starting Sunday gives count 28, right
            // 7, total 35.
            val right = 7 - count % 7 //右侧显示额天数，1到7天
            val total = count + right //显示的格数

            var lastYearMonth: Array<Int>? = null
            var lastMonthMaxDay = -1
            var nextYearMonth: Array<Int>? = null
            // The previous month is only looked up when there are leading cells, and the !! in the
            // first branch is reached only in that case.
            if (nowMonthFirstDayWeek != 0) {
                lastYearMonth = getLastYearMonth(year, month)
                lastMonthMaxDay = getMonthHasDay(lastYearMonth[0], lastYearMonth[1])
            }
            // right is never 0, so nextYearMonth is always set before the loop uses it.
            if (right != 0) {
                nextYearMonth = getNextYearMonth(year, month)
            }
            if (total >= 0) {
                for (i in 0 until total) {
                    //i是从0开始，比如当前到3号是星期五，也就是说获得当前月前一个月到25号开始显示
                    when {
                        i < nowMonthFirstDayWeek -> {
                            mutableList.add(
                                creatCalendar(
                                    lastYearMonth!![0],
                                    lastYearMonth!![1],
                                    lastMonthMaxDay - nowMonthFirstDayWeek + 1 + i,
                                    false,
                                    false,
                                    false
                                )
                            )
                        }
                        i < count -> {
                            mutableList.add(
                                creatCalendar(
                                    year,
                                    month,
                                    i - nowMonthFirstDayWeek + 1,
                                    false,
                                    true,
                                    false
                                )
                            )
                        }
                        else -> {
                            mutableList.add(
                                creatCalendar(
                                    nextYearMonth!![0],
                                    nextYearMonth!![1],
                                    i + right - total + 1,
                                    false,
                                    false,
                                    false
                                )
                            )
                        }
                    }
                }
            }

        }


        private fun creatCalendar(
            year: Int,
            month: Int,
            day: Int,
            isSelect: Boolean,
            isNowMouth: Boolean,
            dayHasFile: Boolean
        ): CalendarBean {
            // Padding to two digits keeps the text in the same yyyy-MM-dd shape that getDate
            // parses.
            val monthNew: String = if (month > 9) {
                month.toString()
            } else {
                "0$month"
            }
            val dayNew: String = if (day > 9) {
                day.toString()
            } else {
                "0$day"
            }
            val dateNew = "$year-$monthNew-$dayNew"
            return CalendarBean(dateNew, isSelect, isNowMouth, dayHasFile)
        }

        /**
         * 获取当前年月的上月年月
         */
        fun getLastYearMonth(year: Int, month: Int): Array<Int> {
            // January wraps back to December of the previous year.
            return if (month == 1) {
                arrayOf(year - 1, 12)
            } else {
                arrayOf(year, month - 1)
            }
        }

        /**
         * 获取当前年月的下月年月
         */
        fun getNextYearMonth(year: Int, month: Int): Array<Int> {
            // December wraps to January of the next year.
            return if (month == 12) {
                arrayOf(year + 1, 1)
            } else {
                arrayOf(year, month + 1)
            }
        }

        /**
         * 获取某年某月的最大天数
         */
        fun getMonthHasDay(year: Int, month: Int): Int {
            return when (month) {
                //1月有31天
                1 -> {
                    31
                }
                //2月天数需要判断是不是闰年
                2 -> {
                    // Any year divisible by 4 is given 29 days.
                    if (year % 4 == 0) {
                        29
                    } else {
                        28
                    }
                }
                //别的+3的和额都是31天
                3, 5, 10, 12, 7, 8 -> {
                    31
                }
                //剩余都是30天
                else -> {
                    30
                }

            }
        }

        /**
         * 将String转date
         */
        fun getDate(date: String): Date {
            // A new formatter is created on each call, and parse throws ParseException when it
            // cannot read the text.
            return SimpleDateFormat("yyyy-MM-dd").parse(date)
        }

        /* *
         * @param date:
         * @return int
         * 根据Date获得星期几
         */
        fun getWeek(date: Date): Int {
            val cal: Calendar = Calendar.getInstance()
            cal.time = date
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the
            // grid column, with Sunday first.
            var week = cal[Calendar.DAY_OF_WEEK] - 1
            if (week < 0) //保证结果不小于0
            {
                week = 0
            }
            return week //返回 0~6星期几，0代表星期天
        }
    }


}
