/*
 * Sends live-preview device requests and passes their replies to the preview screen. Channel info
 * and PTZ commands go out as PhysicalModel service calls, and the property read goes through
 * AliyunRequest, each with this class as the HttpCallBack. handleMessage passes successful
 * property and channel replies on through the FlowBus channel for PreviewFragment.TAG. No state is
 * kept between calls.
 */
package com.ixvanor.seeeasytv.viewmodel

import android.os.Message
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.bean.DevicePropertyBean
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import com.ixvanor.seeeasytv.controller.DeviceListController
import com.ixvanor.seeeasytv.flow.FlowBus
import com.ixvanor.seeeasytv.request.HttpCallBack
import com.ixvanor.seeeasytv.request.aliyun.AliyunIoTRequest
import com.ixvanor.seeeasytv.request.aliyun.AliyunRequest
import com.ixvanor.seeeasytv.request.aliyun.AliyunRequestResult
import com.ixvanor.seeeasytv.request.aliyunPhysicalModel.PhysicalModel
import com.ixvanor.seeeasytv.request.aliyunPhysicalModel.PhysicalModelRequestResult
import com.ixvanor.seeeasytv.ui.fragment.PreviewFragment
import com.elvishew.xlog.XLog

class PreviewViewModel : BaseViewModel(), HttpCallBack {
    /**
     * Mode 0 and the deviceId go with the request. The reply's what code,
     * ALIYUN_SERVICE_GET_CHANNEL_INFO, routes it to the channel branch of handleMessage.
     */
    fun getChannleInfo(deviceId: String,) {
        val api: HttpAPI<Any> = HttpAPI("", IntegerConstantResource.ALIYUN_SERVICE_GET_CHANNEL_INFO)
        api.addParameter("Mode", 0).addAttachedValue("deviceId", deviceId)
            .addAttachedValue(StringConstantResource.AILYUN_REQUEST_IDENTIFIER, StringConstantResource.ALIYUN_SERVICE_CHANNELINFO)
        PhysicalModel.mPhysicalModel
            .physicalModelRequest(PhysicalModelRequestResult(this, api))
    }

    /**
     * Sends PTZ command ALIYUNSERVICE_PTZ_CONTROL with cmd and speed as given. handleMessage has
     * no branch for its reply, so nothing is forwarded. An exception while building or sending is
     * only printed.
     */
    fun onRemoteListener(
        deviceId: String,
        cmd: Int,
        speed: Int
    ) {
        // Only deviceId and cmd are logged, at error level, before the request is built; speed is
        // not logged.
        XLog.e( "onRemoteListener=" + deviceId + "***cmd=" + cmd)
        try {
            val api: HttpAPI<Any> = HttpAPI("", IntegerConstantResource.ALIYUNSERVICE_PTZ_CONTROL)
            api.addParameter("Cmd", cmd).addParameter("Speed", speed)
                .addAttachedValue("deviceId", deviceId)
                .addAttachedValue(StringConstantResource.AILYUN_REQUEST_IDENTIFIER, StringConstantResource.ALIYUN_SERVICE_PTZCONTROL)
            PhysicalModel.mPhysicalModel
                .physicalModelRequest(PhysicalModelRequestResult(this, api))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null bean is accepted, in which case an empty iotId is attached and sent. The attached
     * iotId is what handleMessage uses to update DeviceListController.
     */
    fun updateDevicePropertyBean(selectDeviceInfoBean: DeviceInfoBean?) {
        val api: HttpAPI<Any> = HttpAPI("", IntegerConstantResource.ALIYUN_HTTP_GET_DEVICE_PROPERTY)
        api.addAttachedValue("iotId", selectDeviceInfoBean?.deviceId ?: "")
        val request =
            AliyunIoTRequest(
                Scheme.HTTPS,
                "",
                StringConstantResource.AILYUN_REQUEST_THING_PROPERTIES_GET,
                StringConstantResource.AILYUN_REQUEST_APIVERSION_02,
                StringConstantResource.AILYUN_REQUEST_AUTHTYPE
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
        // Replies are routed only by msg.what. The property branch tests result.requestResult for
        // success, while the channel branch tests msg.arg1.
        when (what) {
            IntegerConstantResource.ALIYUN_HTTP_GET_DEVICE_PROPERTY -> {
                // The unchecked cast needs msg.obj to be an HttpAPI; anything else throws
                // ClassCastException.
                val result = msg.obj as HttpAPI<Any>

                // Only requestResult HTTP_RESULT_SUCCESS updates the cached property bean and
                // forwards the message.
                // A t that is not a DevicePropertyBean is passed as null.
                if (result.requestResult == IntegerConstantResource.HTTP_RESULT_SUCCESS) {
                    val deviceId = result.getAttachedValue("iotId")
                    DeviceListController.get().updateDevicePropertyBean(deviceId,result.t as? DevicePropertyBean)
                    FlowBus.with<Message>(PreviewFragment.TAG).post(msg)
                }
            }
            IntegerConstantResource.ALIYUN_SERVICE_GET_CHANNEL_INFO -> {
                // Channel status is forwarded only when arg1 is HTTP_RESULT_SUCCESS.
                if (msg.arg1 == IntegerConstantResource.HTTP_RESULT_SUCCESS) {
                    FlowBus.with<Message>(PreviewFragment.TAG).post(msg)
                }
            }
        }

        // Returns true for every message, including unmatched what codes such as the PTZ reply,
        // which are dropped.
        return true
    }

}
