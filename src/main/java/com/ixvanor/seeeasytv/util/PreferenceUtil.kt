package com.ixvanor.seeeasytv.util

import android.content.Context
import android.content.SharedPreferences
import com.ixvanor.seeeasytv.other.SeeTvApplication

/**
 * The first-run consent flag and the stored ids of the signed-in user (uid = userId, tid = token)
 * that automatic sign-in reads back. Writes are committed at once, since the app may exit right after.
 */
object PreferenceUtil {
    const val SHAREDPREFERENCES_FIRST_TIME = "first_time"
    private const val FIRST_TIME = "agreed"
    private const val UID = "uid"
    private const val TID = "tid"

    fun getSharedPreferences(name: String): SharedPreferences? =
        SeeTvApplication.getSeeTvApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE)

    /** False until the user has agreed to the privacy terms. */
    fun getFirstTime(sp: SharedPreferences?): Boolean = sp?.getBoolean(FIRST_TIME, false) ?: false

    fun setFirstTime(sp: SharedPreferences?, agreed: Boolean) {
        sp?.edit()?.putBoolean(FIRST_TIME, agreed)?.commit()
    }

    fun getTid(sp: SharedPreferences?): String? = sp?.getString(TID, null)

    fun getUid(sp: SharedPreferences?): String? = sp?.getString(UID, null)

    fun setTidUid(sp: SharedPreferences?, userId: String, token: String) {
        sp?.edit()?.putString(UID, userId)?.putString(TID, token)?.commit()
    }

    fun removeTidUid(sp: SharedPreferences?) {
        sp?.edit()?.remove(UID)?.remove(TID)?.commit()
    }
}
