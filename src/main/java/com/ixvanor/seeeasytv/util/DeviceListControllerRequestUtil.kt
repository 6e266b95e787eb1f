/*
 * Builds and sends device-management requests, either to the Aliyun IoT cloud or to the app's own
 * account server at StringConstantResource.accountUrl. Each Aliyun method builds an
 * AliyunIoTRequest from a path, API version and auth type and fills its parameter map. It then
 * wraps that request with the caller's HttpCallBack and HttpAPI in an AliyunRequestResult and
 * hands it to the AliyunRequest singleton, so replies come back through the callback. The four
 * own-server methods first require a non-empty userId and token from UserInfoController, then run
 * the request in a GlobalScope coroutine and return at once. Only getOurDeviceMap publishes its
 * reply, on the FlowBus channel named by DeviceListController.TAG.
 */
package com.ixvanor.seeeasytv.util

import android.os.Message
import android.text.TextUtils
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.bean.OurDeviceInfoBean
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import com.ixvanor.seeeasytv.controller.DeviceListController
import com.ixvanor.seeeasytv.controller.UserInfoController
import com.ixvanor.seeeasytv.flow.FlowBus
import com.ixvanor.seeeasytv.request.HttpCallBack
import com.ixvanor.seeeasytv.request.aliyun.AliyunIoTRequest
import com.ixvanor.seeeasytv.request.aliyun.AliyunRequest
import com.ixvanor.seeeasytv.request.aliyun.AliyunRequestResult
import com.ml.compose.request.request.RequestHelp
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DeviceListControllerRequestUtil {


    /**
     * 查询设备列表
     */
    fun getDeviceList(api: HttpAPI<Any>, callback: HttpCallBack): Boolean {
        try {
            // Every Aliyun call here uses HTTPS and the same auth type; only the path constant and
            // API version change between methods, here selecting the list of devices bound to the
            // account.
            val aliyunIoTRequest = AliyunIoTRequest(
                Scheme.HTTPS,
                "",
                StringConstantResource.AILYUN_REQUEST_LIST_BINDING_BY_ACCOUNT,
                StringConstantResource.AILYUN_REQUEST_APIVERSION_08,
                StringConstantResource.AILYUN_REQUEST_AUTHTYPE
            )
            // mParams is nullable, so each put is skipped silently when the map is absent and the
            // request goes out without that field.
            aliyunIoTRequest.mParams?.put("isSubDevice", false)
            // Only page 1 with up to 128 entries is asked for; no later page is requested anywhere
            // in this method.
            aliyunIoTRequest.mParams?.put("pageNo", 1)
            aliyunIoTRequest.mParams?.put("pageSize", 128)

            // Pairs the request with the caller's callback and api descriptor; the method does not
            // wait for the reply.
            val requestResult = AliyunRequestResult(aliyunIoTRequest, callback, api)
            AliyunRequest.get().request(requestResult)
            // true means the request was handed off, not that the cloud accepted it.
            return true
        } catch (e: Exception) {
            // Any exception while building or dispatching is swallowed and reported only as false.
            return false
        }
    }


    /**
     * 解绑设备
     */
    fun deletDevice(api: HttpAPI<Any>, mDeviceId: String, callback: HttpCallBack): Boolean {
        try {
            val aliyunIoTRequest = AliyunIoTRequest(
                Scheme.HTTPS,
                "",
                StringConstantResource.AILYUN_REQUEST_UNBIND_ACCOUNT_DEV,
                StringConstantResource.AILYUN_REQUEST_APIVERSION_02,
                StringConstantResource.AILYUN_REQUEST_AUTHTYPE
            )
            // mDeviceId is sent under the Aliyun field name iotId, as in the other per-device
            // calls below.
            aliyunIoTRequest.mParams?.put("iotId", mDeviceId)
            aliyunIoTRequest.mParams?.put("unbindSubdevice", true)
            val requestResult = AliyunRequestResult(aliyunIoTRequest, callback, api)
            AliyunRequest.get().request(requestResult)
            return true
        } catch (e: Exception) {
            return false
        }
    }


    /**
     * 查询设备属性
     */
    fun queryDeviceProperty(api: HttpAPI<Any>, mDeviceId: String, callback: HttpCallBack): Boolean {
        try {
            val aliyunIoTRequest = AliyunIoTRequest(
                Scheme.HTTPS,
                "",
                StringConstantResource.AILYUN_REQUEST_THING_PROPERTIES_GET,
                StringConstantResource.AILYUN_REQUEST_APIVERSION_02,
                StringConstantResource.AILYUN_REQUEST_AUTHTYPE
            )
            aliyunIoTRequest.mParams?.put("iotId", mDeviceId)
            val requestResult = AliyunRequestResult(aliyunIoTRequest, callback, api)
            AliyunRequest.get().request(requestResult)
            return true
        } catch (e: Exception) {
            return false
        }
    }


    /**
     * 查询子设备
     */
    fun queryChildDevice(api: HttpAPI<Any>, mDeviceId: String, callback: HttpCallBack): Boolean {
        try {
            // Uses API version 00 and the NVR child-device path, paged like getDeviceList with
            // page 1 and 128 entries per page.
            val aliyunIoTRequest = AliyunIoTRequest(
                Scheme.HTTPS,
                "",
                StringConstantResource.AILYUN_REQUEST_QUERY_NVR_CHILD_DEVICE,
                StringConstantResource.AILYUN_REQUEST_APIVERSION_00,
                StringConstantResource.AILYUN_REQUEST_AUTHTYPE
            )
            aliyunIoTRequest.mParams?.put("iotId", mDeviceId)
            aliyunIoTRequest.mParams?.put("pageNo", 1)
            aliyunIoTRequest.mParams?.put("pageSize", 128)
            // The language is fixed to zh-CN whatever the device locale.
            aliyunIoTRequest.mParams?.put("lang", "zh-CN")
            val requestResult = AliyunRequestResult(aliyunIoTRequest, callback, api)
            AliyunRequest.get().request(requestResult)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 查询设备状态最新的上下线时间
     */
    fun getDeviceOfflineTime(api: HttpAPI<Any>, mDeviceId: String, callback: HttpCallBack): Boolean {
        try {
            val aliyunIoTRequest = AliyunIoTRequest(
                Scheme.HTTPS,
                "",
                StringConstantResource.AILYUN_REQUEST_THING_STATUS_GET,
                StringConstantResource.AILYUN_REQUEST_APIVERSION_04,
                StringConstantResource.AILYUN_REQUEST_AUTHTYPE
            )
            aliyunIoTRequest.mParams?.put("iotId", mDeviceId)
            val requestResult = AliyunRequestResult(aliyunIoTRequest, callback, api)
            AliyunRequest.get().request(requestResult)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 从自有服务获取设备列表
     */
    fun getOurDeviceMap(): Boolean {
        // Missing user info collapses to empty strings, which the check below treats as not logged
        // in.
        val userId: String = UserInfoController.get().userInfo?.userId ?: ""
        val token: String = UserInfoController.get().userInfo?.token ?: ""
        // Returning false here means no coroutine is launched and nothing is posted to FlowBus.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            return false
        }
        try {
            // GlobalScope binds the work to no lifecycle, so it keeps running after the caller is
            // gone.
            GlobalScope.launch {  //开启子线程调用
                val api = HttpAPI<ArrayList<OurDeviceInfoBean>>(
                    StringConstantResource.accountUrl,
                    IntegerConstantResource.HTTP_TYPE_GET_OUR_SERVICE_DEVICE_LIST
                )
                // In every own-server method, parameterEncryption is called after all addParameter
                // calls.
                api.addParameter("userId", userId)
                    .addParameter("token", token)
                    .parameterEncryption()
                // The coroutine waits for this reply before posting, so the post below always
                // carries the finished response.
                val mResponseBean = RequestHelp.mRequestHelp.getOurServiceDeviceList(api)
                // Listeners on DeviceListController.TAG receive a Message whose what is the
                // response's requestType and whose obj is the whole response bean, so a listener
                // can switch on what to pick out this reply.
                FlowBus.with<Message>(DeviceListController.TAG)
                    .post(
                        Message.obtain(
                            null,
                            mResponseBean.requestType,
                            mResponseBean
                        )
                    )
            }
            // true only confirms the coroutine was launched; failures inside it happen later and
            // never reach this catch.
            return true
        } catch (e: JSONException) {
            // Only JSONException is caught here; any other exception from launch propagates to the
            // caller.
            e.printStackTrace()
        }
        return false
    }

    /**
     * 删除自有服务的共享设备
     */
    fun deleteOurServiceSharedDevice(iotid: String): Boolean {
        // Same login check as getOurDeviceMap: an empty userId or token returns false without any
        // request.
        val userId: String = UserInfoController.get().userInfo?.userId ?: ""
        val token: String = UserInfoController.get().userInfo?.token ?: ""
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            return false
        }
        try {
            GlobalScope.launch {  //开启子线程调用
                // The server takes an array of share records; this builds one entry pairing the
                // device id as mainId with the current user's id as shareId.
                val param = JSONObject()
                param.put("mainId", iotid)
                param.put("shareId", UserInfoController.get().userInfo?.userId)
                val array = JSONArray()
                array.put(param)
                val api = HttpAPI<Any>(
                    StringConstantResource.accountUrl,
                    IntegerConstantResource.HTTP_TYPE_DELET_OUR_SERVICE_SHARE_DEVICE
                )
                // userId and token are read again from UserInfoController when the coroutine runs,
                // not taken from the locals checked above.
                api.addParameter("userId", UserInfoController.get().userInfo?.userId as String)
                    .addParameter("token", UserInfoController.get().userInfo?.token as String)
                    .addParameter("info", array)
                    .parameterEncryption()
                // The result of deleteSharedDevice is discarded, so callers learn nothing of
                // success or failure.
                RequestHelp.mRequestHelp.deleteSharedDevice(api)
            }
            return true
        } catch (e: Exception) {

        }
        // Reached only when launch itself throws.
        return false
    }

    /**
     * 删除自有服务设备
     */
    fun deletOurServiceDevice(iotid: String): Boolean {
        // Same login check as above; false means no request was started.
        val userId: String = UserInfoController.get().userInfo?.userId ?: ""
        val token: String = UserInfoController.get().userInfo?.token ?: ""
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            return false
        }
        try {
            GlobalScope.launch {  //开启子线程调用
                // Here info is a JSON array of bare device ids, and this call always sends exactly
                // one.
                val array = JSONArray()
                array.put(iotid)
                // Request type 8196 is passed as a literal, the same value addOurServiceDevice
                // uses.
                val api = HttpAPI<Any>(
                    StringConstantResource.accountUrl,
                    8196
                )
                api.addParameter("userId", UserInfoController.get().userInfo?.userId as String)
                    .addParameter("token", UserInfoController.get().userInfo?.token as String)
                    .addParameter("info", array)
                    .parameterEncryption()
                RequestHelp.mRequestHelp.deletOurServiceDevice(api)
            }
            return true
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * 把设备添加到自己的后台平台
     */
    fun addOurServiceDevice(bean: DeviceInfoBean): Boolean {
        // Same login check; without both userId and token the device is not added.
        val userId: String = UserInfoController.get().userInfo?.userId ?: ""
        val token: String = UserInfoController.get().userInfo?.token ?: ""
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            return false
        }
        //通过自有平台添加设备，调用我们自己的服务器
        try {
            GlobalScope.launch {  //开启子线程调用
                // Each info entry describes one device by its Aliyun id and display name.
                val deviceObject = JSONObject()
                deviceObject.put("iotId", bean.deviceId)
                deviceObject.put("deviceName", bean.deviceName)
                // chNum is fixed at 1 for every device added this way.
                deviceObject.put("chNum", 1)
                val contentArray = JSONArray()
                contentArray.put(deviceObject)
                val api = HttpAPI<Any>(
                    StringConstantResource.accountUrl,
                    8196
                )
                // Besides userId and token, the add request carries the user's serverSite and the
                // bean's identityId, each sent as an empty string when null.
                api.addParameter("userId", UserInfoController.get().userInfo?.userId as String)
                    .addParameter("token", UserInfoController.get().userInfo?.token as String)
                    .addParameter(
                        "serverSite",
                        UserInfoController.get().userInfo?.serverSite ?: ""
                    )
                    .addParameter("userIdentity", bean.identityId ?: "")
                    .addParameter("info", contentArray)
                    .parameterEncryption()
                // As with the deletes, the reply is dropped; the method's true means only that the
                // coroutine started.
                RequestHelp.mRequestHelp.addOurServiceDevice(api)
            }
            return true
        } catch (e: Exception) {
        }
        return false
    }

}
