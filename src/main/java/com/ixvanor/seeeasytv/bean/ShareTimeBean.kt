package com.ixvanor.seeeasytv.bean

import com.google.gson.annotations.SerializedName

/**
 * 分享设备时间表bean
 */
data class ShareTimeBean(
    @SerializedName("start")
    var start :String = "",
    @SerializedName("end")
    var end :String = "",
)
