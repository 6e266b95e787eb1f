package com.ixvanor.seeeasytv.bean

/**
 * Only shareId is non-null; it defaults to an empty string, never null.
 */
data class ShareInfoBean(
    var shareId: String = "", //分享id
    var nickName: String? = null, //nickName
    var picture: String? = null, //用户头像
    var rule: String? = null, //分享规则
    var shareIdentity: String? = null //身份 1.主人 2被分享人
)
