/*
 * Holds one mutable result code that defaults to 0 (no recording).
 */
package com.ixvanor.seeeasytv.bean

data class QueryByMonthBean(
    var QueryResult : Int = 0 //-1 查询失败，0,无录像，1有录像
)
