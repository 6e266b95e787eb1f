/*
 * Pairs a power value with an optional share rule and a shared-channel list, each read from its
 * named JSON field.
 */
package com.ixvanor.seeeasytv.bean

import com.google.gson.annotations.SerializedName

data class ShareRuleHasPowerBean(

    @SerializedName("power")
    var power :Int = 0,

    @SerializedName("rule")
    var rule: ShareRuleBean? = null,

    @SerializedName("shareCh")
    var sharelist: List<ShareChBean> = arrayListOf()
) {

    @Transient
    var childIotid: MutableMap<String, String> = mutableMapOf()

}
