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
import standin.Seed

/** Rules the device list (J6) rests on, beyond DeviceListTest: entry mode by device type and reconciliation with the app's server. */
class DeviceRulesTest : ShellTest() {
    private fun names(main: MainActivity) = cards(main).map { it.deviceNickName }

    private fun card(main: MainActivity, name: String): View {
        val i = names(main).indexOf(name)
        return list(main).v.vg.findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test fun theNvrTabOpensTheRecorderWithItsChannels() {
        val main = home()
        click(list(main).v.nvr)
        assertEquals(listOf("Home NVR"), names(main))
        click(card(main, "Home NVR"))
        val channels = (main.getFragment(R.id.fl) as PreviewFragment).previewFragmentHelp.deviceListAvailable
        assertTrue(channels.isNotEmpty() && channels.all { it.fatherDeviceId == "nvr-home" })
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
}
