package com.ixvanor.seeeasytv.bean

/**
 * Only userId and token are non-null and default to empty strings; every other field is nullable
 * and starts null.
 */
data class UserInfo (
    var userId: String = "",      //用户ID
    var token: String = "",       //token
    var openId: String? = null,       //openID
    var userNick: String? = null,     //用户的昵称
    var userAvatarUrl: String? = null,     //用户头像地址
    var mobileLocationCode: String? = null,  //手机区号
    var userPhone: String? = null, //用户手机号码
    var userEmail: String? = null, //用户邮箱
    var country: String? = null,   //所属国家
    var identity: String? = null,   //身份信息
    var aliyunAppKey: String? = null,   //阿里云AppKey
    var serverSite: String? = null,   //所属服务器站点
    var account: String? = null   //登录账号

)
