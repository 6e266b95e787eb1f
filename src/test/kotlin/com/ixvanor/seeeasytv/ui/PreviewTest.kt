/*
 * Opens live preview from a signed-in device list and works it only by keys, focus moves and
 * clicks, checking the windows, overlays and toasts. setUp resets the seed, starts AppServer and
 * reaches the list through openSignedInDeviceList using this class's idle. f and b look the
 * fragment up on every use, so they follow screen changes, and the last BACK leaves f null. The
 * NVR test is one long sequence where each step depends on the focus and panels left by the step
 * before.
 */
package com.ixvanor.seeeasytv.ui

import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.controller.DeviceListController
import com.ixvanor.seeeasytv.ui.activity.MainActivity
import com.ixvanor.seeeasytv.ui.fragment.PreviewFragment
import com.ixvanor.seeeasytv.ui.fragment.PreviewFragment.Companion.EnterDeviceType
import com.ixvanor.seeeasytv.util.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.AppServer
import standin.IotRegistry
import java.io.File
import java.time.Duration

/** Live preview (J9) opened from the signed-in device list through MainActivity.creatPreview, worked with the remote. */
@RunWith(RobolectricTestRunner::class)
class PreviewTest {
    private lateinit var a: MainActivity
    /**
     * Null when fl holds anything other than a PreviewFragment. b then throws.
     */
    private val f get() = a.supportFragmentManager.findFragmentById(R.id.fl) as? PreviewFragment
    private val b get() = f!!.v

    @Before
    fun signedInDeviceList() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false) // a TV has no touch screen
        standin.Seed.reset()
        AppServer.start()
        a = openSignedInDeviceList("tv@example.com", ::idle)
    }

    /**
     * 50 ms looper steps with a 3 ms real pause for background threads. 300 ms gives six steps,
     * and anything under 50 ms does nothing.
     */
    private fun idle(ms: Long) = repeat((ms / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(3)
    }

    private fun key(code: Int) {
        val now = SystemClock.uptimeMillis()
        a.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0))
        a.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0))
        idle(300)
    }

    /** Focus moves as the framework moves it for a D-pad key. */
    private fun move(direction: Int) {
        // Throws if nothing has focus or there is no target in that direction.
        a.window.decorView.findFocus()!!.focusSearch(direction)!!.requestFocus(direction)
        idle(300)
    }

    /** Clicks are apart by more than the app's 1 s paging guard. */
    private fun click(v: View) {
        Thread.sleep(1010)
        v.performClick()
        idle(300)
    }

    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

    /**
     * Visible windows among the first 16, in window order.
     */
    private fun windows() = (0 until 16).map { b.videoCl.getChildAt(it) }.filter { it.visibility == View.VISIBLE }

    private fun shown(w: View, id: Int) = w.findViewById<View>(id)!!.visibility == View.VISIBLE

    private fun open(iotId: String, type: EnterDeviceType) {
        val list = DeviceListController.get().getDeviceList()
        // The whole list is passed as the available devices, so paging can reach every device.
        a.creatPreview(list.first { it.deviceId == iotId }, type, list)
        idle(100)
    }

    @Test
    fun nvrOpensItsChannelsInFourWindowsWorkedWithTheRemote() {
        open("nvr-home", EnterDeviceType.ENTER_TYPE_NVR)
        assertEquals(4, windows().size)
        assertTrue(shown(windows()[0], R.id.progressbar))
        // After 1.5 s, window 0 is playing and window 2, the offline CH3, shows the offline mark.
        idle(1500)
        val (w0, _, w2) = windows()
        assertTrue(!shown(w0, R.id.progressbar) && !shown(w0, R.id.video_reset))
        assertTrue(shown(w2, R.id.video_offline))

        key(KeyEvent.KEYCODE_BACK) // the title
        assertTrue(w0.isFocused)
        // Window 1 holds CH2, so the title follows the focus.
        move(View.FOCUS_RIGHT)
        assertEquals("CH2", f!!.titleName.get())

        key(KeyEvent.KEYCODE_MENU)
        assertEquals(View.VISIBLE, b.functionCl.visibility)
        click(b.channelList)
        idle(500)
        // The last child of each row holds the texts.
        val rows = (0 until b.vg.childCount).map { (b.vg.getChildAt(it) as ViewGroup).let { r -> r.getChildAt(r.childCount - 1) } }
        assertEquals(listOf("CH1-Hall", "CH2-Kitchen", "CH3-Garage", "CH4-Stairs"), rows.map { it.findViewById<TextView>(R.id.t2)!!.text.toString() })
        assertEquals(R.mipmap.sub_device_offline, shadowOf(rows[2].findViewById<View>(R.id.im)!!.background).createdFromResId)
        // Clicking the channel that is already open only shows a toast.
        b.vg.getChildAt(0).performClick()
        assertEquals(a.getString(R.string.device_is_open), toast())
        key(KeyEvent.KEYCODE_BACK)

        click(b.splitScreen)
        click(b.splitScreen16)
        assertEquals(16, windows().size)
        click(b.splitScreen4)
        assertEquals(4, windows().size)
        // Four windows at half the grid width, within 2 px.
        assertEquals(b.videoCl.width / 2f, windows()[0].width.toFloat(), 2f)
        click(b.splitScreen1)
        assertEquals(1, windows().size)

        click(b.PTZ)
        assertEquals(View.VISIBLE, b.ptzRemote.visibility)
        val now = SystemClock.uptimeMillis()
        // Only the down event is sent. ptzCmd reads 101 shortly after it and 100 after 200 ms
        // more, with no up event.
        a.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP, 0))
        idle(50)
        val cmd = { IotRegistry.device("nvr-home-ch2").get("ptzCmd")?.asInt }
        assertEquals(101, cmd())
        idle(200)
        assertEquals(100, cmd())
        key(KeyEvent.KEYCODE_MENU)
        click(b.PTZ)

        key(KeyEvent.KEYCODE_BACK) // the bar
        key(KeyEvent.KEYCODE_DPAD_CENTER)
        val title = f!!.titleName.get()
        click(b.next)
        idle(1000)
        // The next page changes the title and has finished loading within 1 s.
        assertTrue(title != f!!.titleName.get() && !shown(windows()[0], R.id.progressbar))
        key(KeyEvent.KEYCODE_BACK)
        assertEquals(View.GONE, b.title.visibility)
        key(KeyEvent.KEYCODE_BACK)
        // The final BACK leaves preview entirely.
        assertNull(f)
    }

    @Test
    fun ipcPlaysInOneWindowWritesACoverAndRetriesAFailedStream() {
        open("ipc-front", EnterDeviceType.ENTER_TYPE_IPC)
        val w = windows().single()
        assertTrue(shown(w, R.id.progressbar))
        idle(1500)
        assertTrue(!shown(w, R.id.progressbar))
        // The cover file name starts with the device's iotId.
        assertTrue(File(FileUtils.getFileStoragePathCover()).list()!!.any { it.startsWith("ipc-front") })

        key(KeyEvent.KEYCODE_MENU)
        click(b.clarity)
        click(b.hdCl)
        // A second HD click toasts that HD is already on.
        click(b.hdCl)
        assertEquals(a.getString(R.string.currently_hd_quality), toast())

        IotRegistry.device("ipc-front").addProperty("status", 3) // the stream fails while the list still says online
        click(b.sdCl)
        idle(500)
        assertEquals(a.getString(R.string.play_failed_reset), toast())
        // The offline mark stays hidden because it comes from the list's status, which still reads
        // online.
        assertTrue(shown(w, R.id.video_reset) && !shown(w, R.id.video_offline))
        IotRegistry.device("ipc-front").addProperty("status", 1)
        key(KeyEvent.KEYCODE_BACK)
        key(KeyEvent.KEYCODE_BACK)
        // Two BACKs close the menu and the bar, then center on the focused window retries the
        // stream.
        key(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(shown(w, R.id.progressbar) && !shown(w, R.id.video_reset))
        idle(1000)
        assertTrue(!shown(w, R.id.progressbar))
    }
}
