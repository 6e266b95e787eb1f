package com.ixvanor.seeeasytv.view.timebar

/**
 * One recording on the time bar, in seconds from the bar's start. type is the card record type:
 * 0 timing, 1 alarm, 3 motion, 4 AI (as PlaybackFragment.videoTypeStringToAliyunVideoType maps them).
 */
class TimePart : Comparable<TimePart> {
    var startTime: Int = 0
    var endTime: Int = 0
    var type: Int = 0
    var iotid: String = ""

    override fun compareTo(other: TimePart) = startTime.compareTo(other.startTime)

    fun hasAlarm() = has(1)
    fun hasAi() = has(4)
    fun hasMd() = has(3)
    fun hasTiming() = has(0)

    private fun has(recordType: Int) = if (type == recordType) recordType else -1
}
