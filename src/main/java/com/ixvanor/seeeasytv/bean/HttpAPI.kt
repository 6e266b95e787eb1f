/*
 * Holds one request's URL, type, parameters, side values and outcome fields. The adders store into
 * maps and return the same instance so calls can chain. Parameters added after parameterEncryption
 * are not seen by that call.
 */
package com.ixvanor.seeeasytv.bean

import com.ixvanor.seeeasytv.util.EncryptionUtil3
import org.json.JSONObject

data class HttpAPI<T>(
        val baseUrl: String,
        val requestType: Int) {
    var t:T? = null
    var requestResult: Int = 0
    var resultCode: Int = 0
    var requestMap: MutableMap<String, Any> = mutableMapOf<String, Any>()
    var attachedValueMap: MutableMap<String, Any> = mutableMapOf<String, Any>()
    var errorMsg: String = ""
    var failCount: Int = 0

    fun addParameter(key: String, valueParam: Any): HttpAPI<T> {
        requestMap[key] = valueParam
        return this
    }

    fun addAttachedValue(key: String, valueParam: Any): HttpAPI<T> {
        attachedValueMap[key] = valueParam
        return this
    }

    fun getParameterString(key: String): String {
        // A missing key yields an empty string rather than null.
        return requestMap[key]?.toString() ?: ""
    }

    fun getAttachedValue(key: String): String {
        // This works like getParameterString but reads attachedValueMap, which parameterToJson
        // never includes.
        return attachedValueMap[key]?.toString() ?: ""
    }

    fun parameterEncryption(): HttpAPI<T> {
        EncryptionUtil3.parameterEncryption(requestMap)
        return this
    }


    fun parameterToJson(): JSONObject {
        return JSONObject(requestMap)
    }
}
