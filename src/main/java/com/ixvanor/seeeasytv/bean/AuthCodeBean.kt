/*
 * Gson-mapped holder for authorization results such as user, token, auth code and server site.
 */
package com.ixvanor.seeeasytv.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor and absent
 * JSON keys stay empty; only userId and token can be reassigned.
 */
data class AuthCodeBean(
        @SerializedName("userId")
        var userId: String = "",
        @SerializedName("token")
        var token: String = "",
        @SerializedName("authCode")
        val authCode: String = "",
        @SerializedName("serverSite")
        val serverSite: String = "",
        @SerializedName("identityId")
        val identityId: String = "",
        @SerializedName("account")
        val account: String = "",
        @SerializedName("location")
        val location: String = ""
)
