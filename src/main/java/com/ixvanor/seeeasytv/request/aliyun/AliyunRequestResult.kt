/*
 * Builds an IoTRequest from an AliyunIoTRequest at construction and, as that request's
 * IoTCallback, turns the outcome into an update of httpAPI for an HttpCallBack. A response with
 * code 200 goes to a parser chosen by httpAPI.requestType. Any other code, a parse that returns
 * false, or a transport failure goes through the formatFail overloads, which set errorMsg,
 * requestResult and resultCode. Both paths end in back, which posts a Message carrying that same
 * HttpAPI object to the main thread.
 */
package com.ixvanor.seeeasytv.request.aliyun

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.request.HttpCallBack
import com.ixvanor.seeeasytv.util.HttpParseUtil
import com.ixvanor.seeeasytv.util.HttpResultCodeToString
import com.ml.compose.request.request.RequestHelp

class AliyunRequestResult(m: AliyunIoTRequest, callback: HttpCallBack?, type:HttpAPI<Any>):
    IoTCallback {

    var httpAPI: HttpAPI<Any>
    lateinit var request:IoTRequest
    var callback :HttpCallBack? =null
    var mAliyunIoTRequest:AliyunIoTRequest = m

    /**
     * This block runs after mAliyunIoTRequest's initializer, so creatIoTRequest can read it;
     * httpAPI is not yet assigned at that point and must not be read there.
     */
    init {
        this.callback = callback
        creatIoTRequest()
        httpAPI = type
    }


    override fun onFailure(ioTRequest: IoTRequest?, exception: Exception?) {
        callback?.let {
             // Whatever whatException returns is turned into text, and null becomes an empty
             // string, which formatFail replaces with the unknown-error text and code -1.
             var what =RequestHelp.whatException(exception)
            formatFail(what?.toString() ?: "")
        }
    }

    override fun onResponse(ioTRequest: IoTRequest?, ioTResponse: IoTResponse?) {
        formatResult(ioTResponse)
    }

    private fun formatResult(response: IoTResponse?) {
        callback?.let {
            // A null response yields -1 and so is reported as a failure with errorCode -1; a code
            // of 404, for example, becomes formatFail(404).
            val code = response?.code?:-1
            if (code==200)
            // If data is null, toString yields the string "null", and that is what the parser
            // receives.
            formatSeccuss(response?.data.toString())
            else formatFail(code)
        }
    }

    private fun formatSeccuss(responseData: String) {
        // 按请求类型解析返回数据
        val result = when(httpAPI.requestType){
            IntegerConstantResource.ALIYUN_HTTP_QUERY_USER_INFO->{
                HttpParseUtil.parseAliyunQueryUserInfo(httpAPI,responseData)
            }
            IntegerConstantResource.ALIYUN_HTTP_LIST_BINDING_BY_ACCOUNT->{
                HttpParseUtil.parseDeviceList(httpAPI,responseData)
            }
            IntegerConstantResource.ALIYUN_HTTP_DELETE_DEVICE->{
                HttpParseUtil.parseDeleteDevice(httpAPI,responseData)
            }
            IntegerConstantResource.ALIYUN_HTTP_GET_DEVICE_PROPERTY->{
                HttpParseUtil.parseDeviceProperty(httpAPI,responseData)
            }
            IntegerConstantResource.ALIYUN_HTTP_GET_CHILD_DEVICE->{
                HttpParseUtil.parseDeviceChild(httpAPI,responseData)
            }
            IntegerConstantResource.ALIYUN_HTTP_GET_DEVICE_OFFLINE_TIME->{
                HttpParseUtil.parseDeviceOfflineTime(httpAPI,responseData)
            }
            else -> {
                false}
        }
        // An unmatched requestType counts as false, so, like a failed parse, it is reported with
        // the failed_obtain_user_information text and errorCode -1.
        if (result)
            back()
        else
            formatFail(SeeTvApplication.getResContext().resources.getString(R.string.failed_obtain_user_information))
    }

    private fun back(){
        // Posting defers delivery even when already on the main thread, so handleMessage always
        // runs on the main looper after the current work; callback is checked again when the post
        // runs.
        Handler(Looper.getMainLooper()).post {
            callback?.let {
                val message = Message.obtain().apply {
                    what=httpAPI.requestType
                    arg1 = httpAPI.requestResult
                    obj = httpAPI
                }
                it.handleMessage(message)

            }

        }
    }
    /**
     * Takes the message text for the code from HttpResultCodeToString and keeps the code itself as
     * resultCode.
     */
    fun formatFail(errorCode:Int){
        formatFail(HttpResultCodeToString.AilyunHttpErrorInfo(errorCode),errorCode)
    }
    fun formatFail(str: String){
        formatFail(str,-1)
    }
    /**
     * A null or empty str becomes the unknown-error text. HTTP_RESULT_FAIL marks failure, and
     * errorCode is -1 when no HTTP code exists.
     */
    fun formatFail(str: String,errorCode:Int){
        var msg = str
        if (TextUtils.isEmpty(msg)){
            msg = SeeTvApplication.getResContext().resources.getString(R.string.unknow_error)
        }
        httpAPI.errorMsg = msg
        httpAPI.requestResult = IntegerConstantResource.HTTP_RESULT_FAIL
        httpAPI.resultCode = errorCode
        back()
    }

    fun creatIoTRequest(){
        val builder = IoTRequestBuilder()
        // Empty strings are skipped, leaving the builder's own value for that field, and a null
        // mParams is skipped the same way.
        if (mAliyunIoTRequest?.mScheme != null) {
            builder.setScheme(mAliyunIoTRequest?.mScheme)
        }
        if (!TextUtils.isEmpty(mAliyunIoTRequest?.mAPIVersion)) {
            builder.setApiVersion(mAliyunIoTRequest?.mAPIVersion)
        }
        if (!TextUtils.isEmpty(mAliyunIoTRequest?.mPath)) {
            builder.setPath(mAliyunIoTRequest?.mPath)
        }
        if (!TextUtils.isEmpty(mAliyunIoTRequest?.mHost)) {
            builder.setHost(mAliyunIoTRequest?.mHost)
        }
        if (!TextUtils.isEmpty(mAliyunIoTRequest?.mAuthType)) {
            builder.setAuthType(mAliyunIoTRequest?.mAuthType)
        }
        if (mAliyunIoTRequest?.mParams != null) {
            builder.setParams(mAliyunIoTRequest?.mParams)
        }
        // Assigns the lateinit request that AliyunRequest.request sends, and it is always set
        // because init calls this method.
        request = builder.build()
    }
}
