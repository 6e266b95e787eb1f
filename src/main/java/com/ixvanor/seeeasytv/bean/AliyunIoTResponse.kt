/*
 * Carries one IoT reply's id, numeric code, messages and text or byte payload; only rawData has no
 * default, so callers must always pass it.
 */
package com.ixvanor.seeeasytv.bean

data class AliyunIoTResponse(
    var id : String? = null,
    var code: Int = 0,
    var message: String? = null,
    var localizedMsg: String? = null,
    var data : String? = null,
    var rawData: ByteArray?,
)
