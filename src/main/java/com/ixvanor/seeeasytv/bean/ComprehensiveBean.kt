/*
 * Gson wrapper whose versionInfo stays null when the JSON lacks that key.
 */
package com.ixvanor.seeeasytv.bean

import com.google.gson.annotations.SerializedName

class ComprehensiveBean {
    @SerializedName("versionInfo")
    var versionInfo: VersionBean? = null
}
