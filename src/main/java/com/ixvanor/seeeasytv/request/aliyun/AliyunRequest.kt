/*
 * Lazily created singleton that sends an IoTRequest built in AliyunRequestResult through the IoT
 * API client, always from the main thread. The result object also acts as the callback, wrapped in
 * an IoTTimeOutCallback given 15000L.
 */
package com.ixvanor.seeeasytv.request.aliyun

import android.os.Handler
import android.os.Looper
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTTimeOutCallback

class AliyunRequest {
    companion object{
        private var instance:AliyunRequest?=null
        private get() {
            if (field == null)
                field = AliyunRequest()
            return field
        }
        @Synchronized
        fun get():AliyunRequest{
            // The private getter creates the instance on first read, so !! cannot fail;
            // Synchronized stops two threads from both seeing null and creating two instances.
            return instance!!
        }
    }
    val handle = Handler(Looper.getMainLooper())

    fun request(result:AliyunRequestResult){
        if (Looper.myLooper() != Looper.getMainLooper()){
                // Called from another thread, the send is posted to the main looper, so it runs
                // later rather than before request returns.
                handle.post(Runnable {
                    val timeOutCallback = IoTTimeOutCallback(result,15000L)
                    IoTAPIClientFactory().getClient().send(result.request,timeOutCallback)
                })


            }else{
                var timeOutCallback = IoTTimeOutCallback(result,15000L)
                IoTAPIClientFactory().getClient().send(result.request,timeOutCallback)

            }



    }
}
