/*
 * Holds one channel's status and rates; ChannelName sits outside the constructor, so equality and
 * copy ignore it.
 */
package com.ixvanor.seeeasytv.bean

data class ChannelStatusBean(var Channel: Int, var MainRate: String, var Status: Int, var SubRate: String
) {

    var ChannelName: String = ""
}
