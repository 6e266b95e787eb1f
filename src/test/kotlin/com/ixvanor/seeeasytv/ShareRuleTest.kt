/*
 * Tests how a share rule parsed with Gson from the server's JSON is corrected for time zones and
 * then judged by TimeZoneUtil.checkRuleTime. Each rule goes through correctTimeZone and then
 * correctWeekTimeZone before any assertion. inZone swaps the JVM default zone for one block and
 * restores it afterwards, so a test can pin the local zone. The tests exercise a full week, a zone
 * packed into the week's upper bits, an empty week, hours given in GMT, weekdays moved by a zone
 * difference, and a time string that does not parse.
 */
package com.ixvanor.seeeasytv

import com.google.gson.Gson
import com.ixvanor.seeeasytv.bean.ShareRuleHasPowerBean
import com.ixvanor.seeeasytv.util.ShareWeekAndContentUtils
import com.ixvanor.seeeasytv.util.TimeZoneUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A share rule string as the app's server sends it, read the way the device list reads it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShareRuleTest {
    /**
     * The week value and the times go straight into the JSON, and both corrections run in this
     * order on the parsed rule.
     */
    private fun share(week: Int, start: String, end: String) = Gson().fromJson(
        """{"power":3,"rule":{"week":$week,"time":[{"start":"$start","end":"$end"}]},"shareCh":[]}""",
        ShareRuleHasPowerBean::class.java
    ).apply { rule!!.correctTimeZone(); rule!!.correctWeekTimeZone() }

    private fun rule(week: Int, start: String, end: String) = share(week, start, end).rule!!

    private fun <T> inZone(id: String, block: () -> T): T {
        val old = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone(id))
        // finally restores the old zone even when an assertion fails, so later tests do not run in
        // the swapped zone.
        try { return block() } finally { TimeZone.setDefault(old) }
    }

    private fun hhmm(t: ZonedDateTime) = t.format(DateTimeFormatter.ofPattern("HH:mm"))

    /** The Mon=1 … Sun=64 bit of a day. */
    private fun bit(t: ZonedDateTime) = 1 shl (t.dayOfWeek.value - 1)

    @Test fun wholeDayEveryWeekdayIsInsideTheRule() {
        val r = rule(127, "00:00", "00:00")
        assertEquals(127, r.week)
        assertTrue(TimeZoneUtil.checkRuleTime(r))
    }

    @Test fun weekHighBitsCarryTheTimeZone() {
        // 800 above bit 16 reads back as 8.0 hours, while the low seven bits stay as the week.
        val r = rule((800 shl 16) + 0x7F, "00:00", "00:00")
        assertEquals(8.0, r.weekTimeZone, 0.0)
        assertEquals(0x7F, r.week)
    }

    @Test fun noWeekdayMeansNoAccess() {
        assertFalse(TimeZoneUtil.checkRuleTime(rule(0, "00:00", "00:00")))
    }

    @Test fun gmtHoursAreReadInTheLocalZone() = inZone("Asia/Kolkata") {
        val gmt = ZonedDateTime.now(ZoneOffset.UTC)
        val now = rule(127, hhmm(gmt.minusHours(1)), hhmm(gmt.plusHours(1)))
        // The start read back is in the local zone; for example GMT 10:00 becomes 15:30 in Kolkata
        // at UTC+5:30.
        assertEquals(hhmm(gmt.minusHours(1).withZoneSameInstant(ZoneId.of("Asia/Kolkata"))), now.time!![0].start)
        assertTrue(TimeZoneUtil.checkRuleTime(now))
        assertFalse(TimeZoneUtil.checkRuleTime(rule(127, hhmm(gmt.plusHours(2)), hhmm(gmt.plusHours(3)))))
    }

    @Test fun weekdaysOfTheSharersZoneMoveToTheLocalDate() = inZone("Etc/GMT-14") { // local UTC+14, the sharer at UTC-10: always a day behind
        val today = ZonedDateTime.now()
        // -1000 shifted up 16 bits is the sharer's zone of -10 hours, and it leaves the low seven
        // bits clear for one added weekday bit.
        val zone = (-1000 shl 16)
        // The sharer's today is the local yesterday, so that weekday's bit maps onto the local
        // today and passes, while the local today's own bit maps to tomorrow and fails.
        assertTrue(TimeZoneUtil.checkRuleTime(rule(zone + bit(today.minusDays(1)), "00:00", "00:00")))
        assertFalse(TimeZoneUtil.checkRuleTime(rule(zone + bit(today), "00:00", "00:00")))
        assertEquals(0x03, ShareWeekAndContentUtils.differentDates(share(zone + 0x41, "00:00", "00:00"))) // Sun, Mon → Mon, Tue
    }

    @Test fun aUtcTimeThatDoesNotParseIsRefusedWithItsText() {
        // The exception message is the rejected input string itself.
        assertEquals("illegal", assertThrows(IllegalArgumentException::class.java) { TimeZoneUtil.utcToLocal("illegal") }.message)
    }
}
