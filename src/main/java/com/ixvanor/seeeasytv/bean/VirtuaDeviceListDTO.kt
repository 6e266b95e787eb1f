/*
 * Holds one Gson-mapped item of a device group and turns it into a DeviceInfoBean flagged as
 * unknownVirtualDevice, or null when mainId and subId are both empty.
 */
package com.ixvanor.seeeasytv.bean

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class VirtuaDeviceListDTO(
    @SerializedName("id")
    var channel: Int = 0,
    @SerializedName("mainId")
    var mainId: String = "",
    @SerializedName("subId")
    var subId: String = "",
    @SerializedName("virtualDeviceId")
    var virtualDeviceId: Int = 0,
    @SerializedName("firsttime")
    var firsttime: Int = 0,
    @SerializedName("modifytime")
    var modifytime: Int = 0,
    @SerializedName("userId")
    var userId: String = ""
) {
    // Builds a device entry: the main device itself, or a channel under its main device
    fun creatDeviceInfoBean(): DeviceInfoBean? {
        val device = DeviceInfoBean()
        device.unknownVirtualDevice = true

        // If only one id is empty, the method still returns a device with that empty id in
        // deviceId or fatherDeviceId.
        if (TextUtils.isEmpty(mainId) && TextUtils.isEmpty(subId)) {
            return null
        }
        // Equal ids mean the main device itself, so channel and fatherDeviceId are not set.
        if (subId == mainId) {
            device.deviceId = mainId
        } else {
            // The JSON id, held in channel, becomes the channel number.
            device.deviceId = subId
            device.fatherDeviceId = mainId
            device.channelNo = channel
        }
        return device
    }
}
