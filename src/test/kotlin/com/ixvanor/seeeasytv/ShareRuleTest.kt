package com.ixvanor.seeeasytv

import com.google.gson.Gson
import com.ixvanor.seeeasytv.bean.ShareRuleHasPowerBean
import com.ixvanor.seeeasytv.util.TimeZoneUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A share rule string as the app's server sends it, read the way the device list reads it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShareRuleTest {
    private fun rule(week: Int, start: String, end: String) = Gson().fromJson(
        """{"power":3,"rule":{"week":$week,"time":[{"start":"$start","end":"$end"}]},"shareCh":[]}""",
        ShareRuleHasPowerBean::class.java
    ).rule!!.apply { correctWeekTimeZone() }

    @Test fun wholeDayEveryWeekdayIsInsideTheRule() {
        val r = rule(127, "00:00", "00:00")
        assertEquals(127, r.week)
        assertTrue(TimeZoneUtil.checkRuleTime(r))
    }

    @Test fun weekHighBitsCarryTheTimeZone() {
        val r = rule((800 shl 16) + 0x7F, "00:00", "00:00")
        assertEquals(8.0, r.weekTimeZone, 0.0)
        assertEquals(0x7F, r.week)
    }

    @Test fun noWeekdayMeansNoAccess() {
        assertFalse(TimeZoneUtil.checkRuleTime(rule(0, "00:00", "00:00")))
    }
}
