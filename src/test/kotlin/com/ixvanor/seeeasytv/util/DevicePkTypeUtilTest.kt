/*
 * Checks how DeviceInfoBean.deviceType is resolved. It comes from the product key, a recognised
 * DevType property overrides it, and a channel device takes its type from its gateway's channel
 * list held in DeviceListController. device builds beans with Gson from an iot id and a product
 * key, then sets the optional property, gateway id and channel number.
 */
package com.ixvanor.seeeasytv.util

import com.google.gson.Gson
import com.ixvanor.seeeasytv.bean.AliyunDevicePropertyBean.ChannelStatusBean
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.bean.DevicePropertyBean
import com.ixvanor.seeeasytv.controller.DeviceListController
import com.ixvanor.seeeasytv.util.DevicePkTypeUtil.DeviceType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device type that picks the list tab and the preview type: product key, then the DevType property; a channel from its gateway. */
@RunWith(RobolectricTestRunner::class)
class DevicePkTypeUtilTest {
    /**
     * Without devType no property bean is set, and ch defaults to -1.
     */
    private fun device(iotId: String, productKey: String, devType: String? = null, father: String? = null, ch: Int = -1) =
        Gson().fromJson("""{"iotId":"$iotId","productKey":"$productKey"}""", DeviceInfoBean::class.java).apply {
            if (devType != null) mDevicePropertyBean = DevicePropertyBean().also { it.devType = devType }
            fatherDeviceId = father
            channelNo = ch
        }

    @Test fun productKeyGivesTheTypeAndAKnownDevTypeOverridesIt() {
        assertEquals(DeviceType.DEVICE_TYPE_NVR, device("n", "a14DlpdtDGF").deviceType)
        // An unrecognised DevType leaves the product key's type in place.
        assertEquals(DeviceType.DEVICE_TYPE_WIFI, device("w", "a1O9RaKCB4A", "unknown").deviceType)
        assertEquals(DeviceType.DEVICE_TYPE_T41_WIFI, device("w", "a1O9RaKCB4A", "IPC-T41-WIFI").deviceType)
        assertEquals(DeviceType.DEVICE_TYPE_POE, device("p", "a14DlpdtDGF", "IVR-POE").deviceType)
        assertEquals(DeviceType.DEVICE_TYPE_IPC, device("i", "other").deviceType)
    }

    @Test fun aChannelTakesItsTypeFromItsGatewaysChannelList() {
        val nvr = device("nvr", "a14DlpdtDGF", "NVR-4CH")
        nvr.mDevicePropertyBean.channelStatusBeanList = arrayListOf(ChannelStatusBean(7, 1), ChannelStatusBean(11, 1))
        // Channels are resolved through the gateway registered here under its device id, so the
        // controller's list must hold that gateway first.
        DeviceListController.get().setDeviceList(mapOf("nvr" to nvr))
        assertEquals(DeviceType.SON_DEVICE_TYPE_WIFI, device("c2", "", father = "nvr", ch = 2).deviceType)
        assertEquals(DeviceType.SON_DEVICE_TYPE_T41_WIRED, device("c", "", father = "nvr").deviceType)
        // A gateway missing from the list, or one without properties, gives the unknown type.
        assertEquals(DeviceType.DEVICE_TYPE_UNKNOWN, device("c", "", father = "gone", ch = 1).deviceType)
        DeviceListController.get().setDeviceList(mapOf("bare" to device("bare", "a14DlpdtDGF")))
        assertEquals(DeviceType.DEVICE_TYPE_UNKNOWN, device("c", "", father = "bare", ch = 1).deviceType)
        // Even a channel whose type is unknown gets the IPC alarm push type.
        assertEquals(DevicePkTypeUtil.TYPE_IPC, DevicePkTypeUtil.getAlarmPushConfigType(device("c", "", father = "gone", ch = 1)))
    }
}
