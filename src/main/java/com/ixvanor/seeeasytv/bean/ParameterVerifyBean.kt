/*
 * Groups three strings and an index into one immutable value.
 */
package com.ixvanor.seeeasytv.bean

data class ParameterVerifyBean(
    val md5VerifyString: String,
    val randomString: String,
    val randomIndexString: String,
    val index: Int
)
