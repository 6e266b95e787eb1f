/*
 * Turns HTTP responses into beans and stores them on the HttpAPI request through request.t,
 * returning true when parsing succeeds. Two input shapes are handled: JsonObject responses whose
 * payload sits under a "body" key, and raw JSON strings parsed whole, which also set requestResult
 * to HTTP_RESULT_SUCCESS. Most parsers catch exceptions and report false; parseLogin and
 * parseAliyunQueryUserInfo have no try block, so their parse errors reach the caller. For child
 * device lists, parseDeviceChild sorts the entries with ChildDeviceInfoBeanSortComparator and then
 * stamps each with its parent id and channel number through the name helper below.
 */
package com.ixvanor.seeeasytv.util

import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.AliyunDevicePropertyBean
import com.ixvanor.seeeasytv.bean.AliyunRecordFileList
import com.ixvanor.seeeasytv.bean.AliyunUserInfoBean
import com.ixvanor.seeeasytv.bean.AuthCodeBean
import com.ixvanor.seeeasytv.bean.ChannelListInfoBean
import com.ixvanor.seeeasytv.bean.ComprehensiveBean
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.bean.DeviceInfoHasPageResultBean
import com.ixvanor.seeeasytv.bean.DevicePropertyBean
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.bean.LoginQrCodeInfoBean
import com.ixvanor.seeeasytv.bean.LoginQrCodeStatusBean
import com.ixvanor.seeeasytv.bean.OurDeviceInfoBean
import com.ixvanor.seeeasytv.bean.PreQueryRecordListBean
import com.ixvanor.seeeasytv.bean.QueryByMonthBean
import com.ixvanor.seeeasytv.bean.VersionBean
import com.ixvanor.seeeasytv.bean.VirtuaDeviceBean
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.ArrayList
import java.util.Collections

/**
 * Holds no state: each parser builds its own Gson, so calls share nothing but the request object
 * passed in.
 */
object HttpParseUtil {

    /**
     * Maps the whole object onto AuthCodeBean, with no "body" unwrapping and no result flag; a
     * payload that doesn't fit throws to the caller.
     */
    fun parseLogin(request: HttpAPI<AuthCodeBean>, executeHttp: JsonObject) {
        request.t = Gson().fromJson(executeHttp, AuthCodeBean::class.java)
    }

    fun parseCustomizelist(request: HttpAPI<ArrayList<VirtuaDeviceBean>>, executeHttp: JsonObject): Boolean {
        try {
            val gson = Gson()
            val it = gson.fromJson(executeHttp, JsonObject::class.java)
            // Without a "body" key, t is left untouched and false is returned; a body that doesn't
            // match the list type throws and also ends in false.
            if (it.has("body")) {
                // The TypeToken subclass keeps the element type of the generic list, which a plain
                // class literal would lose.
                request.t = gson.fromJson(it["body"],ParseCustomizelistTypeToken().type)
                return true
            }
        }catch (e:Exception){

        }
        return false
    }

    fun parseOurDeviceInfo(
        request: HttpAPI<ArrayList<OurDeviceInfoBean>>,
        executeHttp: JsonObject
    ): Boolean {
        try {
            val gson = Gson()
            val it = gson.fromJson(executeHttp, JsonObject::class.java)
            if (it.has("body")) {
                request.t = gson.fromJson(it["body"],ParseOurDeviceInfoTypeToken().type)
                return true
            }
        }catch (e:Exception){

        }
        return false
    }

    fun parseLoginQrCodeInfoBean(request: HttpAPI<LoginQrCodeInfoBean>, executeHttp: JsonObject): Boolean {
        try {
            val gson = Gson()
            val it = gson.fromJson(executeHttp, JsonObject::class.java)
            if (it.has("body")) {
                // The body is turned back into JSON text and parsed again into the bean.
                request.t = gson.fromJson(it["body"].toString(),LoginQrCodeInfoBean::class.java)
                return true
            }
        }catch (e:Exception){

        }
        return false
    }

    fun parseLoginQrCodeStatusBean(request: HttpAPI<LoginQrCodeStatusBean>, executeHttp: JsonObject): Boolean {
        try {
            val gson = Gson()
            val it = gson.fromJson(executeHttp, JsonObject::class.java)
            if (it.has("body")) {
                request.t = gson.fromJson(it["body"].toString(),LoginQrCodeStatusBean::class.java)
                return true
            }
        }catch (e:Exception){

        }
        return false
    }


    fun parseVersion(request: HttpAPI<VersionBean>, executeHttp: JsonObject): Boolean {
        try {
            val gson = Gson()
            val it = gson.fromJson(executeHttp, JsonObject::class.java)
            if (it.has("body")) {
                // Only the versionInfo part of the body is kept; it is filled with the installed
                // package's versionCode and versionName before being stored.
                val comprehensiveBean = gson.fromJson(it["body"].toString(),ComprehensiveBean::class.java)
                // A null bean (for example a JSON null body) or a missing versionInfo falls
                // through to false.
                comprehensiveBean?.let {comprehensiveBeanC->
                    if (comprehensiveBeanC.versionInfo!=null) {
                        comprehensiveBeanC.versionInfo!!.nowVersion = SeeTvApplication.resContext.packageManager.getPackageInfo(SeeTvApplication.resContext.packageName, 0).versionCode
                        // versionName can be null, so it falls back to "".
                        comprehensiveBeanC.versionInfo!!.nowVersionName = SeeTvApplication.resContext.packageManager.getPackageInfo(SeeTvApplication.resContext.packageName, 0).versionName ?: ""
                        request.t = comprehensiveBean.versionInfo
                        return true
                    }
                }
            }
        }catch (e:Exception){

        }
        return false
    }

    fun parseAliyunQueryUserInfo(request: HttpAPI<Any>, executeHttp: String): Boolean {
        val gson = Gson()
        // Expects a JSON array; only its first element is used.
        val aliyunUserInfoBeanList:ArrayList<AliyunUserInfoBean> = gson.fromJson(executeHttp,ParseAliyunQueryUserInfoTypeToken().type)
        // An empty array returns false without setting requestResult.
        if (aliyunUserInfoBeanList.size > 0) {
            request.t = aliyunUserInfoBeanList[0]
            request.requestResult = IntegerConstantResource.HTTP_RESULT_SUCCESS
            return true
        }
        return false
    }

    fun parseDeviceList(request: HttpAPI<Any>, executeHttp: String): Boolean {
        try {
            val gson = Gson()
            val deviceInfoHasPageResultBean = gson.fromJson(executeHttp, DeviceInfoHasPageResultBean::class.java)
            // The cast is unchecked, so element types are not verified here; a missing data field
            // still counts as success, with a null t.
            request.t = deviceInfoHasPageResultBean.data as ArrayList<DeviceInfoBean>?
            request.requestResult = IntegerConstantResource.HTTP_RESULT_SUCCESS
            return true
        }catch (e:Exception){
            return false
        }
    }

    fun parseDeleteDevice(request: HttpAPI<Any>, executeHttp: String): Boolean {
        try {
            // executeHttp is not read: reaching this call marks the request as successful.
            request.requestResult = IntegerConstantResource.HTTP_RESULT_SUCCESS
            return true
        }catch (e:Exception){
            return false
        }
    }

    fun parseDeviceProperty(request: HttpAPI<Any>, executeHttp: String): Boolean {
        try {
            val gson = Gson()
            val aliyunDevicePropertyBean = gson.fromJson(executeHttp, AliyunDevicePropertyBean::class.java)
            val devicePropertyBean = DevicePropertyBean()
            // Empty text makes Gson return null, which fails here and ends in false through the
            // catch.
            devicePropertyBean.aliyunDevicePropertyBeanToDevicePropertyBean(aliyunDevicePropertyBean!!)
            request.t = devicePropertyBean
            request.requestResult = IntegerConstantResource.HTTP_RESULT_SUCCESS
            return true
        }catch (e:Exception){
            return false
        }
    }

    fun parseDeviceChild(request: HttpAPI<Any>, executeHttp: String): Boolean {
        try {
            val gson = Gson()
            val deviceInfoHasPageResultBean = gson.fromJson(executeHttp, DeviceInfoHasPageResultBean::class.java)
            if (deviceInfoHasPageResultBean.data!=null){
                // Sorts the list in place, so t below holds the ordered list; the returned value
                // is not needed.
                childDeviceInfoBeanSort(deviceInfoHasPageResultBean.data!!)
                // The "iotId" value attached to the request becomes each child's fatherDeviceId.
                childDeviceSetFatherChannelNo(request.getAttachedValue("iotId"),deviceInfoHasPageResultBean.data!!)
            }
            // When data is null, the result is still success, with a null t.
            request.t = deviceInfoHasPageResultBean.data
            request.requestResult = IntegerConstantResource.HTTP_RESULT_SUCCESS
            return true
        }catch (e:Exception){
            return false
        }
    }

    fun parseDeviceOfflineTime(request: HttpAPI<Any>, executeHttp: String): Boolean {
        try {
            val gson = Gson()
            val jsonObject = gson.fromJson(executeHttp, JsonObject::class.java)
            // Offline time is only shown when the device is reported as not online
            request.t = when(jsonObject.has("status") && jsonObject["status"].asInt!=IntegerConstantResource.DEVICE_LOGIN_STATUS_ONLINE && jsonObject.has("time")){
                    true -> {
                        TimeUtils.millisecondToDateForDeviceOfflineTiem(jsonObject["time"].asLong)
                    }
                // Used when status is missing, status is online, or no time is present.
                false -> {
                    "--/--/--"
                }
            }
            request.requestResult = IntegerConstantResource.HTTP_RESULT_SUCCESS
            return true
        }catch (e:Exception){
            return false
        }
    }

    /**
     * Collections.sort works in place, so the list must be mutable at runtime despite the List
     * type; the same instance is returned.
     */
    fun childDeviceInfoBeanSort(list:List<DeviceInfoBean?>) : List<DeviceInfoBean?> {
        Collections.sort(list,ChildDeviceInfoBeanSortComparator())
        return list
    }

    // Extracts the channel number from a name like "xxx-CH3"; -1 if it can't be parsed
    fun childDeviceInfoBeanNameInt(deviceName:String?):Int{
        try {
            if(!deviceName.isNullOrEmpty()){
                val deviceNameSplit = deviceName?.split("-")
                deviceNameSplit?.let {
                    if (deviceNameSplit.size == 2) {
                        // Example: "cam-CH3" splits into ["cam","CH3"], giving 3; "a-b-CH3" has
                        // three parts, so -1; "cam-X" fails toInt, and the catch gives -1.
                        return deviceNameSplit[1].replace("CH","").toInt()
                    }
                }
            }
        }catch (e:Exception){

        }
        return -1
    }

    fun childDeviceSetFatherChannelNo(iotId:String?,deviceInfoBeans:ArrayList<DeviceInfoBean>?){
        // Changes each bean in place; a null list does nothing. The channel comes from the same
        // parse used for sorting, so -1 marks names with no channel.
        deviceInfoBeans?.onEach {
            it.fatherDeviceId = iotId
            it.channelNo = childDeviceInfoBeanNameInt(it.deviceName)
        }
    }

    /**
     * Unlike the Boolean-only parsers, a failure here also sets requestResult to HTTP_RESULT_FAIL
     * and a localized parse_error message.
     */
    fun parseChannelListInfoBean(request: HttpAPI<Any>, executeHttp: String): Boolean {
        try {
            val gson = Gson()
            // Empty text parses to null without throwing, so t can be null alongside a success
            // result.
            val channelListInfoBean = gson.fromJson(executeHttp, ChannelListInfoBean::class.java)
            request.t = channelListInfoBean
            request.requestResult = IntegerConstantResource.HTTP_RESULT_SUCCESS
            return true
        }catch (e:Exception){
            request.requestResult = IntegerConstantResource.HTTP_RESULT_FAIL
            request.errorMsg = SeeTvApplication.resContext.resources.getString(R.string.parse_error)
            return false
        }
    }

    /**
     * Same success and failure handling as parseChannelListInfoBean; the pre-query record bean is
     * stored exactly as parsed.
     */
    fun parsePreRecordList(request: HttpAPI<Any>, executeHttp: String): Boolean {
        try {
            val gson = Gson()
            val preQueryRecordListBean = gson.fromJson(executeHttp,PreQueryRecordListBean::class.java)
            request.t = preQueryRecordListBean
            request.requestResult = IntegerConstantResource.HTTP_RESULT_SUCCESS
            return true
        }catch (e:Exception){
            request.requestResult = IntegerConstantResource.HTTP_RESULT_FAIL
            request.errorMsg = SeeTvApplication.resContext.resources.getString(R.string.parse_error)
            return false
        }
    }

    /**
     * Records are kept in the Aliyun record-list shape, with no conversion to an app bean.
     */
    fun parseTimeSliceRecordList(request: HttpAPI<Any>, executeHttp: String): Boolean {
        try {
            val gson = Gson()
            val aliyunRecordFileList = gson.fromJson(executeHttp,AliyunRecordFileList::class.java)
            request.t = aliyunRecordFileList
            request.requestResult = IntegerConstantResource.HTTP_RESULT_SUCCESS
            return true
        }catch (e:Exception){
            request.requestResult = IntegerConstantResource.HTTP_RESULT_FAIL
            request.errorMsg = SeeTvApplication.resContext.resources.getString(R.string.parse_error)
            return false
        }
    }

    /**
     * Stores the month query bean as parsed; a failure sets the same fail code and parse_error
     * message.
     */
    fun parseGetRecordFileDay(request: HttpAPI<Any>, executeHttp: String): Boolean {
        try {
            val gson = Gson()
            val queryByMonthBean = gson.fromJson(executeHttp,QueryByMonthBean::class.java)
            request.t = queryByMonthBean
            request.requestResult = IntegerConstantResource.HTTP_RESULT_SUCCESS
            return true
        }catch (e:Exception){
            request.requestResult = IntegerConstantResource.HTTP_RESULT_FAIL
            request.errorMsg = SeeTvApplication.resContext.resources.getString(R.string.parse_error)
            return false
        }
    }

}
