/*
 * Holds an HttpAPI and an optional HttpCallBack, and delivers the finished request to the callback
 * on the main thread as a Message.
 */
package com.ixvanor.seeeasytv.request.aliyunPhysicalModel

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.request.HttpCallBack

class PhysicalModelRequestResult {

  var callback: HttpCallBack? = null
  var httpAPI: HttpAPI<Any>

  constructor(callback: HttpCallBack?, type: HttpAPI<Any>){
    this.callback = callback
    this.httpAPI = type
  }

  fun back() {
    val handler = Handler(Looper.getMainLooper())
    // The HttpAPI fields are read when the Runnable runs on the main thread, not when back() is
    // called.
    handler.post(object : Runnable {
      override fun run() {
        if (callback != null) {
          val msg = Message.obtain(
            null,
            httpAPI.requestType,
            httpAPI.requestResult,
            0,
            httpAPI
          )
          callback!!.handleMessage(msg)
        }
      }
    })
  }
}
