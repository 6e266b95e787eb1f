package com.ixvanor.seeeasytv.viewmodel

import android.os.Message
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.bean.DevicePropertyBean
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.controller.DeviceListController
import com.ixvanor.seeeasytv.flow.FlowBus
import com.ixvanor.seeeasytv.request.HttpCallBack
import com.ixvanor.seeeasytv.request.aliyun.AliyunIoTRequest
import com.ixvanor.seeeasytv.request.aliyun.AliyunRequest
import com.ixvanor.seeeasytv.request.aliyun.AliyunRequestResult
import com.ixvanor.seeeasytv.request.aliyunPhysicalModel.PhysicalModel
import com.ixvanor.seeeasytv.request.aliyunPhysicalModel.PhysicalModelRequestResult
import com.elvishew.xlog.XLog

/**
 * Sends live-preview requests and relays their successful replies to the FlowBus channel
 * "PreviewFragment".
 */
class PreviewViewModel : BaseViewModel(), HttpCallBack {
    fun getChannleInfo(deviceId: String,) {
        val api: HttpAPI<Any> = HttpAPI("", 16385)
        api.addParameter("Mode", 0).addAttachedValue("deviceId", deviceId)
            .addAttachedValue("identifier", "ChannelStatus")
        PhysicalModel.mPhysicalModel
            .physicalModelRequest(PhysicalModelRequestResult(this, api))
    }

    /**
     * Sends PTZ command 16386 with cmd and speed as given. handleMessage has no branch for its
     * reply, so nothing is forwarded. An exception while building or sending is only printed.
     */
    fun onRemoteListener(
        deviceId: String,
        cmd: Int,
        speed: Int
    ) {
        XLog.e( "onRemoteListener=" + deviceId + "***cmd=" + cmd)
        try {
            val api: HttpAPI<Any> = HttpAPI("", 16386)
            api.addParameter("Cmd", cmd).addParameter("Speed", speed)
                .addAttachedValue("deviceId", deviceId)
                .addAttachedValue("identifier", "PtzControl")
            PhysicalModel.mPhysicalModel
                .physicalModelRequest(PhysicalModelRequestResult(this, api))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null bean or null deviceId sends an empty iotId.
     */
    fun updateDevicePropertyBean(selectDeviceInfoBean: DeviceInfoBean?) {
        val api: HttpAPI<Any> = HttpAPI("", 12292)
        api.addAttachedValue("iotId", selectDeviceInfoBean?.deviceId ?: "")
        val request =
            AliyunIoTRequest(
                Scheme.HTTPS,
                "",
                "/thing/properties/get",
                "1.0.2",
                "iotAuth"
            )
        request.mParams?.put(
            "iotId",
            selectDeviceInfoBean?.deviceId ?: ""
        )
        val requestHandlerResult =
            AliyunRequestResult(request, this, api)
        AliyunRequest.get().request(requestHandlerResult)
    }

    override fun handleMessage(msg: Message): Boolean {
        val what = msg.what
        when (what) {
            12292 -> {
                val result = msg.obj as HttpAPI<Any>

                // Only requestResult 1 updates the cached property bean and forwards the message.
                // A t that is not a DevicePropertyBean is passed as null.
                if (result.requestResult == 1) {
                    val deviceId = result.getAttachedValue("iotId")
                    DeviceListController.get().updateDevicePropertyBean(deviceId,result.t as? DevicePropertyBean)
                    FlowBus.with<Message>("PreviewFragment").post(msg)
                }
            }
            16385 -> {
                // Channel status is forwarded only when arg1 is 1.
                if (msg.arg1 == 1) {
                    FlowBus.with<Message>("PreviewFragment").post(msg)
                }
            }
        }

        return true
    }

}
