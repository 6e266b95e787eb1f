/*
 * Holds seven required, mutable string fields that describe one client device.
 */
package com.ixvanor.seeeasytv.bean

data class ApplyDeviceX(
    var clientName: String,
    var clientType: String,
    var deviceId: String,
    var ip: String,
    var packageName: String,
    var vendor: String,
    var version: String
)
