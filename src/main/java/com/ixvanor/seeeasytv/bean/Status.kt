/*
 * Data holder pairing a packet send time with a packet count; both default to zero.
 */
package com.ixvanor.seeeasytv.bean

data class Status (
    var time : Long = 0,//发包时间
    var value : Int = 0//发包数量
)
