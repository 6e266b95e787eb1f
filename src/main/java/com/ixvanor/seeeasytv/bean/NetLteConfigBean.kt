/*
 * Groups LTE status numbers and identity strings such as CCID and IMEI, all private with no
 * accessors.
 */
package com.ixvanor.seeeasytv.bean

class NetLteConfigBean {
    private var ErrorCode: Int = 0
    private var LinkStatus: Int = 0
    private var SignalStrength: Int = 0
    private val CCID = ""
    private val IMEI = ""
    private val NetInfo = ""
    private val ServiceInfo = ""
    private val Customer = ""
    private val CustomerID = ""
}
