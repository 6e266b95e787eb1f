/*
 * Holds private network type and default route fields, with no accessors.
 */
package com.ixvanor.seeeasytv.bean

class NetDefaultConfigBean {
    private var NetType = 0
    private val DefaultRoute = ""
}
