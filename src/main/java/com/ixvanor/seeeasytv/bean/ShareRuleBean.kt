/*
 * Holds a share rule as a week field packed with a time zone plus a list of start/end times.
 * correctWeekTimeZone and correctTimeZone convert stored GMT data to local form. toGMTWeekTimeZone
 * and toGMTTimeZone do the reverse, and each toGMT call adds or converts again.
 */
package com.ixvanor.seeeasytv.bean

import com.ixvanor.seeeasytv.util.TimeZoneUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 分享设备规则bean
 */
data class ShareRuleBean(

    /**
     * week：高16位为时区（乘以100），低16位为星期
     * 需要先取出时区，剩下的就是星期
     */
    @SerializedName("week")
    var week :Int = 0,

    @SerializedName("time")
    var time: List<ShareTimeBean> = arrayListOf()
) {
    /**
     * 从week中取出的时区
     */

    @Expose(deserialize = false, serialize = false)
    var weekTimeZone = 0.0

    /**
     * 星期&时区，进行拆分，取出时区，进行拆分
     */
    fun correctWeekTimeZone() {
        if (week != 0) {
            // Example: week 52428805, which is 800 shl 16 plus 5, gives a zone of 800, a
            // weekTimeZone of 8.0 and a week of 5. shr keeps the sign of negative zones.
            val localTimeZone = (week shr 16)
            weekTimeZone = localTimeZone / 100.0
            week -= localTimeZone shl 16
        }

    }

    /**
     * 时间表，需要进行时区转换
     */
    fun correctTimeZone() {
        time?.forEach {
            // An all-day 00:00 to 00:00 pair stays unconverted.
            if (!(it.start == "00:00" && it.end == "00:00")) {
                it.start = TimeZoneUtil.GMTTolocalTime(it.start)
                it.end = TimeZoneUtil.GMTTolocalTime(it.end)
            }

        }

    }

    fun toGMTWeekTimeZone() {
        if (week != 0) {
            val localTimeZone = TimeZoneUtil.localTimeToGMTHour() * 100
            // Multiplying by 65536 equals shl 16, and toInt drops any fraction of the hundredths
            // value.
            week += (localTimeZone.toInt() * (65536))
        }

    }

    /**
     * 时间表，需要进行时区转换
     */
    fun toGMTTimeZone() {
        time?.forEach {
            if(!(it.start=="00:00"&&it.end=="00:00")){
                it.start = TimeZoneUtil.localTimeToGMT(it.start)
                it.end = TimeZoneUtil.localTimeToGMT(it.end)
            }
        }

    }


}
