/*
 * Wraps a list of TimeListBean entries read from the JSON key TimeList; the list may be null.
 */
package com.ixvanor.seeeasytv.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AliyunRecordFileList(
    @SerializedName("TimeList")
    var TimeList: ArrayList<TimeListBean>? = null,
)
