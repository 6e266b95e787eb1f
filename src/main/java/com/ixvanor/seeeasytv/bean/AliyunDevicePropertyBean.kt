package com.ixvanor.seeeasytv.bean

/**
 * The "/thing/properties/get" data: each identifier maps to its last report {time, value}.
 */
data class AliyunDevicePropertyBean(
    var DevType: Property<String>? = null,
    var ChanNum: Property<Int>? = null,
    var ChannelStatus: Property<ArrayList<ChannelStatusBean>>? = null,
    var TimeConfig: Property<TimeConfigPropertyBean>? = null,
) {
    data class Property<T>(var time: Long = 0, var value: T? = null)

    /**
     * One NVR channel; types 7 and 10 to 14 are sub-device types, status 1 is online.
     */
    data class ChannelStatusBean(var type: Int = 0, var status: Int = 0, var deviceName: String? = null)
}
