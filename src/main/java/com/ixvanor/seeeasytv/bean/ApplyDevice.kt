/*
 * Describes a client device by name, type, id, IP, package, vendor and version, with no field
 * optional.
 */
package com.ixvanor.seeeasytv.bean

data class ApplyDevice(
    var clientName: String,
    var clientType: String,
    var deviceId: String,
    var ip: String,
    var packageName: String,
    var vendor: String,
    var version: String
)
