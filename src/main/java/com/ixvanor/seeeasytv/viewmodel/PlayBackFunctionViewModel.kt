/*
 * Sends playback-related device requests and passes their replies on to the playback function
 * screen. getChannleInfo and queryRecordFileDay go out as PhysicalModel service calls, and
 * updateDevicePropertyBean goes out through AliyunRequest. Each call passes this class as the
 * HttpCallBack, so every reply comes back into handleMessage, keyed by the HttpAPI's what code.
 * handleMessage posts successful replies unchanged to the FlowBus channel named by
 * PlayBackFunctionFragment.TAG, which is how results reach the screen. Nothing is stored here
 * between calls.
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
import com.ixvanor.seeeasytv.ui.fragment.PlayBackFunctionFragment

class PlayBackFunctionViewModel : BaseViewModel(), HttpCallBack {
    /**
     * The what code ALIYUN_SERVICE_GET_CHANNEL_INFO routes the reply to the matching branch of
     * handleMessage. The identifier attached value carries ALIYUN_SERVICE_CHANNELINFO, and
     * deviceId travels with the request, so the posted reply still carries it.
     */
    fun getChannleInfo(deviceId: String,) {
        val api: HttpAPI<Any> = HttpAPI("", IntegerConstantResource.ALIYUN_SERVICE_GET_CHANNEL_INFO)
        api.addParameter("Mode", 0).addAttachedValue("deviceId", deviceId)
            .addAttachedValue(StringConstantResource.AILYUN_REQUEST_IDENTIFIER, StringConstantResource.ALIYUN_SERVICE_CHANNELINFO)
        PhysicalModel.mPhysicalModel
            .physicalModelRequest(PhysicalModelRequestResult(this, api))
    }

    fun queryRecordFileDay(
        deviceId: String,
        year: Int,
        month: Int
    ) {
        // A zero year or month returns before any request is built, so no reply and no FlowBus
        // post follow. For example, month 0 leaves the screen with nothing new.
        if (year == 0 || month == 0) {
            return
        }
        val api: HttpAPI<Any> = HttpAPI("", IntegerConstantResource.ALIYUN_SERVICE_GET_RECORD_FILE_DAY)
        // Year and month are sent as query parameters and also attached, so the reply Message
        // posted to the fragment still says which month it answers.
        api.addParameter("QueryYear", year).addParameter("QueryMonth", month)
            .addAttachedValue("QueryYear", year).addAttachedValue("QueryMonth", month)
            .addAttachedValue("deviceId", deviceId)
            .addAttachedValue(StringConstantResource.AILYUN_REQUEST_IDENTIFIER, StringConstantResource.ALIYUN_SERVICE_QUERYBYMONTH)
        PhysicalModel.mPhysicalModel
            .physicalModelRequest(PhysicalModelRequestResult(this, api))
    }

    fun updateDevicePropertyBean(mDeviceInfo: DeviceInfoBean) {
        // Unlike the two service calls, this property read goes through AliyunRequest, with the
        // iotId both attached and put into the request parameters.
        val api: HttpAPI<Any> = HttpAPI("", IntegerConstantResource.ALIYUN_HTTP_GET_DEVICE_PROPERTY)
        // The iotId is attached so that handleMessage can read the device back from the reply
        // (case ALIYUN_HTTP_GET_DEVICE_PROPERTY).
        api.addAttachedValue("iotId", mDeviceInfo.deviceId ?: "")
        val request =
            AliyunIoTRequest(
                Scheme.HTTPS,
                "",
                StringConstantResource.AILYUN_REQUEST_THING_PROPERTIES_GET,
                StringConstantResource.AILYUN_REQUEST_APIVERSION_02,
                StringConstantResource.AILYUN_REQUEST_AUTHTYPE
            )
        request.mParams?.put("iotId", mDeviceInfo.deviceId ?: "")
        val requestHandlerResult =
            AliyunRequestResult(request, this, api)
        AliyunRequest.get().request(requestHandlerResult)
    }

    /**
     * Always returns true, also for what codes with no branch, which are ignored.
     */
    override fun handleMessage(msg: Message): Boolean {
        val what = msg.what
        // Property replies are judged by result.requestResult, while the two service replies are
        // judged by msg.arg1.
        when (what) {
            // Only a reply with requestResult HTTP_RESULT_SUCCESS updates DeviceListController and
            // is forwarded. The as? cast passes null when t is not a DevicePropertyBean.
            IntegerConstantResource.ALIYUN_HTTP_GET_DEVICE_PROPERTY -> {
                // msg.obj must be an HttpAPI here; any other object fails the cast with
                // ClassCastException.
                val result = msg.obj as HttpAPI<Any>

                if (result.requestResult == IntegerConstantResource.HTTP_RESULT_SUCCESS) {
                    val deviceId = result.getAttachedValue("iotId")
                    DeviceListController.get().updateDevicePropertyBean(deviceId,result.t as? DevicePropertyBean)
                    FlowBus.with<Message>(PlayBackFunctionFragment.TAG).post(msg)
                }
            }
            IntegerConstantResource.ALIYUN_SERVICE_GET_RECORD_FILE_DAY ->{
                // Replies for ALIYUN_SERVICE_GET_RECORD_FILE_DAY and ALIYUN_SERVICE_GET_CHANNEL_INFO
                // are forwarded only when arg1 is HTTP_RESULT_SUCCESS; any other result is dropped
                // with no notice.
                if(msg.arg1==IntegerConstantResource.HTTP_RESULT_SUCCESS){
                    FlowBus.with<Message>(PlayBackFunctionFragment.TAG).post(msg)
                }
            }
            IntegerConstantResource.ALIYUN_SERVICE_GET_CHANNEL_INFO -> {
                if (msg.arg1 == IntegerConstantResource.HTTP_RESULT_SUCCESS) {
                    FlowBus.with<Message>(PlayBackFunctionFragment.TAG).post(msg)
                }
            }
        }
        return true
    }

}
