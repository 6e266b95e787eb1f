package com.ixvanor.seeeasytv.bean

/**
 * A "/thing/status" push: the device and its new state (value 1 online, 3 offline).
 */
data class DeviceStatusBean(
    var iotId: String = "",
    var status: Status? = null,
)
