/*
 * A mutable channel entry whose natural order sorts ascending by ch alone, so iotId and deviceName
 * do not affect sorting.
 */
package com.ixvanor.seeeasytv.bean

class ShareChBean : Comparable<ShareChBean> {
    var ch: Int = 0
    var iotId: String = ""
    var deviceName: String = ""
    override fun compareTo(other: ShareChBean): Int {
        return if (this.ch < other.ch) {
            -1
        } else if (this.ch > other.ch) {
            1
        } else {
            0
        }
    }
}
