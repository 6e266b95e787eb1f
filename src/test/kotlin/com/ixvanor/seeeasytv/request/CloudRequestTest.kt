/*
 * Seeds one account holding a gateway with two channels, a camera shared to it while offline, and
 * a device owned by someone else. It then signs in with an issued auth code and calls
 * DeviceListController and PhysicalModel. Each reply reaches the test through callback, which
 * stores it in reply. Every request is followed by idling the main looper so the reply lands
 * before it is read. dropSeed resets Seed after each test so this seed does not leak into others.
 */
package com.ixvanor.seeeasytv.request

import android.os.Looper
import android.os.Message
import androidx.test.core.app.ApplicationProvider
import com.aliyun.iot.aep.sdk.login.ILoginCallback
import com.aliyun.iot.aep.sdk.login.LoginBusiness
import com.google.gson.JsonParser
import com.ixvanor.seeeasytv.bean.ChannelListInfoBean
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.controller.DeviceListController
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.request.aliyunPhysicalModel.PhysicalModel
import com.ixvanor.seeeasytv.request.aliyunPhysicalModel.PhysicalModelRequestResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AuthCodes
import standin.Seed

/** The device list and device services, asked through the app's cloud request code, for this test's seed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CloudRequestTest {
    /**
     * Holds only the latest reply. It is read with !!, so a request that never calls back fails
     * with a null pointer.
     */
    private var reply: HttpAPI<Any>? = null
    private val callback = object : HttpCallBack {
        override fun handleMessage(msg: Message): Boolean {
            reply = msg.obj as HttpAPI<Any>
            return true
        }
    }

    @Before fun signIn() {
        SeeTvApplication.context = ApplicationProvider.getApplicationContext()
        Seed.use(JsonParser.parseString("""{"accounts": [{"account": "a@x", "identityId": "id-a"}],
            "devices": [{"iotId": "nvr", "deviceName": "N", "status": 1, "nodeType": "GATEWAY", "owner": "id-a",
              "channels": [{"iotId": "n2", "deviceName": "N-CH2", "nickName": "Door", "status": 1},
                           {"iotId": "n1", "deviceName": "N-CH1", "nickName": "Yard", "status": 3}]},
              {"iotId": "cam", "deviceName": "C", "status": 3, "nodeType": "DEVICE", "owner": "id-b"},
              {"iotId": "other", "deviceName": "O", "status": 1, "nodeType": "DEVICE", "owner": "id-b"}],
            "shares": [{"iotId": "cam", "from": "id-b", "to": "id-a"}]}""").asJsonObject)
        // A failed login throws from inside the callback. A successful one needs no action.
        LoginBusiness.authCodeLogin(AuthCodes.issue("a@x"), object : ILoginCallback {
            override fun onLoginSuccess() {}
            override fun onLoginFailed(code: Int, message: String?) = throw AssertionError(message)
        })
        // Lets the login callback run before any test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After fun dropSeed() = Seed.reset()

    private fun service(iotId: String, identifier: String): HttpAPI<Any> {
        // Which device and property to ask for travel as attached values, not as request
        // parameters.
        val api = HttpAPI<Any>("", 16385).addParameter("Mode", 0)
            .addAttachedValue("deviceId", iotId).addAttachedValue("identifier", identifier)
        PhysicalModel.mPhysicalModel.physicalModelRequest(PhysicalModelRequestResult(callback, api))
        shadowOf(Looper.getMainLooper()).idle()
        return reply!!
    }

    @Test fun deviceListHoldsOwnAndSharedDevices() {
        DeviceListController.get().getDeviceList(HttpAPI("", 12290), callback)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, reply!!.requestResult)
        val list = reply!!.t as ArrayList<DeviceInfoBean>
        // Devices named other are absent because they are neither owned nor shared. The gateway's
        // channels are not listed at the top level. cam appears with owned 0 because it comes
        // through the share.
        assertEquals(listOf("nvr/1/1", "cam/0/3"), list.map { "${it.deviceId}/${it.owned}/${it.status}" })
    }

    @Test fun gatewayAnswersItsChannels() {
        val bean = service("nvr", "ChannelStatus").t as ChannelListInfoBean
        // Channels keep their seeded order, 2 before 1. Seeded status 1 reads as 1 and status 3
        // reads as 0.
        assertEquals(listOf("2 Door 1", "1 Yard 0"), bean.ChannelStatus.map { "${it.Channel} ${it.ChannelName} ${it.Status}" })
    }

    @Test fun offlineDeviceIsReportedOffline() {
        val api = service("cam", "ChannelStatus")
        assertEquals(0, api.requestResult)
        // cam's seeded status 3 makes the request fail with result 0 and this code.
        assertEquals(6221, api.resultCode)
    }
}
