/*
 * Sends a service call to a device through the Aliyun PanelDevice SDK and turns the asynchronous
 * reply into result fields on the request's HttpAPI. physicalModelRequest builds a JSON body from
 * the attached deviceId and identifier plus the request parameters, then starts the call. The
 * callback sorts the reply into SDK error, success, device offline or other failure. formatFail
 * writes the failure fields, checkResultCode reads the interface's own ResultCode from the data
 * string, and resultFromat passes successful data to a parser chosen by requestType. Each callback
 * path ends in request.back(), which hands the outcome to the caller.
 */
package com.ixvanor.seeeasytv.request.aliyunPhysicalModel

import com.aliyun.alink.linksdk.cmp.core.base.CmpError
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback
import com.aliyun.alink.linksdk.tools.AError
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.AliyunIoTResponse
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import com.ixvanor.seeeasytv.controller.DeviceListController
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.util.HttpParseUtil
import com.ixvanor.seeeasytv.util.HttpResultCodeToString
import com.google.gson.Gson
import kotlin.LazyThreadSafetyMode
import org.json.JSONException
import org.json.JSONObject

class PhysicalModel {

  companion object{
    val TAG = "RetrofitController"
    // 伴生类：单例、伴生函数：提供以上元素的访问接口
    val mPhysicalModel: PhysicalModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { PhysicalModel() }
  }

  /**
   * Returns true as soon as invokeService starts without throwing, so true does not mean the
   * service succeeded; the real outcome arrives later in the callback. Returns false if building
   * the body or starting the call throws, and in that case back() is never called.
   */
  fun physicalModelRequest(request: PhysicalModelRequestResult): Boolean {
    try{
      val id = request.httpAPI.getAttachedValue("deviceId")
      var panelDevice = PanelDevice(id)
      val jsonKey = JSONObject()
      // The iotId comes from the same deviceId attached value that was used to create the
      // PanelDevice.
      jsonKey.put(StringConstantResource.AILYUN_REQUEST_IOTID, request.httpAPI.getAttachedValue("deviceId"))
      jsonKey.put(StringConstantResource.AILYUN_REQUEST_IDENTIFIER, request.httpAPI.getAttachedValue(StringConstantResource.AILYUN_REQUEST_IDENTIFIER))
      // 新增请求参数
      if (request.httpAPI.requestMap.size > 0){
        jsonKey.put(StringConstantResource.AILYUN_REQUEST_ARGS, request.httpAPI.parameterToJson())
      }else{
        // The args key is always sent, with an empty object when there are no request parameters.
        jsonKey.put(StringConstantResource.AILYUN_REQUEST_ARGS, JSONObject())
      }

      panelDevice.invokeService(jsonKey.toString(), object : IPanelCallback {
        override fun onComplete(isSuccess: Boolean, result:Any?) {
            // SDK error objects are checked before any JSON parsing, and their code is copied
            // directly into resultCode.
            if (result is CmpError) {
              val error: CmpError = result
              request.httpAPI.requestResult = IntegerConstantResource.HTTP_RESULT_FAIL
              request.httpAPI.resultCode = error.code
              request.httpAPI.errorMsg =
                HttpResultCodeToString.AilyunHttpErrorInfo(error.code)
            } else if (result is AError) {
              val error: AError = result
              request.httpAPI.requestResult = IntegerConstantResource.HTTP_RESULT_FAIL
              request.httpAPI.resultCode = error.code
              request.httpAPI.errorMsg =
                HttpResultCodeToString.AilyunHttpErrorInfo(error.code)
            } else {
              try{
                // Any other result is parsed from its string form, and a parse failure ends in the
                // outer catch as data_error with code -1.
                val resJSON = JSONObject(result.toString())
                 // Success needs both the SDK's isSuccess flag and a "code" field equal to 200.
                 // For example, code 500 falls through to the failure branch.
                 if (isSuccess && resJSON.has("code") && resJSON.getInt("code") == 200) {
                  when (request.httpAPI.requestType) {
                    // 这两类请求只检查结果码，不解析数据
                    IntegerConstantResource.EVENT_TYPE_PTZ_CONTROL ->{
                      // A missing "data" field makes getString throw, which ends in the outer
                      // catch as data_error.
                      val data = resJSON.getString("data")
                      val resultCode = checkResultCode(data)
                      // Marked successful first; formatFail below resets requestResult to
                      // HTTP_RESULT_FAIL when the data carries a nonzero ResultCode.
                      request.httpAPI.requestResult = IntegerConstantResource.HTTP_RESULT_SUCCESS
                      if (resultCode != 0){
                        formatFail(request.httpAPI,resultCode,HttpResultCodeToString.AilyunHttpErrorInfo(resultCode))
                      }
                    }
                    IntegerConstantResource.EVENT_TYPE_PTZ_CONTROL_STOP ->{
                      val data = resJSON.getString("data")
                      val resultCode = checkResultCode(data)
                      request.httpAPI.requestResult = IntegerConstantResource.HTTP_RESULT_SUCCESS
                      if (resultCode != 0){
                        formatFail(request.httpAPI,resultCode,HttpResultCodeToString.AilyunHttpErrorInfo(resultCode))
                      }
                    }

                    else -> {
                      // Other request types are parsed only when ResultCode is 0. For example,
                      // data {"ResultCode":3} is reported as failure code 3 and nothing is parsed.
                      // A parser exception is reported as data_error with code -1.
                      val data = resJSON.getString("data")
                      val resultCode = checkResultCode(data)
                      if (resultCode == 0){
                        try {
                          resultFromat(request.httpAPI,data)
                        } catch (e: Exception) {
                          formatFail(request.httpAPI, -1, SeeTvApplication.resContext.resources.getString(R.string.data_error))
                        }
                      } else {
                        formatFail(request.httpAPI,resultCode,HttpResultCodeToString.AilyunHttpErrorInfo(resultCode))
                      }
                    }
                  }
                } else {
                   // An offline reply sets the cached device's status to
                   // DEVICE_LOGIN_STATUS_OFFLINE and reports code 6221.
                   if (resJSON.has("message") && "device offline" == resJSON.getString("message")) {
                     // Only a device that is already in the cached list has its status changed; a
                     // null lookup just skips the update.
                     val deviceInfoBean = (DeviceListController.get()).getDeviceInfoBean(request.httpAPI.getAttachedValue("deviceId"))
                     if (deviceInfoBean != null){
                       deviceInfoBean.status = IntegerConstantResource.DEVICE_LOGIN_STATUS_OFFLINE
                     }

                     formatFail(
                       request.httpAPI,
                       6221,
                       SeeTvApplication.resContext.resources.getString(R.string.device_offline)
                     )

                   } else {
                     // Every other failure reply is mapped as a whole to AliyunIoTResponse, and
                     // its code is reported.
                     val aliyunIoTResponse: AliyunIoTResponse = Gson().fromJson(
                       result.toString(),
                       AliyunIoTResponse::class.java
                     )
                     formatFail(
                       request.httpAPI,
                       aliyunIoTResponse.code,
                       HttpResultCodeToString.AilyunHttpErrorInfo(aliyunIoTResponse.code)
                     )
                   }
                }
              } catch (e: Exception) {
                formatFail(request.httpAPI, -1, SeeTvApplication.resContext.resources.getString(R.string.data_error))
              }
          }
        // Runs after every branch, including SDK errors and caught parse failures, so the caller
        // is notified once for each callback.
        request.back()
      }
    })
    return true
    }catch (e: Exception){
      return false
    }
  }

  /**
   * 固定格式错误
   */
  private fun formatFail(
    httpApi: HttpAPI<Any>,
    code: Int,
    error: String
  ) {
    // All three fields are overwritten, so this replaces a success result that was set earlier in
    // the same reply.
    httpApi.errorMsg = error
    httpApi.requestResult = IntegerConstantResource.HTTP_RESULT_FAIL
    httpApi.resultCode = code
  }

  /**
   * 检验 HTTP请求返回的信息是否包含每个接口特有的错误码
   * @param string [String] 需要检验的信息
   * @return [Int] 0 or Code_Int
   */
  private fun checkResultCode(string: String?): Int {
      // A return of 0 means no interface error. A missing ResultCode or a string that does not
      // parse as JSON also gives 0. For example, "{}" gives 0 and {"ResultCode":5} gives 5.
      return try {
          val jsonObject = JSONObject(string)
          if (jsonObject.has("ResultCode")) {
              jsonObject.getInt("ResultCode")
          } else{
              0
          }
      } catch (e: JSONException) {
          e.printStackTrace()
          0
      }
  }

  private fun resultFromat(httpAPI: HttpAPI<Any>,string: String) {
    // Request types not listed here leave the HttpAPI unchanged and parse nothing.
    when (httpAPI.requestType) {
      IntegerConstantResource.ALIYUN_SERVICE_GET_CHANNEL_INFO ->{
        HttpParseUtil.parseChannelListInfoBean(httpAPI, string)
      }

      IntegerConstantResource.ALIYUN_SERVICE_PRE_GET_RECORD_LIST ->{
        HttpParseUtil.parsePreRecordList(httpAPI, string)
      }

      IntegerConstantResource.ALIYUN_SERVICE_TIME_SLICE_GET_RECORD_LIST ->{
        HttpParseUtil.parseTimeSliceRecordList(httpAPI, string)
      }

      IntegerConstantResource.ALIYUN_SERVICE_GET_RECORD_FILE_DAY ->{
      HttpParseUtil.parseGetRecordFileDay(httpAPI, string)
      }

    }
  }
}
