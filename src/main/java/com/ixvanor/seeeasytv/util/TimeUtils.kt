package com.ixvanor.seeeasytv.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

object TimeUtils {
    private const val DAY = "yyyy-MM-dd"

    private fun format(pattern: String, zone: String? = null) = SimpleDateFormat(pattern, Locale.US).apply {
        if (zone != null) timeZone = TimeZone.getTimeZone(zone)
    }

    /** An offset east of UTC in minutes as a zone id, e.g. 480 gives "GMT+08:00". */
    fun offsetToZone(offset: Int): String =
        String.format(Locale.US, "GMT%s%02d:%02d", if (offset < 0) "-" else "+", abs(offset) / 60, abs(offset) % 60)

    /** Local midnight of a "yyyy-MM-dd" day, in epoch milliseconds. */
    fun dateToMillisecond(date: String): Long = format(DAY).parse(date)!!.time

    fun dateToMillisecondHasZone(date: String, zone: String): Long = format(DAY, zone).parse(date)!!.time

    fun millisecondToDateHasZone(time: Long, zone: String): String = format(DAY, zone).format(Date(time))

    /** Whole days from the "yyyy-MM-dd" day to today: 0 today, 1 yesterday, negative after today. */
    fun isYeaterday2(date: String): Int {
        val today = dateToMillisecond(format(DAY).format(Date()))
        return Math.round((today - dateToMillisecond(date)) / 86400000.0).toInt()
    }

    /** A local "yyyy-MM-dd HH:mm:ss" time in epoch milliseconds. */
    fun dayToMillisecond(time: String): Long = format("yyyy-MM-dd HH:mm:ss").parse(time)!!.time

    /** The local time a device went offline, as the device cards show it. */
    fun millisecondToDateForDeviceOfflineTiem(time: Long): String = format("yy/MM/dd HH:mm").format(Date(time))
}
