/*
 * Forwards version update checks for the main activity: getVersion passes the name, language,
 * toast flag and tag unchanged to UserInfoController.checkUpdataVersion2.
 */
package com.ixvanor.seeeasytv.viewmodel

import android.os.Message
import com.ixvanor.seeeasytv.controller.UserInfoController
import com.ixvanor.seeeasytv.request.HttpCallBack

class MainActivityViewModel : BaseViewModel(), HttpCallBack {

    fun getVersion(name: String, language: String, showToast: Boolean, tag: String) {
        UserInfoController.get().checkUpdataVersion2(name, language, showToast, tag)
    }

    override fun handleMessage(msg: Message): Boolean {
        TODO("Not yet implemented")
    }
}
