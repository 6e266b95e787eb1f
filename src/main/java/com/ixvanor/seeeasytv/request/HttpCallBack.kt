/*
 * Callback that receives a request's outcome as an Android Message.
 */
package com.ixvanor.seeeasytv.request

import android.os.Message

interface HttpCallBack {
      fun handleMessage(msg:Message):Boolean
}
