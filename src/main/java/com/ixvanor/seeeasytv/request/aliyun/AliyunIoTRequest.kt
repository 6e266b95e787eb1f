package com.ixvanor.seeeasytv.request.aliyun

import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme

/**
 * Blank strings and a null mParams are left out of the built IoTRequest.
 */
data class AliyunIoTRequest(
    var mScheme: Scheme = Scheme.HTTPS, //协议类型，可选值为 Scheme.HTTP 或 Scheme.HTTPS
    val mHost: String = "", //域名
    val mPath: String = "", //path
    val mAPIVersion: String = "", //API 版本
    val mAuthType: String = "", //API 认证类型
    val mMockType: String = "", //mock 类型
    val mId: String = "", //id
    val mParams: MutableMap<String, Any?>? = mutableMapOf() //参数内容
)
