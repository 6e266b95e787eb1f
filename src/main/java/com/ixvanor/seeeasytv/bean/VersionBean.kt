/*
 * Holds app version and update data read through Gson, where the JSON key showVersion fills
 * versionName.
 */
package com.ixvanor.seeeasytv.bean

import com.google.gson.annotations.SerializedName

data class VersionBean(
    var name: String = "",
    var language: String = "",
    var time: String = "",
    var version: Int = 0,
    @SerializedName("showVersion")
    var versionName: String = "",
    var md5: String = "",
    var force: Int = 0,

    //更新提示
    var logs: String = "",
    //下载路径
    var uri: String = "",
    //升级方式
    var type: String = "",
    var upgradeType: Int = 0,
    var upgradeVersion: Int = 0,
) {
    /**
     * Declared in the class body, so data class equals, hashCode, toString and copy ignore it.
     */
    var nowVersion: Int = 0
    var nowVersionName: String = ""
}
