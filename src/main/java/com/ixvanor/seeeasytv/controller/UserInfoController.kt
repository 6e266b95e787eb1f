/*
 * Keeps the logged-in UserInfo as a singleton that is created on first use, and keeps its Aliyun
 * IoT credential fresh. setUserInfoBean stores the user, saves userId and token to the
 * "user_login" preferences and queues a message on the main-thread handler. When that message
 * fires, refreshAliyun asks the credential manager for a refresh, and both the success and the
 * retry path queue the next message, so the refresh loop runs on this one handler. Identity
 * queries hand their result to a callback, and the version check hands its result to a FlowBus
 * tag.
 */
package com.ixvanor.seeeasytv.controller

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialListener
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageError
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl
import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.bean.UserInfo
import com.ixvanor.seeeasytv.bean.VersionBean
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import com.ixvanor.seeeasytv.flow.FlowBus
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.request.HttpCallBack
import com.ixvanor.seeeasytv.request.aliyun.AliyunIoTRequest
import com.ixvanor.seeeasytv.request.aliyun.AliyunRequest
import com.ixvanor.seeeasytv.request.aliyun.AliyunRequestResult
import com.ixvanor.seeeasytv.ui.activity.MainActivity
import com.ixvanor.seeeasytv.util.PreferenceUtil
import com.ml.compose.request.request.RequestHelp
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserInfoController() {

    private var mUserInfo: UserInfo? = null
    val userInfo: UserInfo?
        get() = mUserInfo

    /**
     * Sends one identity-list query for a single id: the id goes in a one-element list under the
     * identity-ids key, nested under the request key of the call's params. A null id throws
     * NullPointerException before anything is sent. The result reaches callback through
     * AliyunRequest, and the true return only means the request was handed off, not that it
     * succeeded.
     */
    fun quearyUserInfo(
        id: String?,
        api: HttpAPI<Any>,
        callback: HttpCallBack,
    ): Boolean {
        val request = AliyunIoTRequest(
            Scheme.HTTPS, "", StringConstantResource.AILYUN_REQUEST_UC_QUERYIDENTITYLIST,
            StringConstantResource.AILYUN_REQUEST_APIVERSION_04
        )
        val map = mapOf(StringConstantResource.AILYUN_REQUEST_IDENTITYIDS to listOf(id!!))
        // If mParams is null the map is not added, yet the request is still sent.
        request.mParams?.put(StringConstantResource.AILYUN_REQUEST_REQUEST, map)
        AliyunRequest.get().request(AliyunRequestResult(request, callback, api))
        return true
    }

    /**
     * Builds and sends the same identity-list query as quearyUserInfo, with the same null-id rule,
     * but returns false.
     */
    fun withoutPasswordLogin(id: String?, api: HttpAPI<Any>, callback: HttpCallBack): Boolean {
        val request = AliyunIoTRequest(
            Scheme.HTTPS, "", StringConstantResource.AILYUN_REQUEST_UC_QUERYIDENTITYLIST,
            StringConstantResource.AILYUN_REQUEST_APIVERSION_04
        )
        val map = mapOf(StringConstantResource.AILYUN_REQUEST_IDENTITYIDS to listOf(id!!))
        request.mParams?.put(StringConstantResource.AILYUN_REQUEST_REQUEST, map)
        AliyunRequest.get().request(AliyunRequestResult(request, callback, api))
        return false
    }

    /**
     * Only a message with what 0 triggers refreshAliyun; other messages are ignored.
     */
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                refreshAliyun()
            }
        }
    }
    /**
     * Counts failed refreshes in a row; it is set to 0 by setUserInfoBean and by a successful
     * refresh.
     */
    var refreshFailCount = 0
    /**
     * Runs in GlobalScope, so the work outlives any screen and the method returns before the
     * request completes. The result is posted to the tag as a Message whose what is the result's
     * requestType and whose obj is the result itself. showToast is sent as an attached value, not
     * as a query parameter.
     */
    fun checkUpdataVersion2(name: String, language: String, showToast: Boolean, tag: String) {
        GlobalScope.launch {
            val httpAPI = HttpAPI<VersionBean>(StringConstantResource.accountUrl, IntegerConstantResource.HTTP_TYPE_GET_UPDATA_VERSION)
            httpAPI.addParameter(StringConstantResource.REQUEST_TYPE, "Android")
                .addParameter(StringConstantResource.REQUEST_NAME, name)
                .addParameter(StringConstantResource.REQUEST_LANGUAGE, language)
                .addAttachedValue(StringConstantResource.IS_SHOW_ERRORSTRING, showToast)
            val newHttpResult = RequestHelp.mRequestHelp.getVersion(httpAPI)
            FlowBus.with<Any>(tag)
                .post(Message.obtain(null, newHttpResult.requestType, newHttpResult))
        }
    }

    fun setUserInfoBean(userInfoBean: UserInfo) {
        mUserInfo = userInfoBean
        if (userInfoBean != null) {
            refreshFailCount = 0
            // Clears any pending refresh so at most one refresh message is queued on handler.
            handler.removeCallbacksAndMessages(null)
            // 3300000 ms is 55 minutes, the delay before the first credential refresh.
            handler.sendEmptyMessageDelayed(0, 3300000L)
            // A null userId or token is stored as an empty string.
            updataSharedPreferences(mUserInfo?.userId?:"",mUserInfo?.token?:"")
        }
    }
    fun updataSharedPreferences(userId:String,token:String){
        val sharedPreferences = PreferenceUtil.getSharedPreferences("user_login")
        PreferenceUtil.setTidUid(sharedPreferences,userId ,token)
    }
    fun clean() {
        // Only drops the cached user; a refresh already scheduled on handler stays queued.
        mUserInfo = null
    }

    private fun refreshAliyun() {
        val ioTCredentialManage =
            IoTCredentialManageImpl.getInstance(SeeTvApplication.seeTvApplication as Application?)
        ioTCredentialManage?.asyncRefreshIoTCredential(object :
            IoTCredentialListener {
            override fun onRefreshIoTCredentialSuccess(ioTCredentialData: IoTCredentialData) {
                refreshFailCount = 0
                handler.removeCallbacksAndMessages(null)
                // Schedules the next refresh 55 minutes later, the same interval used by
                // setUserInfoBean.
                handler.sendEmptyMessageDelayed(0, 3300000L)
            }

            override fun onRefreshIoTCredentialFailed(ioTCredentialManageError: IoTCredentialManageError) {
                // A failure retries after 15000 ms (15 s), up to 10 times. So 11 failures in a row
                // end in EVENT_TYPE_TOKEN_ERROR; a success resets the count to 0.
                if (refreshFailCount < 10) {
                    refreshFailCount++
                    handler.removeCallbacksAndMessages(null)
                    handler.sendEmptyMessageDelayed(0, 15000)
                } else {
                    // No refresh is scheduled on this path, so refreshing stops until
                    // setUserInfoBean is called again.
                    FlowBus.with<Any>(MainActivity.TAG)
                        .post(Message.obtain(null, IntegerConstantResource.EVENT_TYPE_TOKEN_ERROR))
                }
            }
        })
    }
    companion object {
        /**
         * The getter creates the controller on first read, so it never returns null and the !! in
         * get cannot throw.
         */
        private var instance: UserInfoController? = null
            get() {
                if (field == null) {
                    field = UserInfoController()
                }
                return field
            }

        /**
         * Synchronized on the companion, so the first creation happens only once across threads.
         */
        @Synchronized
        fun get(): UserInfoController {
            return instance!!
        }
    }
}
