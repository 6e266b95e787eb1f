package com.ixvanor.seeeasytv.util

import android.content.Context
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import java.util.UUID

object Utils {
    /** The page address with its last path part (the language) set to the current CN, TW or EN. */
    fun userAgreementAndPrivacyCN_TW(url: String): String =
        url.substring(0, url.lastIndexOf('/') + 1) + LanguageUtil.getLanguageToCN_TW_EN()

    /** A random id made on first use and kept, so the server sees the same device each time. */
    @Synchronized
    fun getUUID(): String {
        val sp = SeeTvApplication.getSeeTvApplicationContext()
            .getSharedPreferences(StringConstantResource.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE)
        val key = StringConstantResource.SHAREDPREFERENCES_DATA_APP_UUID
        return sp.getString(key, null) ?: UUID.randomUUID().toString().also { sp.edit().putString(key, it).commit() }
    }
}
