package com.ixvanor.seeeasytv.bean

import com.google.gson.annotations.SerializedName

/**
 * Describe:用户设备分组
 */
data class VirtuaDeviceBean(
    @SerializedName("id")
    var groupId: String = "",
    @SerializedName("name")
    var groupName: String = "",
    @SerializedName("userId")
    var userId: String = "",
    @SerializedName("firsttime")
    var firsttime: String = "",
    @SerializedName("modifytime")
    var modifytime: String = "",
    @SerializedName("items")
    var deviceList: MutableList<VirtuaDeviceListDTO> = mutableListOf()
)
