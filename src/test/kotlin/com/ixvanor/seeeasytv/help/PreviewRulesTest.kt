/*
 * Drives PreviewFragmentHelp, MediaPlayHelp and the player views directly, without opening a
 * screen. Devices are built from JSON with Gson, so each test picks status, owned and
 * fatherDeviceId itself, and ids turns a list into one comparable string. The PTZ test has to fill
 * the UserInfoController and DeviceListController singletons before it asks hasPTZpermission. The
 * player test resets Seed and signs in to IotRegistry before it starts a stream.
 */
package com.ixvanor.seeeasytv.help

import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.gson.Gson
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.bean.OurDeviceInfoBean
import com.ixvanor.seeeasytv.bean.ShareInfoBean
import com.ixvanor.seeeasytv.bean.UserInfo
import com.ixvanor.seeeasytv.controller.DeviceListController
import com.ixvanor.seeeasytv.controller.UserInfoController
import com.ixvanor.seeeasytv.ui.fragment.PreviewFragment.Companion.EnterDeviceType
import com.ixvanor.seeeasytv.view.CalendarListItemView
import com.ixvanor.seeeasytv.view.ChannelListItemView
import com.ixvanor.seeeasytv.view.NewMediaPlayLayout
import com.ixvanor.seeeasytv.view.PlayBackLayout
import com.ixvanor.seeeasytv.view.VideoPlayHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.IotRegistry
import standin.Seed

/** The rules under the live preview: which devices fill the windows and pages, the split grid, PTZ permission. */
@RunWith(RobolectricTestRunner::class)
class PreviewRulesTest {
    /**
     * Only status, owned and father vary, and every device shares one productKey. deviceId comes
     * back as the iotId given here, which ids relies on.
     */
    private fun device(id: String, status: Int = 1, owned: Int = 1, father: String? = null) = Gson().fromJson(
        """{"iotId":"$id","deviceName":"$id","productKey":"a1pyfAoOlaY","status":$status,"owned":$owned}""",
        DeviceInfoBean::class.java
    ).apply { fatherDeviceId = father }

    /**
     * Throws if any device lacks a deviceId.
     */
    private fun ids(list: List<DeviceInfoBean>) = list.joinToString(",") { it.deviceId!! }

    @Test
    fun playListsWrapAroundThePlayableDevicesAndPageByWholeSplits() {
        // The device named off gets status 3 and the others 1. deviceListAvailable drops it, so
        // the playable indexes are d0=0 through d4=4.
        val list = listOf("d0", "d1", "off", "d2", "d3", "d4").map { device(it, if (it == "off") 3 else 1) }
        // setData has to come before setDeviceType, which takes the first device as the current
        // one.
        fun helpFor(devices: List<DeviceInfoBean>) = PreviewFragmentHelp().apply {
            setEnterDeviceType(EnterDeviceType.ENTER_TYPE_IPC)
            setData(devices)
            setDeviceType(devices[0])
        }
        val help = helpFor(list)
        assertEquals("d0,d1,d2,d3,d4", ids(help.deviceListAvailable))
        // Five playable devices and four windows: asking for d4 gives a page that starts at d3 and
        // wraps past the end to d0 and d1.
        assertEquals("d3,d4,d0,d1", ids(help.getPlayList(list[4], 4)))
        // Paging moves by a whole split modulo 5: the page at d3 (index 3) plus 4 is index 7,
        // which wraps to d2.
        assertEquals("d2,d3,d4,d0", ids(help.getNext(0, 4)))
        // From the page at d2, minus 4 gives -2, which wraps to index 3, so the page starts again
        // at d3.
        assertEquals("d3,d4,d0,d1", ids(help.getLast(3, 4)))
        // Nine windows but only five devices: each device appears once, starting at d1, with no
        // repeats to fill the grid.
        assertEquals("d1,d2,d3,d4,d0", ids(help.getPlayList(list[1], 9)))
        // Single steps also wrap: after d4 comes d0, and before d0 comes d4.
        assertEquals("d0", ids(help.getNextOne(0, "d4")))
        assertEquals("d4", ids(help.getLastOne(0, "d0")))
        // A short previous page lands in the first panes, and so do the positions behind them.
        val two = helpFor(list.take(2))
        // Called only to set the current page that getLast moves back from.
        two.getPlayList(list[0], 4)
        assertEquals("d1,d0", ids(two.getLast(0, 4)))
        assertEquals(listOf("d1", "d0", null), (0..2).map { two.getIndexDeviceInfo(it)?.deviceId })
        val one = helpFor(list.take(1))
        // With one device, an id that is not in the list still resolves to d0.
        assertEquals("d0", ids(one.getLastOne(0, "gone")))
    }

    @Test
    fun aSplitShowsItsWindowsAndHidesTheRest() {
        val help = MediaPlayHelp()
        val grid = ConstraintLayout(RuntimeEnvironment.getApplication())
        // Children are added in videoIdList order with zero size, so child index equals window
        // number and only resetLayout decides what is visible.
        help.videoIdList.forEach { grid.addView(View(grid.context).apply { id = it }, ConstraintLayout.LayoutParams(0, 0)) }
        // Counts only the first 16 children. If videoIdList held fewer ids, getChildAt would
        // return null and this would throw.
        val shown = { (0 until 16).count { grid.getChildAt(it).visibility == View.VISIBLE } }
        help.resetLayout(16, grid, 0)
        assertEquals(16, shown())
        // The third argument of 6 still shows exactly four windows.
        help.resetLayout(4, grid, 6)
        assertEquals(4, shown())
        help.resetLayout(9, grid, 0)
        assertEquals(9, shown())
        help.resetLayout(4, grid, 0) // video5 leaves its 3x3 links for the bottom-right corner
        val five = grid.getChildAt(4).layoutParams as ConstraintLayout.LayoutParams
        // ConstraintLayout's parent id is 0, so video5 is pinned to the parent's right and bottom
        // edges once its left and top links are cleared.
        assertEquals(listOf(ConstraintSet.UNSET, ConstraintSet.UNSET, 0, 0), listOf(five.leftToRight, five.topToTop, five.rightToRight, five.bottomToBottom))
    }

    @Test
    fun playerViewsHoldOneLayoutAndHideWhatTheyWereAskedToHide() {
        val ctx = RuntimeEnvironment.getApplication()
        // Each list item view inflates exactly one root child.
        assertEquals(listOf(1, 1), listOf(ChannelListItemView(ctx).childCount, CalendarListItemView(ctx).childCount))
        val live = NewMediaPlayLayout(ctx)
        val back = PlayBackLayout(ctx)
        // Runs pending bindings on both players' root bindings, so bound visibility reaches the
        // views before they are read. A player without a binding makes !! throw.
        val bind = { DataBindingUtil.getBinding<ViewDataBinding>(live.getChildAt(0))!!.executePendingBindings(); DataBindingUtil.getBinding<ViewDataBinding>(back.getChildAt(0))!!.executePendingBindings() }
        live.showError("lost"); back.showError("lost"); live.showOffline()
        // Binding after the show as well as after the hide means the final check sees a hide
        // applied over a shown state, not the initial one.
        bind()
        live.hideError(); back.hideError(); live.hideOffline()
        bind()
        assertEquals(List(4) { View.GONE }, listOf(live.findViewById<View>(R.id.tv), back.findViewById(R.id.tv), live.findViewById(R.id.video_reset), live.findViewById(R.id.video_offline)).map { it!!.visibility })
        // A player whose layout is gone still takes its buffering state.
        Seed.reset(); IotRegistry.signIn("tv@example.com")
        // The texture view is detached after setBean and before startVideo, so the player starts
        // with no layout attached.
        val player = VideoPlayHelper(ctx).apply { setTextureView(live); videoPrepare(); setBean(device("ipc-front")); setTextureView(null) }
        player.startVideo()
        // Moves the main looper 100 ms forward so the start can run and set its status.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        assertEquals(VideoPlayHelper.Companion.PlayStatus.BUFFING_PLAY, player.playStatus)
    }

    @Test
    fun ptzNeedsOwnershipOrASharedControlRightInsideItsTime() {
        // hasPTZpermission compares against this user, so it is set before any device data.
        UserInfoController.get().setUserInfoBean(UserInfo("u1"))
        val devices = listOf(device("own"), device("ctl", owned = 0), device("view", owned = 0), device("late", owned = 0))
        // The controller's list is keyed by deviceId.
        DeviceListController.get().setDeviceList(devices.associateBy { it.deviceId!! })
        // Every rule has the same 00:00–00:00 time. ctl and late differ only in week, 127 against
        // 0, while ctl and view differ only in power, 4 against 3.
        fun rule(power: Int, week: Int) = """{"power":$power,"rule":{"week":$week,"time":[{"start":"00:00","end":"00:00"}]},"shareCh":[]}"""
        // Merges the server-side records into the listed devices. own has a share entry with an
        // empty rule but is owned, so its rule is not what decides.
        DeviceListController.get().checkDeviceValidityFormOurAndAliyun(arrayListOf(
            OurDeviceInfoBean("own", 1, shareInfo = mutableListOf(ShareInfoBean("s1", rule = ""))), OurDeviceInfoBean("ctl", rule = rule(4, 127)),
            OurDeviceInfoBean("view", rule = rule(3, 127)), OurDeviceInfoBean("late", rule = rule(4, 0))
        ))
        val help = PreviewFragmentHelp()
        // Results in order: own 0, ctl 0, view 2, late 1, the channel whose father is own 0 (it
        // inherits the parent), and null 2.
        assertEquals(listOf(0, 0, 2, 1, 0, 2), (devices + device("own-ch1", father = "own") + listOf(null)).map { help.hasPTZpermission(it) })
    }
}
