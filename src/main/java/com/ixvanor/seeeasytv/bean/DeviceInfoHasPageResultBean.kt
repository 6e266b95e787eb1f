/*
 * One page of the cloud device list: the devices, the total count, and this page's number and
 * size.
 */
package com.ixvanor.seeeasytv.bean

data class DeviceInfoHasPageResultBean(
    var data: ArrayList<DeviceInfoBean>? = null,
    var total: Int = 0,
    var pageNo: Int = 0,
    var pageSize: Int = 0,
)
