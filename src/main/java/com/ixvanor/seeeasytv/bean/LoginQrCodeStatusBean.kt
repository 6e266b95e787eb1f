/*
 * Login QR code status data; unlike LoginQrCodeInfoBean it carries fill and uses ApplyDeviceX.
 */
package com.ixvanor.seeeasytv.bean

data class LoginQrCodeStatusBean(
        var action: String,
        var applyDevice: ApplyDeviceX,
        var expired: Int,
        var fill: AuthCodeBean,
        var status: Int,
        var token: String,
        var usedDeviceIds: List<String>
)
