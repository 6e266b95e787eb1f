/*
 * Loads the account's device list and a customized list, and reports both to DeviceListFragment
 * through FlowBus under DeviceListFragment.TAG. The device list goes through DeviceListController
 * with this object as the HttpCallBack, so its result comes back through handleMessage.
 * handleMessage stores the devices in the controller, or posts EVENT_TYPE_GET_DEVICE_LIST messages
 * for the empty, unusable and failed cases. The customized list is fetched in a viewModelScope
 * coroutine, and its response is forwarded as a Message unchanged.
 */
package com.ixvanor.seeeasytv.viewmodel

import android.annotation.SuppressLint
import android.os.Message
import androidx.lifecycle.viewModelScope
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.bean.UserInfo
import com.ixvanor.seeeasytv.bean.VirtuaDeviceBean
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import com.ixvanor.seeeasytv.controller.DeviceListController
import com.ixvanor.seeeasytv.controller.UserInfoController
import com.ixvanor.seeeasytv.flow.FlowBus
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.request.HttpCallBack
import com.ixvanor.seeeasytv.ui.fragment.DeviceListFragment
import com.ixvanor.seeeasytv.util.ToastUtils
import com.ml.compose.request.request.RequestHelp
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.LinkedHashMap

class DeviceListViewModel: BaseViewModel(), HttpCallBack {


    /**
     * The result comes back through handleMessage with what equal to
     * ALIYUN_HTTP_LIST_BINDING_BY_ACCOUNT, since this object is passed as the callback.
     */
    fun getDeviceList(): Boolean{
        return DeviceListController.get().getDeviceList(
            HttpAPI("",IntegerConstantResource.ALIYUN_HTTP_LIST_BINDING_BY_ACCOUNT),
            this);
    }

    @SuppressLint("SuspiciousIndentation")
    fun getCustomizeList(): Boolean{
        try {
            viewModelScope.launch ( ) {
                val httpAPI: HttpAPI<ArrayList<VirtuaDeviceBean>> =
                        HttpAPI(
                            StringConstantResource.accountUrl,
                            IntegerConstantResource.HTTP_TYPE_GET_CUSTOMIZELIST
                        )
                val userInfo: UserInfo? = UserInfoController.get().userInfo
                // A missing user or userId leaves userId empty, and a missing user or token leaves
                // token empty; both are still sent as parameters.
                var userId = ""
                var token = ""
                if (userInfo != null) {
                    if (userInfo.userId != null) {
                        userId = userInfo.userId!!
                    }
                }
                token = UserInfoController.get().userInfo?.token ?: ""
                httpAPI.addParameter("userId", userId).addParameter("token", token).parameterEncryption()

                val mRequestHelp =
                    RequestHelp.mRequestHelp
                val response = mRequestHelp.getCustomizelist(httpAPI);
                    // The message carries what = response.requestType, arg1 =
                    // response.requestResult, arg2 = 0 and the response object itself, so the
                    // fragment tells results apart by request type.
                    FlowBus.with<Message>(DeviceListFragment.TAG)
                        .post(
                            Message.obtain(
                                null,
                                response.requestType,
                                response.requestResult,
                                0,
                                response
                            )
                        )
            }
            return true

        }catch (e: Exception){
            return false
        }
    }

    fun requestShareRule(deviceId: String){
    }

    override fun handleMessage( msg: Message ): Boolean{
        //设备列表
        if (msg.what == IntegerConstantResource.ALIYUN_HTTP_LIST_BINDING_BY_ACCOUNT) {
            // arg1 equal to HTTP_RESULT_SUCCESS marks success; anything else is handled as a failure.
            val httpApi: HttpAPI<Any> = msg.obj as HttpAPI<Any>;
            if (msg.arg1 == IntegerConstantResource.HTTP_RESULT_SUCCESS) {
                // httpApi.t must hold the list; the cast checks only that it is an ArrayList, not
                // the element type.
                val deviceList: ArrayList<DeviceInfoBean> = httpApi.t as ArrayList<DeviceInfoBean>;
                if (deviceList.size > 0) {
                    // When ourDeviceMap is false, nothing is stored and the fragment gets the same
                    // EVENT_TYPE_GET_DEVICE_LIST signal as an empty list.
                    if (!DeviceListController.get().getOurDeviceMap()) {
                        FlowBus.with<Message>(DeviceListFragment.TAG)
                            .post(Message.obtain(null, IntegerConstantResource.EVENT_TYPE_GET_DEVICE_LIST, IntegerConstantResource.HTTP_RESULT_FAIL, DeviceListFragment.SHOW_TYPE_NO_DATA));
                        return false;
                    }
                    // Devices are keyed by deviceId, so each deviceId must be non-null or the cast
                    // throws. With duplicate ids the later device replaces the earlier one, and
                    // list order is kept. No FlowBus event is posted on this path.
                    DeviceListController.get().setDeviceList(deviceList.associateBy { it.deviceId as String });
                } else {
                    DeviceListController.get().setDeviceList(LinkedHashMap());
                    FlowBus.with<Message>(DeviceListFragment.TAG)
                        .post(Message.obtain(null, IntegerConstantResource.EVENT_TYPE_GET_DEVICE_LIST, IntegerConstantResource.HTTP_RESULT_FAIL, DeviceListFragment.SHOW_TYPE_NO_DATA));
                }
            } else { // Request failed
                ToastUtils.getToastUtils().showToast(SeeTvApplication.seeTvApplicationContext,
                    httpApi.errorMsg);
                // arg2 SHOW_TYPE_ERROR marks a failed request, and SHOW_TYPE_NO_DATA marks no usable list.
                FlowBus.with<Message>(DeviceListFragment.TAG)
                    .post(Message.obtain(null, IntegerConstantResource.EVENT_TYPE_GET_DEVICE_LIST, IntegerConstantResource.HTTP_RESULT_FAIL, DeviceListFragment.SHOW_TYPE_ERROR));
            }
            return false;
        }

            // Any other what is ignored, and every path through handleMessage returns false.
            return false;
    }



}
