/*
 * Checks the zone, day and offline-time conversions in TimeUtils against fixed dates, and
 * isYeaterday2 against the current clock.
 */
package com.ixvanor.seeeasytv.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The day and time conversions the playback time bar and the device cards' offline times rest on. */
@RunWith(RobolectricTestRunner::class)
class TimeUtilsTest {
    @Test fun playbackDayStartsAtMidnightInTheDeviceZone() {
        // PlaybackViewModel.setZone / PlaybackFragment: minutes east of UTC to a zone, then the day's start
        val zone = TimeUtils.offsetToZone(480)
        assertEquals("GMT+08:00", zone)
        assertEquals("GMT-05:30", TimeUtils.offsetToZone(-330))
        val start = TimeUtils.dateToMillisecondHasZone("2025-12-06", zone)
        // Midnight at GMT+8 is 16:00 UTC on the date before. Adding 86399000 ms stays on the same
        // day, while adding 86400000 reaches the next.
        assertEquals(1764950400000L, start)
        assertEquals("2025-12-06", TimeUtils.millisecondToDateHasZone(start + 86399000L, zone))
        assertEquals("2025-12-07", TimeUtils.millisecondToDateHasZone(start + 86400000L, zone))
    }

    @Test fun onlyDaysAfterTodayAreRefused() {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val now = System.currentTimeMillis()
        // Returns 0 for today, 1 for yesterday and a negative value for tomorrow.
        assertEquals(0, TimeUtils.isYeaterday2(day.format(Date(now))))
        assertEquals(1, TimeUtils.isYeaterday2(day.format(Date(now - 86400000L))))
        assertTrue(TimeUtils.isYeaterday2(day.format(Date(now + 86400000L))) < 0)
    }

    @Test fun offlineTimeIsShownInLocalTime() {
        val time = TimeUtils.dayToMillisecond("2025-12-06 13:05:00")
        // The JVM default zone is used both ways, so the text comes back with the same clock time.
        assertEquals("25/12/06 13:05", TimeUtils.millisecondToDateForDeviceOfflineTiem(time))
    }
}
