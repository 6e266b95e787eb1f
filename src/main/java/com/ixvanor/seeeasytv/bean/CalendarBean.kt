/*
 * Represents one calendar day built from a dash-separated date string, with flags for selection,
 * current month, recorded files and playback.
 */
package com.ixvanor.seeeasytv.bean

data class CalendarBean(var date: String = "", var isSelect: Boolean = false,
                        var isNowMouth: Boolean = false,
                        var dayHasFile: Boolean = false
) {

    var year = 0
    var mouth: Int = 0
    var day = 0

    var isPlaying = false //正在播放的日历

    /**
     * Runs once at construction, so later changes to date don't update year, mouth or day.
     */
    init {
        splitDate()
    }

    private fun splitDate() {
        // Parts are assigned in order: "12-3" sets year 12 and mouth 3, then d[2] throws, leaving
        // day 0.
        try {
            val d = date.split("-")
            year = d[0].toInt()
            mouth = d[1].toInt()
            day = d[2].toInt()
        } catch (e: Exception) {
            // A malformed date leaves the remaining parts unset
        }
    }
}
