/*
 * Signs the user in without a code, in three asynchronous steps. withoutCodeLogin sends the user
 * id and token for an authorization code inside viewModelScope. loginToAliyun trades that code for
 * an Aliyun login and refreshes the IoT credential. It then starts a user info query with this
 * view model as the callback, so handleMessage finishes the chain by storing the merged UserInfo.
 * Every outcome reaches the welcome screen only as a Message posted on FlowBus under
 * WelcomeActivity.TAG. handleMessage depends on the attached-value keys that loginToAliyun sets on
 * the query.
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
import com.ixvanor.seeeasytv.bean.UserInfo
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import com.ixvanor.seeeasytv.controller.UserInfoController
import com.ixvanor.seeeasytv.flow.FlowBus
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.request.HttpCallBack
import com.ixvanor.seeeasytv.ui.activity.WelcomeActivity
import com.ixvanor.seeeasytv.util.HttpResultCodeToString
import com.ml.compose.request.request.RequestHelp
import kotlinx.coroutines.launch

/**
 * Welcome screen login: exchanges the user id and token for an OAuth code,
 * logs into the Aliyun IoT platform and reports the outcome on the welcome screen's bus.
 */
class WelcomeActivityViewModel : BaseViewModel(), HttpCallBack {

    /**
     * Returns true as soon as the coroutine is launched, so the return value says nothing about
     * the login. The real outcome arrives later on the bus. tid is sent as the token parameter and
     * uid as userId.
     */
    fun withoutCodeLogin(tid:String,uid:String):Boolean{
        try {
            viewModelScope.launch {
                // response_type=code asks the OAuth 2.0 endpoint for an authorization code rather
                // than a token. The remaining steps of this method read the returned code from
                // result.t.
                val httpParams = HttpAPI<AuthCodeBean>(StringConstantResource.oauth20Url,IntegerConstantResource.HTTP_TYPE_LOGIN_PASSWORD_FREE)
                httpParams.addParameter("userId",uid).addParameter("token",tid).addParameter("response_type","code")
                    .addParameter("client_id","YOUR_CLIENT_ID")
                    .parameterEncryption()
                // This call runs inside the coroutine. The returned HttpAPI carries requestResult,
                // the parsed AuthCodeBean in t, and errorMsg, which the branches below read or
                // overwrite.
                var result  = RequestHelp.mRequestHelp.withoutCodeLogin(httpParams)
                // A requestResult of HTTP_RESULT_FAIL is the failure case and is posted to the
                // welcome screen unchanged. Any other value counts as success, but only when an
                // auth code is present.
                if(result.requestResult == IntegerConstantResource.HTTP_RESULT_FAIL){
                    // The failed result is sent as the Message obj with requestType as what, so
                    // the screen gets the request's own error fields.
                    FlowBus.with<HttpAPI<AuthCodeBean>>(WelcomeActivity.TAG).post(
                        Message.obtain(
                            null,
                            result.requestType,
                            result
                        )
                    )
                }else {
                    // Both checks must pass. A null t, or an authCode that is null or of length 0
                    // (TextUtils.isEmpty covers both), falls to the else branch.
                    if(result.t != null && !TextUtils.isEmpty(result.t!!.authCode)){
                        loginToAliyun(result.t!!)
                    }else{
                        // A readable reason is set here because the request itself reported no
                        // error for the screen to show.
                        result.errorMsg = SeeTvApplication.resContext.resources.getString(R.string.login_oauth_lose)
                        // The result is forced to HTTP_RESULT_FAIL so the screen treats a success
                        // that has no auth code as a failed login.
                        result.requestResult = IntegerConstantResource.HTTP_RESULT_FAIL
                        FlowBus.with<HttpAPI<AuthCodeBean>>(WelcomeActivity.TAG).post(
                            Message.obtain(
                                null,
                                result.requestType,
                                result
                            )
                        )
                    }
                }
            }
        }catch (e :Exception){

        }
        return true
    }

    /**
     * The whole AuthCodeBean is captured by the callbacks, which lets userId, token, account and
     * serverSite reach the user info query after two asynchronous steps.
     */
    fun loginToAliyun(authCode:AuthCodeBean){
        LoginBusiness.authCodeLogin(authCode.authCode,  object:ILoginCallback {
            override fun onLoginSuccess() {
                // The credential manager is looked up with the application object. A null manager
                // sends the flow to the generic failure in the else branch.
                var manager = IoTCredentialManageImpl.getInstance(SeeTvApplication.seeTvApplication)
                if(manager != null) {
                    manager!!.asyncRefreshIoTCredential(object: IoTCredentialListener{
                        override fun onRefreshIoTCredentialSuccess(credentialData: IoTCredentialData) {
                            // ALIYUN_HTTP_QUERY_USER_INFO is the what that handleMessage matches.
                            // The attached values travel with the query and are read back there
                            // to fill UserInfo.
                            val mHttpAPI = HttpAPI<Any>("",IntegerConstantResource.ALIYUN_HTTP_QUERY_USER_INFO)
                            // These keys must match the ones handleMessage reads. "identifier"
                            // carries credentialData.identity and ends up in UserInfo.identity.
                            mHttpAPI.addAttachedValue("identifier",credentialData.identity).addAttachedValue("userId",authCode.userId)
                            .addAttachedValue("token",authCode.token).addAttachedValue("account",authCode.account)
                                .addAttachedValue("serverSite",authCode.serverSite)
                            // A false return means the query was not started, so no handleMessage
                            // call will follow and the failure is posted here. The suffix
                            // "(2000)1" distinguishes this case from the other "(2000)" failures.
                            if(!UserInfoController.get().quearyUserInfo(credentialData.identity, mHttpAPI,this@WelcomeActivityViewModel)){
                                FlowBus.with<HttpAPI<Any>>(WelcomeActivity.TAG).post(
                                    Message.obtain(
                                        null,
                                        IntegerConstantResource.HTTP_TYPE_LOGIN_PASSWORD_FREE,
                                        IntegerConstantResource.HTTP_RESULT_FAIL,
                                        0,
                                        SeeTvApplication.resContext.resources.getString(R.string.unknow_error)+"(2000)1"
                                    )
                                )
                            }
                        }

                        override fun onRefreshIoTCredentialFailed(errorInfo: IoTCredentialManageError?) {
                            // The credential error code is appended after "(2000)". A null
                            // errorInfo, or a null code, gives the suffix "(2000)-1".
                            FlowBus.with<HttpAPI<Any>>(WelcomeActivity.TAG).post(
                                Message.obtain(
                                    null,
                                    IntegerConstantResource.HTTP_TYPE_LOGIN_PASSWORD_FREE,
                                    IntegerConstantResource.HTTP_RESULT_FAIL,
                                    0,
                                    SeeTvApplication.resContext.resources!!.getString(R.string.unknow_error)+"(2000)"+(errorInfo?.errorCode?:-1)
                                )
                            )
                        }
                    })
                }else{
                    // A bare "(2000)" suffix with nothing after it marks the case where no
                    // credential manager was available.
                    FlowBus.with<HttpAPI<Any>>(WelcomeActivity.TAG).post(
                        Message.obtain(
                            null,
                            IntegerConstantResource.HTTP_TYPE_LOGIN_PASSWORD_FREE,
                            IntegerConstantResource.HTTP_RESULT_FAIL,
                            0,
                            SeeTvApplication.resContext.resources!!.getString(R.string.unknow_error)+"(2000)"
                        )
                    )
                }
            }

            // The failures posted in this method and in loginToAliyun share one shape: what is
            // HTTP_TYPE_LOGIN_PASSWORD_FREE, arg1 is HTTP_RESULT_FAIL, arg2 is 0 and obj is the
            // display text.
            override fun onLoginFailed(code: Int, msg: String?) {
                // The text from the code mapping is preferred, with msg as the fallback when the
                // mapping is empty. For example, code 5 with msg "x" and an empty mapping gives
                // "x(20005)*x". Because Kotlin string concatenation turns a null into "null", a
                // null msg shows up literally in the text.
                var errorMsg = HttpResultCodeToString.AilyunHttpErrorInfo(code)
                FlowBus.with<HttpAPI<Any>>(WelcomeActivity.TAG).post(
                    Message.obtain(
                        null,
                        IntegerConstantResource.HTTP_TYPE_LOGIN_PASSWORD_FREE,
                        IntegerConstantResource.HTTP_RESULT_FAIL,
                        0,
                        (if(TextUtils.isEmpty(errorMsg))msg else errorMsg)+"(2000"+code+")*"+msg
                    )
                )
            }
        })
    }

        // Receives the user info query result, stores the merged user info and reports success or failure
        override fun handleMessage(msg: Message): Boolean {
            // Only the user info query result is handled. Any other what falls through and still
            // returns true.
            when(msg.what){
                IntegerConstantResource.ALIYUN_HTTP_QUERY_USER_INFO->{
                    val mHttpAPI = (msg.obj as HttpAPI<Any>)
                    // arg1 HTTP_RESULT_SUCCESS marks a successful query. Success is posted as
                    // HTTP_TYPE_LOGIN_PASSWORD_FREE with arg1 HTTP_RESULT_SUCCESS and no text, while
                    // every failure uses arg1 HTTP_RESULT_FAIL.
                    if(msg.arg1 == IntegerConstantResource.HTTP_RESULT_SUCCESS){
                        // On success t is expected to hold an AliyunUserInfoBean, and the
                        // unchecked cast relies on that.
                        var result = mHttpAPI.t as AliyunUserInfoBean
                        // An existing UserInfo is updated in place, so any fields not assigned
                        // below keep their earlier values. When none exists, a new one is created.
                        var info = UserInfoController.get().userInfo?:UserInfo()
                        // The avatar comes from the Aliyun login session and stays unchanged when
                        // that session has no user info.
                        val aliBeanNow = LoginBusiness.getUserInfo()
                        if(aliBeanNow != null){
                            info.userAvatarUrl = aliBeanNow.userAvatarUrl
                        }
                        info.userNick = result.nickName
                        // These four values and identity come from the attached values that
                        // loginToAliyun put on the query, not from the query response.
                        info.userId = mHttpAPI.getAttachedValue("userId")
                        info.token = mHttpAPI.getAttachedValue("token")
                        info.serverSite = mHttpAPI.getAttachedValue("serverSite")
                        info.account = mHttpAPI.getAttachedValue("account")
                        info.aliyunAppKey = result.createAppKey
                        info.identity = mHttpAPI.getAttachedValue("identifier")
                        // The info is stored before success is posted, so the screen can read it
                        // as soon as it reacts.
                        UserInfoController.get().setUserInfoBean(info)
                        FlowBus.with<HttpAPI<Any>>(WelcomeActivity.TAG).post(
                            Message.obtain(
                                null,
                                IntegerConstantResource.HTTP_TYPE_LOGIN_PASSWORD_FREE,
                                IntegerConstantResource.HTTP_RESULT_SUCCESS,
                                0
                            )
                        )
                    }else{
                        // Unlike the other failures, this one carries no text, since obj is null.
                        FlowBus.with<HttpAPI<Any>>(WelcomeActivity.TAG).post(
                            Message.obtain(
                                null,
                                IntegerConstantResource.HTTP_TYPE_LOGIN_PASSWORD_FREE,
                                IntegerConstantResource.HTTP_RESULT_FAIL,
                                0,
                                null
                            )
                        )
                    }
                }
            }
            // Returns true whatever the message was.
            return true
        }
    }
