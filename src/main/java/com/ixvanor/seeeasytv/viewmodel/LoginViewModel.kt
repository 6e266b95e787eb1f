/*
 * Runs the login screen's requests: account and password login, the QR code login application and
 * status query, and the sign-in to the Aliyun IoT SDK with an auth code. The HTTP requests run in
 * viewModelScope through RequestHelp, and each resulting HttpAPI is posted to the fragment through
 * FlowBus under LoginFragment.TAG, with the request type as Message.what. loginToAliyun takes the
 * AuthCodeBean that a login request yields. It chains authCodeLogin, an IoT credential refresh and
 * a user info query whose result returns through handleMessage. handleMessage builds UserInfo from
 * that result and from values attached to the carrier HttpAPI, then stores it.
 */
package com.ixvanor.seeeasytv.viewmodel

import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialListener
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageError
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl
import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData
import com.aliyun.iot.aep.sdk.login.ILoginCallback
import com.aliyun.iot.aep.sdk.login.LoginBusiness
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.AliyunUserInfoBean
import com.ixvanor.seeeasytv.bean.AuthCodeBean
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.bean.LoginQrCodeInfoBean
import com.ixvanor.seeeasytv.bean.LoginQrCodeStatusBean
import com.ixvanor.seeeasytv.bean.UserInfo
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import com.ixvanor.seeeasytv.controller.UserInfoController
import com.ixvanor.seeeasytv.flow.FlowBus
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.request.HttpCallBack
import com.ixvanor.seeeasytv.ui.fragment.LoginFragment
import com.ixvanor.seeeasytv.util.HttpResultCodeToString
import com.ixvanor.seeeasytv.util.ToastUtils
import com.ixvanor.seeeasytv.util.Utils
import com.elvishew.xlog.XLog
import com.ml.compose.request.request.RequestHelp
import kotlinx.coroutines.launch

/**
 * Implements HttpCallBack so that it can be passed to UserInfoController.quearyUserInfo as the
 * receiver of the query result.
 */
class LoginViewModel : BaseViewModel(), HttpCallBack {
    /**
     * 登录
     *
     * @param account  登录帐号
     * @param password 登录密码
     * @return 返回登录结果
     */


    fun login(account: String, password: String): Boolean {
        // The returned value only says whether the coroutine was launched; the server's answer
        // arrives later as a FlowBus message.
        try {
            viewModelScope.launch {
                var httpAPI = HttpAPI<AuthCodeBean>(
                    StringConstantResource.oauth20Url,
                    IntegerConstantResource.HTTP_TYPE_LOGIN
                )
                httpAPI.addParameter("account", account)
                    .addParameter("password", password)
                    .addParameter("response_type", "code")
                    .addParameter("client_id", "YOUR_CLIENT_ID")
                    .addParameter("isoCode", "CN")
                    .parameterEncryption()
                // This suspends inside the coroutine, so the post below runs only after the
                // request has returned.
                val httpAPIResult = RequestHelp.mRequestHelp.login(httpAPI)
                // The fragment tells responses apart by what, which is the result's requestType,
                // and gets the whole result HttpAPI as obj.
                FlowBus.with<HttpAPI<*>>(LoginFragment.TAG)
                    .post(Message.obtain(null, httpAPIResult.requestType, httpAPIResult))
            }
        } catch (e: Exception) {
            return false
        }

        return true
    }

    // Result of the user info query started after the IoT credential refresh
    override fun handleMessage(msg: Message): Boolean {
        // ALIYUN_HTTP_QUERY_USER_INFO is the code of the carrier HttpAPI built in loginToAliyun,
        // so only the user info query result is handled here.
        if (msg.what == IntegerConstantResource.ALIYUN_HTTP_QUERY_USER_INFO) {
            // Posted before arg1 is checked, so the fragment gets EVENT_TYPE_DISMISS_LOADING_VIEW
            // with HTTP_TYPE_LOGIN on both success and failure.
            FlowBus.with<HttpAPI<*>>(LoginFragment.TAG).post(
                Message.obtain(
                    null,
                    IntegerConstantResource.EVENT_TYPE_DISMISS_LOADING_VIEW,
                    IntegerConstantResource.HTTP_TYPE_LOGIN,
                    0
                )
            )
            // This is the carrier HttpAPI built in loginToAliyun; on success its t holds the
            // queried AliyunUserInfoBean.
            val httpAPI = msg.obj as HttpAPI<Any>
            if (msg.arg1 == IntegerConstantResource.HTTP_RESULT_SUCCESS) {
                val aliyunUserInfo = httpAPI.t as AliyunUserInfoBean
                // The stored user info is updated in place when it exists, so any field not
                // assigned below keeps its earlier value.
                val userInfo = UserInfoController.get().userInfo ?: UserInfo()
                val aliyunLoginUserInfo = LoginBusiness.getUserInfo()
                // When the SDK returns no user info, the avatar URL already stored is kept.
                if (aliyunLoginUserInfo != null) {
                    userInfo.userAvatarUrl = aliyunLoginUserInfo.userAvatarUrl
                }
                userInfo.userNick = aliyunUserInfo.nickName
                // The keys match those used by addAttachedValue in loginToAliyun; note that
                // "identifier" is stored as identity.
                userInfo.userId = httpAPI.getAttachedValue("userId")
                userInfo.token = httpAPI.getAttachedValue("token")
                userInfo.serverSite = httpAPI.getAttachedValue("serverSite")
                userInfo.account = httpAPI.getAttachedValue("account")
                userInfo.aliyunAppKey = aliyunUserInfo.createAppKey
                userInfo.identity = httpAPI.getAttachedValue("identifier")
                // The info is stored before EVENT_TYPE_ALIYUN_LOGIN_OVER is posted, so a listener
                // that reads UserInfoController on that event sees the new values.
                UserInfoController.get().setUserInfoBean(userInfo)
                FlowBus.with<HttpAPI<*>>(LoginFragment.TAG).post(
                    Message.obtain(
                        null,
                        IntegerConstantResource.EVENT_TYPE_ALIYUN_LOGIN_OVER,
                        IntegerConstantResource.HTTP_RESULT_SUCCESS,
                        0
                    )
                )
            } else {
                // On failure only a toast is shown; no EVENT_TYPE_ALIYUN_LOGIN_OVER message is posted.
                ToastUtils.getToastUtils()
                    .showToast(SeeTvApplication.getSeeTvApplicationContext(), httpAPI.errorMsg)
            }
        }
        // Returns true for every message, including codes that are not handled here.
        return true
    }

    /**
     * Builds a status request for a scanned QR token. The deviceId comes from Utils.getUUID(), the
     * same source getScanInfo uses for its application request.
     */
    fun qrCodeLogin(qrToken: String) {
        var httpAPI = HttpAPI<LoginQrCodeStatusBean>(
            StringConstantResource.accountUrl,
            IntegerConstantResource.HTTP_TYPE_QR_CODE_LOGIN
        )
        httpAPI
            .addParameter("token", qrToken)
            .addParameter("deviceId", Utils.getUUID())
            .parameterEncryption()
        qrCodeLogin(
            httpAPI
        )
    }

    /**
     * Takes a request that is already built, so the same HttpAPI can be sent again without being
     * rebuilt; the result is posted under its requestType.
     */
    fun qrCodeLogin(httpAPI: HttpAPI<LoginQrCodeStatusBean>) {
        try {
            viewModelScope.launch {
                var httpAPIResult = RequestHelp.mRequestHelp.qrCodeLogin(httpAPI)
                FlowBus.with<HttpAPI<*>>(LoginFragment.TAG)
                    .post(Message.obtain(null, httpAPIResult.requestType, httpAPIResult))
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Asks for a QR code login application with action "login". The result is posted under its
     * requestType, and the function returns true on every path.
     */
    fun getScanInfo(): Boolean {
        try {
            viewModelScope.launch {
                var httpAPI = HttpAPI<LoginQrCodeInfoBean>(
                    StringConstantResource.accountUrl,
                    IntegerConstantResource.HTTP_TYPE_QR_CODE_APPLICATION
                )
                httpAPI.addParameter("action", "login")
                    .addParameter("deviceId", Utils.getUUID())
                    .parameterEncryption()
                var httpAPIResult = RequestHelp.mRequestHelp.qrCodeApplication(httpAPI)
                FlowBus.with<HttpAPI<*>>(LoginFragment.TAG).post(
                    Message.obtain(
                        null,
                        httpAPIResult.requestType,
                        httpAPIResult
                    )
                )
            }
        } catch (e: Exception) {

        }


        return true
    }

    /**
     * Failures in every branch are posted as HTTP_TYPE_LOGIN with arg1 HTTP_RESULT_FAIL and an
     * error string in obj.
     */
    fun loginToAliyun(authCode: AuthCodeBean) {
        // Nothing is returned; every outcome of the SDK login, credential refresh and user info
        // query reaches the fragment only through FlowBus messages.
        LoginBusiness.authCodeLogin(authCode.authCode, object : ILoginCallback {
            override fun onLoginSuccess() {
                //获取三元组
                val credentialManager: IoTCredentialManageImpl? =
                    IoTCredentialManageImpl.getInstance(SeeTvApplication.getSeeTvApplication())
                // A null manager means no credential refresh can start, so the else branch posts a
                // failure with the "(2000)" suffix.
                if (credentialManager != null) {
                    credentialManager.asyncRefreshIoTCredential(object : IoTCredentialListener {
                        override fun onRefreshIoTCredentialSuccess(ioTCredentialData: IoTCredentialData) {
                            // The empty URL means this HttpAPI only carries the values
                            // handleMessage reads back; ALIYUN_HTTP_QUERY_USER_INFO routes the
                            // query result there.
                            val httpAPI = HttpAPI<Any>("", IntegerConstantResource.ALIYUN_HTTP_QUERY_USER_INFO)
                            httpAPI.addAttachedValue("identifier", ioTCredentialData.identity)
                                .addAttachedValue("userId", authCode.userId)
                                .addAttachedValue("token", authCode.token)
                                .addAttachedValue("account", authCode.account)
                                .addAttachedValue("serverSite", authCode.serverSite)
                            // A false return is treated as failure and posted here with the suffix
                            // "(2000)1". Otherwise the outcome arrives later in handleMessage,
                            // which receives the carrier HttpAPI built above.
                            if (UserInfoController.get().quearyUserInfo(
                                    ioTCredentialData.identity,
                                    httpAPI,
                                    this@LoginViewModel
                                ) == false
                            ) {
                                FlowBus.with<HttpAPI<*>>(LoginFragment.TAG)
                                    .post(
                                        Message.obtain(
                                            null,
                                            IntegerConstantResource.HTTP_TYPE_LOGIN,
                                            IntegerConstantResource.HTTP_RESULT_FAIL,
                                            0,
                                            SeeTvApplication.getResContext()
                                                .getResources()
                                                .getString(R.string.unknow_error) + "(2000)1"
                                        )
                                    )
                            }
                        }

                        // The error code is appended to the message. For example, code 7 gives
                        // "…(2000)7", and a null error gives "…(2000)-1".
                        override fun onRefreshIoTCredentialFailed(error: IoTCredentialManageError?) {
                            FlowBus.with<HttpAPI<*>>(LoginFragment.TAG)
                                .post(
                                    Message.obtain(
                                        null,
                                        IntegerConstantResource.HTTP_TYPE_LOGIN,
                                        IntegerConstantResource.HTTP_RESULT_FAIL,
                                        0,
                                        SeeTvApplication.getResContext()
                                            .getResources()
                                            .getString(R.string.unknow_error) + "(2000)" + (error?.errorCode
                                            ?: -1)
                                    )
                                )
                        }
                    })
                } else {
                    XLog.e("55")
                    // The suffix is "(2000)" with no code, which separates this case from the
                    // credential refresh failures.
                    FlowBus.with<HttpAPI<*>>(LoginFragment.TAG).post(
                        Message.obtain(
                            null,
                            IntegerConstantResource.HTTP_TYPE_LOGIN,
                            IntegerConstantResource.HTTP_RESULT_FAIL,
                            0,
                            SeeTvApplication.getResContext()
                                .getResources()
                                .getString(R.string.unknow_error) + "(2000)"
                        )
                    )
                }
            }

            override fun onLoginFailed(code: Int, errorMessage: String?) {
                // When the code has no mapped text, the SDK message is shown first. For example,
                // code 401 with message "bad" and no mapping gives "bad(2000401)*bad", and the raw
                // message is always appended after "*".
                val errorInfo = HttpResultCodeToString.AilyunHttpErrorInfo(code)
                val result =
                    "${if (TextUtils.isEmpty(errorInfo)) errorMessage else errorInfo}(2000${code})*${errorMessage}"
                FlowBus.with<HttpAPI<*>>(LoginFragment.TAG).post(
                    Message.obtain(
                        null,
                        IntegerConstantResource.HTTP_TYPE_LOGIN,
                        IntegerConstantResource.HTTP_RESULT_FAIL,
                        0,
                        result
                    )
                )
            }
        })
    }
}
