/*
 * Runs playback end to end. openFrontDoor signs the registry in, loads the device list from the
 * cloud through DeviceListController and stores it in the controller. It then builds MainActivity,
 * opens the front door's PlaybackFragment and waits until the time bar holds today's two
 * recordings and the player is ready. One test moves the JVM default time zone and the device's
 * TimeZoneOffset so that the device's day differs from the GMT day, and restores both in finally.
 * The other test works the remote keys, the menu's speed and calendar, and the back stack through
 * to stopping the player.
 */
package com.ixvanor.seeeasytv.ui.fragment

import android.os.Message
import android.os.SystemClock
import android.view.KeyEvent
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.controller.DeviceListController
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.request.HttpCallBack
import com.ixvanor.seeeasytv.ui.ShellTest
import com.ixvanor.seeeasytv.ui.activity.MainActivity
import com.ixvanor.seeeasytv.view.PlaybackPlayHelper.PlayStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import standin.IotRegistry
import standin.Seed
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone

/** J10: playback opened from preview, through MainActivity, on the cloud and player stand-ins. */
class PlaybackJobTest : ShellTest() {
    /** Opens playback of the front door from MainActivity and waits until today's two recordings play. */
    private fun openFrontDoor(): Triple<MainActivity, PlaybackFragment, DeviceInfoBean> {
        SeeTvApplication.see!!.init()
        IotRegistry.signIn("tv@example.com")
        // The device list as the cloud gives it: no properties yet, so the time settings come from the cloud first.
        var list: List<DeviceInfoBean> = listOf()
        // The reply arrives in handleMessage as an HttpAPI whose t holds the device list, which is
        // captured for the wait below.
        DeviceListController.get().getDeviceList(HttpAPI("", 12290), object : HttpCallBack {
            override fun handleMessage(msg: Message) = true.also { list = (msg.obj as HttpAPI<*>).t as List<DeviceInfoBean> }
        })
        until("device list") { list.isNotEmpty() }
        // Stores the list in the controller keyed by device id, so that later lookups by id find
        // these beans.
        DeviceListController.get().setDeviceList(list.associateBy { it.deviceId!! })
        val dev = list.first { it.deviceId == "ipc-front" }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Opens playback for the device with the flag passed as false, then reads the fragment
        // back from the activity.
        activity.creatPlayBack(dev, false)
        val pb = activity.playbackFragment!!
        // Two parts together with PREPARE_PLAY show that the day's query has returned and the
        // player is set up.
        until("today's recordings") { pb.v.timer.getTimePartList().size == 2 && pb.videoPlayHelper.getPlayStatus() == PlayStatus.PREPARE_PLAY }
        return Triple(activity, pb, dev)
    }

    @Test
    fun opensOnTheDevicesDayWhereItDiffersFromTheGmtDay() {
        // GMT+13 from 12:00 UTC, else GMT-12: the device's (and the TV's) date is not the GMT date now.
        val east = LocalTime.now(ZoneOffset.UTC).hour >= 12
        val seed = Seed.get().deepCopy()
        // TimeZoneOffset is in minutes east of UTC: 780 is 13 hours and -720 is minus 12, matching
        // the default zone set below.
        seed.getAsJsonArray("devices")[0].asJsonObject.getAsJsonObject("properties").getAsJsonObject("TimeConfig")
            .getAsJsonObject("value").addProperty("TimeZoneOffset", if (east) 780 else -720)
        val zone = TimeZone.getDefault()
        // The TV's zone is moved too, so LocalDate.now() below gives the device's date.
        TimeZone.setDefault(TimeZone.getTimeZone(if (east) "GMT+13:00" else "GMT-12:00"))
        Seed.use(seed)
        try {
            val (_, pb) = openFrontDoor()
            assertEquals(LocalDate.now().toString(), pb.nowPlayDate)
            // Start times are seconds from the start of the day: 600 is 00:10 and 28800 is 08:00.
            assertEquals(listOf(600, 28800), pb.v.timer.getTimePartList().map { it.startTime })
        } finally {
            TimeZone.setDefault(zone)
            // Restores the shared zone and seed even when an assertion fails.
            Seed.reset()
        }
    }

    @Test
    fun playsTheDayOnTheBarSeeksPausesAndTakesSpeedAndDateFromTheMenu() {
        val (activity, pb, dev) = openFrontDoor()
        val timer = pb.v.timer
        // An update offer from the app's server, when one is up, is closed as a user would.
        if (activity.supportFragmentManager.findFragmentById(R.id.version_fl) != null) activity.onBackPressed()
        // The time settings were filled in from the cloud while playback opened, since the list
        // beans had none.
        assertTrue(dev.mDevicePropertyBean!!.getTimeConfigProperty() != null)
        assertEquals(listOf(600, 28800), timer.getTimePartList().map { it.startTime })
        assertEquals(listOf(1, 2), timer.getTimePartList().map { it.type })
        idle(3000)
        // After about 3 s of play from 600, the bar reads a few seconds past that point.
        assertTrue(timer.currentTime in 602..605)

        // Sends a down and up pair with the same timestamp, as one remote key press.
        fun key(code: Int) {
            val now = SystemClock.uptimeMillis()
            activity.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0))
            activity.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0))
        }
        val t = timer.currentTime
        key(KeyEvent.KEYCODE_DPAD_RIGHT); key(KeyEvent.KEYCODE_DPAD_RIGHT)
        // Two right presses move the bar 40 seconds, 20 each, while the single left press below
        // moves it back 10.
        assertEquals(t + 40, timer.currentTime)
        idle(1500)
        val t2 = timer.currentTime
        key(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(t2 - 10, timer.currentTime)
        idle(1000)
        key(KeyEvent.KEYCODE_DPAD_CENTER)
        // Center pauses with STOP_PLAY and holds the time still; a second press resumes playback.
        assertEquals(PlayStatus.STOP_PLAY, pb.videoPlayHelper.getPlayStatus())
        val paused = timer.currentTime
        idle(3000)
        assertEquals(paused, timer.currentTime)
        key(KeyEvent.KEYCODE_DPAD_CENTER)
        idle(2000)
        assertTrue(timer.currentTime > paused)

        key(KeyEvent.KEYCODE_MENU)
        val menu = activity.playBackFunctionFragment!!
        click(menu.v.speed)
        // Opening the speed choices puts focus on speed_1.
        assertEquals(R.id.speed_1, activity.window.decorView.findFocus()?.id)
        click(menu.v.speed2)
        assertEquals(2f, pb.videoPlayHelper.getSpeed())

        click(menu.v.date)
        until("month query") { menu.calendarList.any { it.dayHasFile } }
        val today = LocalDate.now()
        val marked = menu.calendarList.filter { it.dayHasFile }.map { it.date }
        // The recordings fall on three days ago, yesterday and today, and only those within this
        // month are marked.
        assertEquals(listOf(-3L, -1L, 0L).map { today.plusDays(it) }.filter { it.month == today.month }.map { it.toString() }, marked)
        click(menu.v.nextMonth)
        until("next month") { menu.month.get() == today.plusMonths(1).monthValue }
        click(menu.v.lastMonth)
        until("this month again") { menu.calendarList.any { it.dayHasFile } }
        // When two days ago lies in the previous month, the calendar goes back one month to show
        // it.
        if (today.minusDays(2).month != today.month) click(menu.v.lastMonth)

        // Finds a calendar cell through the RecyclerView holder at that date's index; the !!
        // throws if that cell is not laid out.
        val cell = { d: LocalDate -> menu.v.dateVg.findViewHolderForAdapterPosition(menu.calendarList.indexOfFirst { it.date == d.toString() })!!.itemView }
        cell(today.minusDays(2)).performClick()
        until("no recordings that day") { toast() == activity.getString(R.string.please_confirm_whether_there_any_video_file_on_that_day) }
        cell(today.minusDays(1)).performClick()
        // Yesterday has one recording starting at 43200, which is noon, and choosing that day
        // replaces the bar's parts and plays from there.
        until("yesterday's recording") { timer.getTimePartList().map { it.startTime } == listOf(43200) && timer.currentTime >= 43200 }

        // The first two backs close the calendar and the menu, the third is taken while playback
        // stays added, and the fourth removes playback, after which the player stops.
        activity.onBackPressed()
        activity.onBackPressed()
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("PlayBackFunctionFragment"))
        activity.onBackPressed()
        assertTrue(pb.isAdded)
        activity.onBackPressed()
        assertTrue(!pb.isAdded)
        idle(1000)
        assertEquals(PlayStatus.NO_PALY, pb.videoPlayHelper.getPlayStatus())
    }
}
