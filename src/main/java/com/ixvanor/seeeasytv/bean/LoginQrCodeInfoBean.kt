/*
 * Holds a login QR code's token, state, expiry and requesting device.
 */
package com.ixvanor.seeeasytv.bean

data class LoginQrCodeInfoBean(
    var action: String,
    var applyDevice: ApplyDevice,
    var expired: Int,
    var status: Int,
    var token: String,
    var usedDeviceIds: List<String>
)
