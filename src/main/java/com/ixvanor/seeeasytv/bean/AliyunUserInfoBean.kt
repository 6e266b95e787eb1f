/*
 * Holds one user account record: scope, login, identity, tenant, app and status strings plus
 * creation, modification and last-login times as Long values.
 */
package com.ixvanor.seeeasytv.bean

/**
 * Only scopeId can be reassigned; every field defaults to an empty string or zero.
 */
data class AliyunUserInfoBean(
    var scopeId: String = "",
    val gmtModified: Long = 0,
    val loginId: String = "",
    val createAppKey: String = "",
    val nickName: String = "",
    val gmtCreate: Long = 0,
    val lastLoginTime: Long = 0,
    val identityId: String = "",
    val tenantId: String = "",
    val loginSource: String = "",
    val status: String = ""
)
