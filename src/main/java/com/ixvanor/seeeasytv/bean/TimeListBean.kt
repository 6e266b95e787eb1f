/*
 * Holds one schedule period: a type code with begin and end times.
 */
package com.ixvanor.seeeasytv.bean

/**
 * End time is declared before begin time, so positional construction takes type, end, then begin.
 */
data class TimeListBean (
    var Type:  Int = 0,//排程时间类型
    var EndTime: Long = 0,//排程时间段结束时间
    var BeginTime: Long = 0,//排程时间段开始时间
)
