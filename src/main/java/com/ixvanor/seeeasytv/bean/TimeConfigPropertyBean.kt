/*
 * Mutable data holder for device time settings: the current time, the daylight-saving period,
 * offset, type and enable flag, the time zone offset, and NTP and IPC sync flags and intervals.
 */
package com.ixvanor.seeeasytv.bean

data class TimeConfigPropertyBean (
    var CurTime: String = "",//当前时间
    var SummerBegin: String = "",
    var SummerEnd: String = "",
    var SummerTimeOffset: Int = 0,
    var TimeZoneOffset: Int = 0,//时区偏移
    var NtpInterval: Int = 0,
    var NtpEnable: Int = 0,
    var SummerTimeType: Int =0,
    var SummerTimeEnable: Int = 0,//夏令时使能标志
    var CheckIpcEnable: Int = 0,//IPC参数时间同步使能标志
    var CheckIpcInterval: Int = 0,//IPC参数时间同步间隔
)
