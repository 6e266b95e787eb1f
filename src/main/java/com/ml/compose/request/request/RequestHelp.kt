/*
 * Runs each server call for the app and folds either the JSON reply or any failure into the same
 * HttpAPI object, which each public method fills in and returns. Each call gets a Retrofit service
 * for request.baseUrl from RetrofitController. It sends the request's parameters, either as named
 * string arguments or as one JSON body, and runs inside executeHttp. executeHttp turns any thrown
 * failure into a synthetic body through whatException. resultPreprocessing then sets
 * requestResult, resultCode and errorMsg, and the HttpParseUtil parser runs only after a zero
 * resultCode. Some calls downgrade a parser failure through parseFail.
 */
package com.ml.compose.request.request

import android.net.ParseException
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.AuthCodeBean
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.bean.LoginQrCodeInfoBean
import com.ixvanor.seeeasytv.bean.LoginQrCodeStatusBean
import com.ixvanor.seeeasytv.bean.OurDeviceInfoBean
import com.ixvanor.seeeasytv.bean.VersionBean
import com.ixvanor.seeeasytv.bean.VirtuaDeviceBean
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.util.HttpParseUtil
import com.ixvanor.seeeasytv.util.HttpResultCodeToString
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import retrofit2.HttpException

/**
 * Holds no instance fields; every method reads and writes only the HttpAPI it is given, so the
 * outcome of a call lives entirely in that object.
 */
class RequestHelp {

    /**
     * HTTP status codes that whatException compares with HttpException.code() to choose a
     * localized message.
     */
    companion object {
        // 服务器 请求超时
        const val GATEWAY_TIMEOUT = 504

        // 客户端 请求超时
        const val REQUEST_TIMEOUT = 408

        // 内部服务器错误
        const val INTERNAL_SERVER_ERROR = 500

        // 禁止服务器接受请求
        const val FORBIDDEN = 403

        // 未授权
        const val UNAUTHORIZED = 401

        // 服务器停止
        const val BAD_GATEWAY = 502

        // 找不到请求对象
        const val NOT_FOUND = 404

        // 服务请求不可用
        const val SERVICE_UNAVAILABLE = 503

        /**
         * Built on first access; SYNCHRONIZED makes racing first accesses share one instance
         * instead of each creating its own.
         */
        val mRequestHelp: RequestHelp by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { RequestHelp() }

        // 分析异常
        fun whatException(e: Throwable?): String {
            // Builds user-facing text from the resources of SeeTvApplication.resContext. For
            // example, ConnectException("refused") gives the network_connection_error text, a
            // newline, then "refused". A null e falls through to the last branch, where e?.message
            // is null and is appended as the text "null".
            return when (e) {
                is HttpException -> {
                    // Only the listed codes are mapped. For example, 404 gives the network_error
                    // text followed by ":404", while 504 gives the server_busy text with no code
                    // appended.
                    when (e.code()) {
                        GATEWAY_TIMEOUT -> SeeTvApplication.resContext.resources.getString(R.string.server_busy)
                        // 401 and 408 share the network_error text, with the status code appended.
                        UNAUTHORIZED, REQUEST_TIMEOUT -> SeeTvApplication.resContext.resources.getString(R.string.network_error) + ":" + e.code()
                        INTERNAL_SERVER_ERROR -> SeeTvApplication.resContext.resources.getString(R.string.system_error) + ":" + e.code()
                        BAD_GATEWAY, SERVICE_UNAVAILABLE, FORBIDDEN, NOT_FOUND -> SeeTvApplication.resContext.resources.getString(R.string.network_error) + ":" + e.code()
                        else -> ""
                    }
                }
                is JsonParseException,
                is JSONException,
                is ParseException -> {
                    // Gson, org.json and android.net parse failures all give the same parse_error
                    // text and carry no detail from the exception.
                    SeeTvApplication.resContext.resources.getString(R.string.parse_error)

                }
                is ConnectException -> {
                    // The exception's own message follows on a new line, so the text ends in
                    // "null" when the exception has no message.
                    SeeTvApplication.resContext.resources.getString(R.string.network_connection_error) + "\n" + e.message
                }

                is SocketTimeoutException -> {
                    SeeTvApplication.resContext.resources.getString(R.string.network_connection_timeout) + "\n" + e.message
                }
                else -> {
                    SeeTvApplication.resContext.resources.getString(R.string.network_anomaly) + "\n" + e?.message
                }
            }
        }
    }


    /**
     * Reads each login parameter by name from the request and passes it as a separate argument.
     * The AuthCodeBean is parsed only when resultPreprocessing accepted the body; otherwise the
     * returned request carries the failure fields.
     */
    suspend fun login(request: HttpAPI<AuthCodeBean>): HttpAPI<AuthCodeBean> {
        val jsonObject = executeHttp {
            // The service lookup runs inside the executeHttp block, so a failure here is caught
            // and described by whatException like a failed call.
            val api = RetrofitController.mRetrofitController.getHttpService(request.baseUrl)
            api.login(
                request.getParameterString("response_type"),
                request.getParameterString("client_id"),
                request.getParameterString("account"),
                request.getParameterString("password"),
                request.getParameterString("state"),
                request.getParameterString("encode"),
                request.getParameterString("isoCode")
            )
        }
        if (resultPreprocessing(request, jsonObject)) {
            HttpParseUtil.parseLogin(request, jsonObject as JsonObject)
        }
        return request
    }

    /**
     * Same flow as login, with userId and token identifying the caller. The device list is parsed
     * into the request only after a zero resultCode.
     */
    suspend fun getCustomizelist(request: HttpAPI<ArrayList<VirtuaDeviceBean>>): HttpAPI<ArrayList<VirtuaDeviceBean>> {
        val jsonObject = executeHttp {
            val api = RetrofitController.mRetrofitController.getHttpService(request.baseUrl)
            api.getCustomizelist(
                request.getParameterString("userId"),
                request.getParameterString("token"),
                request.getParameterString("state"),
                request.getParameterString("encode"),
            )
        }
        if (resultPreprocessing(request, jsonObject)) {
            HttpParseUtil.parseCustomizelist(request, jsonObject as JsonObject)
        }
        return request
    }

    /**
     * Logs in with a userId and token instead of an account and password. The reply goes through
     * the same parseLogin as login, so both fill the AuthCodeBean the same way.
     */
    suspend fun withoutCodeLogin(request: HttpAPI<AuthCodeBean>): HttpAPI<AuthCodeBean> {
        val jsonObject = executeHttp {
            val api = RetrofitController.mRetrofitController.getHttpService(request.baseUrl)
            api.withoutCodeLogin(
                request.getParameterString("response_type"),
                request.getParameterString("client_id"),
                request.getParameterString("userId"),
                request.getParameterString("token"),
                request.getParameterString("state"),
                request.getParameterString("encode"),
            )
        }
        if (resultPreprocessing(request, jsonObject)) {
            HttpParseUtil.parseLogin(request, jsonObject as JsonObject)
        }
        return request
    }

    suspend fun getVersion(request: HttpAPI<VersionBean>): HttpAPI<VersionBean> {
        val jsonObject = executeHttp {
            val api = RetrofitController.mRetrofitController.getHttpService(request.baseUrl)
            // No token or userId is sent; type, name and language alone describe the version
            // query.
            api.getVersion(
                request.getParameterString("type"),
                request.getParameterString("name"),
                request.getParameterString("language")
            )
        }
        if (resultPreprocessing(request, jsonObject)) {
            // The server reported success but the payload did not parse, so the request is
            // downgraded to an HTTP_RESULT_CODE_FOR_UNKNOW failure with the parse-error text.
            if (!HttpParseUtil.parseVersion(request, jsonObject as JsonObject)) {
                parseFail(request, SeeTvApplication.resContext.resources.getString(R.string.parse_error))
            }
        }
        return request
    }

    /**
     * Like getVersion, a parser rejection after a zero resultCode leaves the request failed with
     * the parse_error text.
     */
    suspend fun getOurServiceDeviceList(request: HttpAPI<ArrayList<OurDeviceInfoBean>>): HttpAPI<ArrayList<OurDeviceInfoBean>> {
        val jsonObject = executeHttp {
            val api = RetrofitController.mRetrofitController.getHttpService(request.baseUrl)
            api.getOurServiceDeviceList(
                request.getParameterString("token"),
                request.getParameterString("userId"),
                request.getParameterString("state"),
                request.getParameterString("encode")
            )
        }
        if (resultPreprocessing(request, jsonObject)) {
            if (!HttpParseUtil.parseOurDeviceInfo(request, jsonObject as JsonObject)) {
                parseFail(request, SeeTvApplication.resContext.resources.getString(R.string.parse_error))
            }
        }
        return request

    }

    /**
     * Sends every request parameter as one JSON body. There is no payload to parse, so the boolean
     * from resultPreprocessing is dropped and the outcome is read from requestResult on the
     * returned request.
     */
    suspend fun deleteSharedDevice(request: HttpAPI<Any>): HttpAPI<Any> {

        val jsonObject = executeHttp {
            val api = RetrofitController.mRetrofitController.getHttpService(request.baseUrl)
            api.deleteSharedDevice(
                request.parameterToJson().toString().toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            )
        }
        resultPreprocessing(request, jsonObject)
        return request
    }

    /**
     * Asks for login QR code info with a JSON body. LoginQrCodeInfoBean is filled in only when
     * both the resultCode check and the parser succeed.
     */
    suspend fun qrCodeApplication(request: HttpAPI<LoginQrCodeInfoBean>): HttpAPI<LoginQrCodeInfoBean> {
        val jsonObject = executeHttp {
            val api = RetrofitController.mRetrofitController.getHttpService(request.baseUrl)
            api.qrCodeApplication(
                request.parameterToJson().toString().toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            )
        }
        if (resultPreprocessing(request, jsonObject)) {
            if (!HttpParseUtil.parseLoginQrCodeInfoBean(request, jsonObject as JsonObject)) {
                parseFail (request, SeeTvApplication.resContext.resources. getString(R.string.parse_error))
            }
        }
        return request
    }

    /**
     * Asks for the QR login status through api.loginQrCodeStatusBean. The result and any failure
     * are written into the request that is passed in and returned.
     */
    suspend fun qrCodeLogin(request: HttpAPI<LoginQrCodeStatusBean>): HttpAPI<LoginQrCodeStatusBean> {
        val jsonObject = executeHttp {
            val api = RetrofitController.mRetrofitController.getHttpService(request.baseUrl)
            api.loginQrCodeStatusBean(
                request.parameterToJson().toString().toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            )
        }
        if (resultPreprocessing(request, jsonObject)) {
            if (!HttpParseUtil.parseLoginQrCodeStatusBean(request, jsonObject as JsonObject)) {
                parseFail (request, SeeTvApplication.resContext.resources. getString(R.string.parse_error))
            }
        }
        return request
    }

    /**
     * Removes a device using the parameters as a JSON body. As in deleteSharedDevice, only the
     * request's result fields report the outcome.
     */
    suspend fun deletOurServiceDevice(request: HttpAPI<Any>): HttpAPI<Any> {
        val jsonObject = executeHttp {
            val api = RetrofitController.mRetrofitController.getHttpService(request.baseUrl)
            api.deletDeviceToOurSevice(
                request.parameterToJson().toString().toRequestBody(
                        "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            )
        }
        resultPreprocessing(request, jsonObject)
        return request
    }

    /**
     * Adds a device and, like the delete calls, parses no payload from the reply.
     */
    suspend fun addOurServiceDevice(request: HttpAPI<Any>): HttpAPI<Any> {
        val jsonObject = executeHttp {
            // The parameters are serialized inside the block, so any exception from building the
            // JSON is also turned into an HTTP_RESULT_CODE_FOR_NETWORK result.
            val reqMap = request.parameterToJson()
            val api = RetrofitController.mRetrofitController.getHttpService(request.baseUrl)
            api.addOurServiceDevice(
                reqMap.toString().toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                ))
        }
        resultPreprocessing(request, jsonObject)
        return request
    }
    /**
     * Returns true only for a JSON object whose resultCode is 0. Every other case leaves
     * requestResult at HTTP_RESULT_FAIL with a result code and message set on the request. Callers
     * rely on the true case when they cast the element to JsonObject.
     */
    private fun <T> resultPreprocessing(request: HttpAPI<T>, jsonObject: JsonElement): Boolean {
        // A body that is not an object, or that lacks resultCode, is recorded as
        // HTTP_RESULT_CODE_FOR_UNKNOW with the generic unknown-error text.
        if (jsonObject.isJsonObject) {
            val json = jsonObject as JsonObject
            if (json.has("resultCode")) {
                // For example, {"resultCode":0} returns true. {"resultCode":12} sets
                // HTTP_RESULT_FAIL, stores 12 as resultCode and takes errorMsg from
                // HttpCodeToString(12).
                val resultCode = json.get("resultCode").asInt
                if (resultCode == 0) {
                    // On success only requestResult is set, and resultCode and errorMsg keep any
                    // earlier values. A request object that is reused should therefore be judged
                    // by requestResult.
                    request.requestResult = IntegerConstantResource.HTTP_RESULT_SUCCESS
                    return true
                } else {
                    request.requestResult = IntegerConstantResource.HTTP_RESULT_FAIL
                    request.resultCode = resultCode
                    // HTTP_RESULT_CODE_FOR_NETWORK comes from executeHttp and always carries its
                    // own errorString. For it and for HTTP_RESULT_CODE_FOR_UNKNOW, the body's text
                    // is used instead of the code-to-string lookup.
                    if (resultCode == IntegerConstantResource.HTTP_RESULT_CODE_FOR_NETWORK || resultCode == IntegerConstantResource.HTTP_RESULT_CODE_FOR_UNKNOW) {
                        request.errorMsg = json.get("errorString").asString
                    } else {
                        // For server codes any errorString in the body is ignored, and the message
                        // comes only from the code lookup.
                        request.errorMsg = HttpResultCodeToString.HttpCodeToString(resultCode)
                    }
                }
            } else {
                parseFail(request)
            }
        } else {
            parseFail(request)
        }
        return false
    }
    /**
     * Both overloads mark the request failed with code HTTP_RESULT_CODE_FOR_UNKNOW.
     * resultPreprocessing treats that code as carrying its own message.
     */
    fun parseFail(request: HttpAPI<*>) {
        request.requestResult = IntegerConstantResource.HTTP_RESULT_FAIL
        request.resultCode = IntegerConstantResource.HTTP_RESULT_CODE_FOR_UNKNOW
        request.errorMsg = SeeTvApplication.resContext.resources.getString(R.string.unknow_error)
    }

    /**
     * Used after a zero resultCode when a parser rejects the payload, with the parse_error text
     * passed in as error.
     */
    fun parseFail(request: HttpAPI<*>, error: String) {
        request.requestResult = IntegerConstantResource.HTTP_RESULT_FAIL
        request.resultCode = IntegerConstantResource.HTTP_RESULT_CODE_FOR_UNKNOW
        request.errorMsg = error
    }

    /**
     * On success the block's element is returned unchanged, whatever kind of JSON it is. The
     * fallback object is created fresh for each call and is returned only after a caught failure.
     */
    suspend fun executeHttp(block: suspend () -> JsonElement): JsonElement {
        val json = JsonObject()
        try {
            // Every Throwable from the call but a cancellation is caught here, so callers always get
            // a JsonElement back and never an exception; a cancelled caller stays cancelled.
            return block()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // A failure becomes a synthetic body with resultCode HTTP_RESULT_CODE_FOR_NETWORK and a
            // readable errorString. resultPreprocessing then copies that text into the request's
            // error message.
            val result: String = whatException(e)
            // For example, SocketTimeoutException("timeout") yields an object with resultCode
            // HTTP_RESULT_CODE_FOR_NETWORK and errorString set to the network_connection_timeout
            // text, a newline and "timeout".
            json.addProperty("resultCode", IntegerConstantResource.HTTP_RESULT_CODE_FOR_NETWORK)
            json.addProperty("errorString", result)
        }
        return json
    }
}
