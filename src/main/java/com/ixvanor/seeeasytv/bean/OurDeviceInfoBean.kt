/*
 * Holds device ownership and sharing data; every field has a default, so a no-argument constructor
 * works.
 */
package com.ixvanor.seeeasytv.bean

data class OurDeviceInfoBean(
        var iotId: String = "",
        var owned: Int = 0,
        var userId: String? = null,
        var userIdentity: String? = null,
        var shareInfo: MutableList<ShareInfoBean> = mutableListOf(),
        var rule: String? = null)
