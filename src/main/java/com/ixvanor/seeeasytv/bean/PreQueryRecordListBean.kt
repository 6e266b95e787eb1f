/*
 * Holds two mutable counters that default to -1 until assigned.
 */
package com.ixvanor.seeeasytv.bean

data class PreQueryRecordListBean(
    // 例如32，对应的是返回尾部的总个数
    var FileTotalCount: Int = -1,
    // 例如: 0（不需要分片），1（需要分片）
    var NeedSlice: Int = -1
)
