/*
 * Works the device list on a landscape TV-sized Robolectric screen after a real sign-in: tabs,
 * cards, refresh, opening devices under share rules, the virtual groups tab, status pushes and
 * binding reconciliation. start resets the Seed data, starts and resets AppServer, and signs in
 * through openSignedInDeviceList, so each test calls it first. The helpers read the current
 * fragment from R.id.fl on every access, which lets them follow navigation to PreviewFragment and
 * back. Time advances by idling the main looper in 50 ms steps with short real sleeps between
 * them, so that replies from network threads can be delivered.
 */
package com.ixvanor.seeeasytv.ui.fragment

import android.graphics.Bitmap
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.ixvanor.seeeasytv.R
import com.google.gson.JsonParser
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.bean.OurDeviceInfoBean
import com.ixvanor.seeeasytv.bean.VirtuaDeviceBean
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import com.ml.compose.request.request.RequestHelp
import kotlinx.coroutines.runBlocking
import com.ixvanor.seeeasytv.controller.DeviceListController
import com.ixvanor.seeeasytv.ui.activity.MainActivity
import com.ixvanor.seeeasytv.ui.openSignedInDeviceList
import com.ixvanor.seeeasytv.util.FileNameUtils
import com.ixvanor.seeeasytv.util.TimeUtils
import com.ixvanor.seeeasytv.view.DeviceListItemView
import com.ixvanor.seeeasytv.view.VirtuaListItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.AppServer
import standin.IotRegistry
import standin.Seed
import java.io.File
import java.time.Duration

/** The device list (J6), its virtual groups (J7) and online pushes (J8), from MainActivity signed in, worked as a user does. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi") // a 1920 x 1080 TV screen
class DeviceListTest {
    private lateinit var a: MainActivity
    /**
     * A getter, not a stored value: it re-reads the fragment on each access because clicks replace
     * it.
     */
    private val f get() = a.supportFragmentManager.findFragmentById(R.id.fl)
    /**
     * The cast throws when the list is not on screen, which is why the tests call backToList
     * before using it again.
     */
    private val list get() = (f as DeviceListFragment).v

    private fun start(account: String = "tv@example.com", seed: com.google.gson.JsonObject? = null) {
        // Non-touch mode matches a TV remote, where views take focus from key input.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        // A null seed means the default data; a seed that is passed in replaces it for this test.
        if (seed == null) Seed.reset() else Seed.use(seed)
        AppServer.start()
        AppServer.reset()
        // idle is passed in so the sign-in helper advances this test's looper in the same way.
        a = openSignedInDeviceList(account, ::idle)
    }

    /**
     * Steps the paused main looper 50 ms at a time and sleeps 3 ms of real time between steps so
     * that background requests can post their results. For example, 500 ms gives 10 steps, and
     * anything under 50 ms gives none.
     */
    private fun idle(ms: Long) = repeat((ms / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(3)
    }

    /** Idles until cond holds (a refresh is a chain of requests, each on a new TLS connection), at most 10 s. */
    private fun idleUntil(cond: () -> Boolean) { repeat(100) { if (cond()) return; idle(100) } }

    private fun click(v: View) {
        // The real-time wait keeps consecutive clicks more than a second apart.
        Thread.sleep(1010)
        v.performClick()
        idle(500)
    }

    /**
     * Reads the text of the latest toast's custom view through R.id.text, or null when there is no
     * toast or no such view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

    /**
     * Every child of the grid is cast to DeviceListItemView, so this fails on the customize tab.
     */
    private fun cards() = (0 until list.vg.childCount).map { list.vg.getChildAt(it) as DeviceListItemView }

    private fun names() = cards().map { it.inflate.info!!.deviceNickName }

    private fun open(name: String) = click(cards().first { it.inflate.info!!.deviceNickName == name })

    private fun backToList() {
        // Presses back one screen at a time and idles between presses so each transition can
        // finish.
        while (f !is DeviceListFragment) { a.onBackPressed(); idle(300) }
    }

    @Test
    fun listShowsTheDevicesOnTheirTabsAndOpensThemByTheirRules() {
        start()
        assertEquals(DeviceListFragment.SHOW_TYPE_LIST, (f as DeviceListFragment).showType.get())
        // The IPC tab lists these in seed order; the NVR has a tab of its own.
        assertEquals(listOf("Front door", "Shop", "Garden"), names())
        val off = cards().map { it.inflate.offTime }
        // Only the offline Garden card shows an offline time, formatted from its seeded status
        // time in milliseconds.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), off.map { it.visibility })
        assertTrue(off[2].text.endsWith(TimeUtils.millisecondToDateForDeviceOfflineTiem(1765100000000)))
        click(list.nvr)
        assertEquals(listOf("Home NVR"), names())
        click(list.ipc)

        // A screenshot file at ipc-front's cover path makes its card load that file, while the
        // card without one falls back to R.mipmap.img.
        val cover = File(FileNameUtils.creatScreenShotCoverFileName("ipc-front"))
        cover.parentFile!!.mkdirs()
        cover.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Renames a device in the registry so that the refresh has a visible change to wait for.
        IotRegistry.device("ipc-garden").addProperty("nickName", "Yard")
        click(list.refresh)
        idleUntil { names().contains("Yard") }
        assertEquals(listOf("Front door", "Shop", "Yard"), names())
        // Reads the Glide request stored on the card background under Glide's view-target tag and
        // checks its model string.
        val model = { i: Int -> cards()[i].inflate.deviceBg.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString() } // Glide's request
        assertTrue(model(0).contains("model=${cover.path},") && model(1).contains("model=${R.mipmap.img},"))

        // Yard is offline, so opening it is refused with a toast.
        open("Yard")
        assertEquals(a.getString(R.string.device_offline), toast())
        // Changes the cached share rule in place. A week value of 0 is refused, and 127, with its
        // seven low bits set, lets Shop open.
        val rule = DeviceListController.get().getShareRule("ipc-shop", "u1001")!!.rule!!
        rule.week = 0
        open("Shop")
        assertEquals(a.getString(R.string.not_have_permission_view), toast())
        rule.week = 127
        open("Shop")
        assertEquals("Shop", (f as PreviewFragment).titleName.get())
        backToList()
        open("Front door")
        assertEquals("Front door", (f as PreviewFragment).titleName.get())
    }

    @Test
    fun noDevicesShowsNoDataAndAFailedRequestTheErrorState() {
        start("empty@example.com")
        assertEquals(DeviceListFragment.SHOW_TYPE_NO_DATA, (f as DeviceListFragment).showType.get())
        // Signing the registry out makes the refresh request fail, which must switch the list to
        // the error state and show a toast.
        IotRegistry.signOut()
        click(list.refresh)
        assertEquals(DeviceListFragment.SHOW_TYPE_ERROR, (f as DeviceListFragment).showType.get())
        assertTrue(toast()!!.isNotEmpty())
    }

    @Test
    fun customizeTabListsTheGroupsAndOpensOneInPreview() {
        start()
        click(list.customize)
        // The groups load by request after the tab click, so the test waits for the first group
        // card.
        idleUntil { list.vg.getChildAt(0) is VirtuaListItemView }
        val group = list.vg.getChildAt(0) as VirtuaListItemView
        assertEquals(1, list.vg.childCount)
        assertEquals("Ground floor", group.inflate.info!!.groupName)
        (f as DeviceListFragment).handleMessage(Message.obtain(null, 4105)) // the device list changed meanwhile
        // A device list change must not swap the adapter away from the groups adapter while that
        // tab is showing.
        assertTrue(list.vg.adapter === (f as DeviceListFragment).virtuaItemBridgeAdapter)
        click(group)
        // The group's members reach preview as its available devices, and the NVR's members appear
        // as their channel ids.
        assertEquals(listOf("ipc-front", "nvr-home-ch1", "nvr-home-ch2"), (f as PreviewFragment).previewFragmentHelp.deviceListAvailable.map { it.deviceId })
        backToList()
        (f as DeviceListFragment).handleMessage(Message.obtain(null, 8200, 1, 0, HttpAPI<ArrayList<VirtuaDeviceBean>>(StringConstantResource.accountUrl, 8200))) // a reply without data
        // A reply without data shows the no-data state instead of an empty list.
        assertEquals(DeviceListFragment.SHOW_TYPE_NO_DATA, (f as DeviceListFragment).showType.get())
    }

    @Test
    fun registryStatusChangesReachTheCardsThroughThePushChannel() {
        start()
        // In these checks status 3 shows the offline time and status 1 hides it. The push updates
        // the card's info, and the time shown comes from the registry's status time.
        IotRegistry.setDeviceStatus("ipc-front", 3)
        idle(300)
        val front = cards()[0]
        assertEquals(3, front.inflate.info!!.status)
        assertEquals(View.VISIBLE, front.inflate.offTime.visibility)
        assertTrue(front.inflate.offTime.text.endsWith(TimeUtils.millisecondToDateForDeviceOfflineTiem(IotRegistry.statusTime(IotRegistry.device("ipc-front")))))
        IotRegistry.setDeviceStatus("ipc-garden", 1)
        idle(300)
        assertEquals(View.GONE, cards()[2].inflate.offTime.visibility)
    }

    /**
     * Asks the app's own server for u1001's bindings through RequestHelp, blocking until the reply
     * comes, and returns the iot ids sorted; it throws if the reply has no data.
     */
    private fun serverBindings() = runBlocking {
        RequestHelp.mRequestHelp.getOurServiceDeviceList(HttpAPI<ArrayList<OurDeviceInfoBean>>(StringConstantResource.accountUrl, 8195)
            .apply { addParameter("userId", "u1001").addParameter("token", "tok-u1001").parameterEncryption() })
    }.t!!.map { it.iotId }.sorted()

    @Test
    fun bindingsMissingOnOneSideAreAddedOrRemovedOnTheServerAndInTheCloud() {
        Seed.reset()
        val seed = Seed.get().deepCopy()
        // Adds two bindings that the cloud does not have: an owned ipc-sold and an ipc-unshared
        // shared with an empty rule.
        seed.add("staleBindings", JsonParser.parseString("""[{"iotId": "ipc-sold", "owned": 1, "userId": "u1001", "userIdentity": "id-1001"},
            {"iotId": "ipc-unshared", "owned": 0, "userId": "u1001", "userIdentity": "id-1001", "rule": ""}]"""))
        start(seed = seed)
        // After sign-in, the server must hold only the four real bindings, with both stale ones
        // removed.
        Thread.sleep(300)
        assertEquals(listOf("ipc-front", "ipc-garden", "ipc-shop", "nvr-home"), serverBindings())

        // Removes two bindings from the app's server only, so the cloud still has them. The
        // refresh must restore the owned Garden on the server and drop the shared Shop from the
        // cloud.
        DeviceListController.get().deletOurServiceDevice("ipc-garden")
        DeviceListController.get().deleteOurServiceSharedDevice("ipc-shop")
        Thread.sleep(300)
        click(list.refresh)
        // The refresh is a chain of requests, so the test polls both sides until each holds three
        // bindings.
        idleUntil { serverBindings().size == 3 && IotRegistry.bindings().size == 3 }
        assertEquals(listOf("ipc-front", "ipc-garden", "nvr-home"), serverBindings())
        assertEquals(setOf("ipc-front", "ipc-garden", "nvr-home"), IotRegistry.bindings().keys)
        assertEquals(listOf("Front door", "Garden"), names())
    }
}
