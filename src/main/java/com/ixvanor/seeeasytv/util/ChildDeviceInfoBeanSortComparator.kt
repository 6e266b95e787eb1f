/*
 * Sorts child devices by the channel number parsed from their names; equal device ids compare as
 * equal, and unparsable names (-1) sort first.
 */
package com.ixvanor.seeeasytv.util

import com.ixvanor.seeeasytv.bean.DeviceInfoBean

/**
 * 设备列表 子设备 ChildDeviceInfoBeanSort
 */
class ChildDeviceInfoBeanSortComparator : java.util.Comparator<DeviceInfoBean?>{
    override fun compare(o1: DeviceInfoBean?, o2: DeviceInfoBean?): Int {
        if (o1!!.deviceId == o2!!.deviceId) {
            return 0
        }

        val o1Index = HttpParseUtil.childDeviceInfoBeanNameInt(o1.deviceName)
        val o2Index = HttpParseUtil.childDeviceInfoBeanNameInt(o2.deviceName)

        // Numeric order, not text: "cam-CH2" (2) sorts before "cam-CH10" (10).
        return if (o1Index.compareTo(o2Index) > 0) {
            1
        } else if (o1Index.compareTo(o2Index) < 0) {
            -1
        } else {
            0
        }
    }


}
