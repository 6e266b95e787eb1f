/*
 * Pairs a list of per-channel statuses with the response's result code.
 */
package com.ixvanor.seeeasytv.bean

data class ChannelListInfoBean(var ChannelStatus: List<ChannelStatusBean>, var ResultCode: Int)
