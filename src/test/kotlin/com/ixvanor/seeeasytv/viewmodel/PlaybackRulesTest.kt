/*
 * Checks the rules playback depends on. MonthBinaryUtils reads a month's day bitmask,
 * CalendarUtils lays out a month grid, TimeBarView draws its time bubble near the end of the
 * ruler, and PlaybackViewModel turns a day's recordings into time-bar parts. The last test swaps
 * the seed for one holding 130 recordings and restores it in finally.
 */
package com.ixvanor.seeeasytv.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.View
import com.ixvanor.seeeasytv.view.TimeBarView
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.util.CalendarUtils
import com.ixvanor.seeeasytv.util.MonthBinaryUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.IotRegistry
import standin.Seed
import java.time.Duration
import java.time.LocalDate

/** The rules playback rests on: the month's day mask, the calendar grid, and the day's query turned into time-bar parts. */
@RunWith(RobolectricTestRunner::class)
class PlaybackRulesTest {
    @Test
    fun monthMaskMarksTheDaysWithRecordings() {
        // Bit n marks day n+1, so bits 0, 14 and 30 give days 1, 15 and 31.
        val mask = 1 or (1 shl 14) or (1 shl 30)
        assertEquals(listOf(1, 15, 31), (1..31).filter { MonthBinaryUtils.daySeparation(it, mask) })
    }

    @Test
    fun calendarIsWholeWeeksFromSundayPaddedWithTheNeighbouringMonths() {
        val dec = CalendarUtils.getCalendarList("2026-12-16")
        // December 2026 begins on a Tuesday, so two November days lead the grid, and 35 cells make
        // five whole weeks.
        assertEquals(35, dec.size)
        assertEquals(listOf("2026-11-29", "2026-12-01", "2027-01-02"), listOf(dec[0], dec[2], dec[34]).map { it.date })
        assertEquals(31, dec.count { it.isNowMouth })
        // February 2026 starts on a Sunday and ends on a Saturday: a full week of March follows.
        val feb = CalendarUtils.getCalendarList("2026-02-10")
        assertEquals(listOf(35, 28), listOf(feb.size, feb.count { it.isNowMouth }))
        assertEquals(listOf("2026-02-01", "2026-03-07"), listOf(feb[0].date, feb[34].date))
    }

    @Test
    fun theTimeBarBubbleIsDrawnOverTheWholeRuler() {
        // 23*3600+1800 is 84600 s, or 23:30, which lies near the right end of the day.
        val bar = TimeBarView(RuntimeEnvironment.getApplication()).apply { currentTime = 23 * 3600 + 1800 }
        bar.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 1200, 100)
        val texts = ArrayList<String>()
        // This canvas records drawText calls in place of drawing, so the labels can be captured.
        bar.draw(object : Canvas(Bitmap.createBitmap(1200, 100, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { texts.add(text) }
        })
        assertTrue(texts.toString(), "23:30:00" in texts)
    }

    @Test
    fun aDayOfMoreThan128RecordingsIsQueriedInSlicesAndGivesSortedPartsFromTheDayStart() {
        // 130 half-minute recordings today, every 10 minutes: a single query would stop at 128.
        val seed = Seed.get().deepCopy()
        val list = JsonArray()
        for (i in 0 until 130) list.add(JsonObject().apply {
            addProperty("day", 0); addProperty("type", 1)
            // Recording i starts at hour i/6 and minute (i%6)*10 and lasts 30 s; for example, i =
            // 7 gives 01:10:00 to 01:10:30.
            addProperty("begin", "%02d:%02d:00".format(i / 6, i % 6 * 10)); addProperty("end", "%02d:%02d:30".format(i / 6, i % 6 * 10))
        })
        seed.getAsJsonArray("devices")[0].asJsonObject.add("recordings", list)
        Seed.use(seed)
        try {
            IotRegistry.signIn("tv@example.com")
            val vm = PlaybackViewModel()
            vm.setDeviceBean(Gson().fromJson("""{"iotId":"ipc-front","status":1}""", DeviceInfoBean::class.java))
            // The last argument 0 is passed as given, and the parts list then fills over several
            // replies.
            vm.preQueryRecordList("ipc-front", LocalDate.now().toString(), 0)
            // Idles 50 ms up to 100 times while fewer than 130 parts have arrived, and does
            // nothing further once all are in.
            repeat(100) {
                if (vm.partsList.size < 130) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(5) }
            }
            // Every start is i*600 s from midnight, in order, with no part repeated across slices.
            assertEquals((0 until 130).map { it * 600 }, vm.partsList.map { it.startTime })
            assertEquals((0 until 130).map { it * 600 + 30 }, vm.partsList.map { it.endTime })
            assertEquals(setOf("ipc-front"), vm.partsList.map { it.iotid }.toSet())
        } finally {
            Seed.reset()
        }
    }
}
