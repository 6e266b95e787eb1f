package com.ixvanor.seeeasytv.ui

import android.view.View
import com.google.gson.JsonParser
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.bean.OurDeviceInfoBean
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import com.ixvanor.seeeasytv.ui.activity.MainActivity
import com.ixvanor.seeeasytv.ui.fragment.PreviewFragment
import com.ml.compose.request.request.RequestHelp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.AppServer
import standin.IotRegistry
import standin.Seed
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.TimeZone

/** J6-J8: the device list, its tabs and entry rules, virtual groups and online-state pushes. */
class DeviceListJobTest : ShellTest() {
    private fun names(main: MainActivity) = cards(main).map { it.deviceNickName }

    private fun card(main: MainActivity, name: String): View {
        val i = names(main).indexOf(name)
        return list(main).v.vg.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun offTime(main: MainActivity, name: String) = card(main, name).findViewById<View>(R.id.off_time)!!.visibility

    @Test fun listsOwnAndSharedDevicesByTabAndChecksEntry() {
        val main = home()
        assertEquals(listOf("Front door", "Shop", "Garden"), names(main))
        until("offline time") { offTime(main, "Garden") == View.VISIBLE }
        click(card(main, "Garden"))
        assertEquals(text(R.string.device_offline), toast())
        click(card(main, "Shop"))
        assertTrue(main.getFragment(R.id.fl) is PreviewFragment)
    }

    @Test fun theNvrTabOpensTheRecorderWithItsChannels() {
        val main = home()
        click(list(main).v.nvr)
        assertEquals(listOf("Home NVR"), names(main))
        click(card(main, "Home NVR"))
        val channels = (main.getFragment(R.id.fl) as PreviewFragment).previewFragmentHelp.deviceListAvailable
        assertTrue(channels.isNotEmpty() && channels.all { it.fatherDeviceId == "nvr-home" })
    }

    @Test fun aSharedDeviceOutsideItsTimeWindowStaysClosed() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"))
        try {
            // The rule's times are GMT: a window from two to three hours from now.
            val gmt = { h: Long -> LocalTime.now(ZoneOffset.UTC).plusHours(h).format(DateTimeFormatter.ofPattern("HH:mm")) }
            val seed = Seed.get().deepCopy()
            val rule = seed.getAsJsonArray("shares")[0].asJsonObject.getAsJsonObject("rule").getAsJsonObject("rule")
            rule.add("time", JsonParser.parseString("""[{"start":"${gmt(2)}","end":"${gmt(3)}"}]"""))
            Seed.use(seed)
            AppServer.reset()
            val main = home()
            click(card(main, "Shop"))
            assertEquals(text(R.string.not_have_permission_view), toast())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test fun staleBindingsOnTheAppServerAreRemoved() {
        val seed = Seed.get().deepCopy()
        seed.add("staleBindings", JsonParser.parseString("""[{"iotId":"gone-cam","owned":1,"userId":"u1001","userIdentity":"id-1001"},
            {"iotId":"gone-share","owned":0,"userId":"u1001","userIdentity":"id-1001","rule":"{}"}]"""))
        Seed.use(seed)
        AppServer.reset()
        val main = home()
        val api = HttpAPI<ArrayList<OurDeviceInfoBean>>(StringConstantResource.accountUrl, 8195)
        api.addParameter("userId", "u1001").addParameter("token", "tok-u1001").parameterEncryption()
        val onServer = { runBlocking { RequestHelp.mRequestHelp.getOurServiceDeviceList(api).t!!.map { it.iotId } } }
        until("server reconciled") { onServer().none { it.startsWith("gone") } }
        assertEquals(listOf("ipc-front", "ipc-garden", "nvr-home", "ipc-shop"), onServer())
        assertEquals(listOf("Front door", "Shop", "Garden"), names(main))
    }

    @Test fun aVirtualGroupOpensItsDevicesInPreview() {
        val main = home()
        click(list(main).v.customize)
        val groups = list(main).virtuaArrayObjectAdapter
        until("groups") { groups.size() == 1 }
        click(list(main).v.vg.findViewHolderForAdapterPosition(0)!!.itemView)
        val preview = main.getFragment(R.id.fl) as PreviewFragment
        assertEquals(listOf("ipc-front", "nvr-home-ch1", "nvr-home-ch2"), preview.previewFragmentHelp.deviceListAvailable.map { it.deviceId })
    }

    @Test fun anOnlineStatePushUpdatesTheCard() {
        val main = home()
        IotRegistry.setDeviceStatus("ipc-front", 3)
        until("front door offline") { offTime(main, "Front door") == View.VISIBLE }
        assertEquals(3, cards(main).first { it.deviceId == "ipc-front" }.status)
        IotRegistry.setDeviceStatus("ipc-front", 1)
        until("front door online") { offTime(main, "Front door") == View.GONE }
    }
}
