/*
 * Loads the recorded time segments for one device and one day and publishes them to the playback
 * screen. preQueryRecordList works out the day's start and end in epoch seconds and sends a
 * prepare query. Its reply in handleMessage then sends either six 4-hour slice queries or one
 * full-range query. Each list reply is checked against startTimestamp and mDeviceInfo, turned into
 * TimePart offsets from the day start, merged into partsList and posted on the
 * PlaybackFragment.TAG channel. setDeviceBean and a prepare query have to come before the list
 * replies, because they reset partsList and set the values those checks compare against.
 */
package com.ixvanor.seeeasytv.viewmodel

import android.os.Message
import android.text.TextUtils
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.AliyunRecordFileList
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.bean.DevicePropertyBean
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.bean.PreQueryRecordListBean
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import com.ixvanor.seeeasytv.controller.DeviceListController
import com.ixvanor.seeeasytv.flow.FlowBus
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.request.HttpCallBack
import com.ixvanor.seeeasytv.request.aliyun.AliyunIoTRequest
import com.ixvanor.seeeasytv.request.aliyun.AliyunRequest
import com.ixvanor.seeeasytv.request.aliyun.AliyunRequestResult
import com.ixvanor.seeeasytv.request.aliyunPhysicalModel.PhysicalModel
import com.ixvanor.seeeasytv.request.aliyunPhysicalModel.PhysicalModelRequestResult
import com.ixvanor.seeeasytv.ui.fragment.PlaybackFragment
import com.ixvanor.seeeasytv.util.TimeUtils
import com.ixvanor.seeeasytv.util.ToastUtils
import com.ixvanor.seeeasytv.view.timebar.TimePart
import java.util.Collections

/**
 * 与播放界面相关操作
 * 回放的数据请求
 */
class PlaybackViewModel : BaseViewModel(), HttpCallBack {
    /**
     * Only ALIYUN_SERVICE_TIME_SLICE_GET_RECORD_LIST replies whose deviceId matches this device
     * are merged. While it is null, every reply is dropped.
     */
    var mDeviceInfo: DeviceInfoBean? = null
    /**
     * 时区
     */
    var zone = ""
    /**
     * Merged record segments for the current day and device, in seconds from that day's start.
     * handleMessage appends to it, and setDeviceBean and each prepare query clear it.
     */
    var partsList: MutableList<TimePart> = ArrayList()
    /**
     * 开始时间
     */
    var startTimestamp = -1

    fun updateDevicePropertyBean(deviceId:String?) {
        val api: HttpAPI<Any> = HttpAPI("", IntegerConstantResource.ALIYUN_HTTP_GET_DEVICE_PROPERTY)
        api.addAttachedValue("iotId", deviceId ?: "")
        val request =
            AliyunIoTRequest(
                Scheme.HTTPS,
                "",
                StringConstantResource.AILYUN_REQUEST_THING_PROPERTIES_GET,
                StringConstantResource.AILYUN_REQUEST_APIVERSION_02,
                StringConstantResource.AILYUN_REQUEST_AUTHTYPE
            )
        request.mParams?.put("iotId", deviceId ?: "")
        val requestHandlerResult =
            AliyunRequestResult(request, this, api)
        AliyunRequest.get().request(requestHandlerResult)
    }

    /**
     * Clearing partsList keeps the previous device's segments from showing with the new one.
     * startTimestamp is left as it is; late replies for the old device are dropped by the deviceId
     * check in handleMessage.
     */
    fun setDeviceBean(bean: DeviceInfoBean?) {
        mDeviceInfo = bean
        partsList.clear()
    }

    /**
     * 根据偏移量设置时区
     */
    fun setZone(offsetHour: Int) {
        zone = TimeUtils.offsetToZone(offsetHour)
    }

    /**
     * 预先查询当天的录像列表
     */
    fun preQueryRecordList(deviceId: String, date: String, summerOffset: Int): Boolean {
        var startTime = 0
        var stopTime = 0
        // Epoch milliseconds are divided by 1000 and narrowed to Int, so every time in this class
        // is in whole seconds.
        var originalStartTime = (TimeUtils.dateToMillisecond(date) / 1000).toInt()
        // When setZone has been called, the date is parsed in that zone; otherwise it is parsed
        // without one.
        if (!TextUtils.isEmpty(zone)) {
            originalStartTime = (TimeUtils.dateToMillisecondHasZone(date, zone) / 1000).toInt()
        }
        startTime = originalStartTime
        // 86400 seconds is one day, so for a day start S the range runs from S to S + 86400.
        stopTime = startTime + 86400
        return preQueryRecordList(deviceId, startTime, stopTime, summerOffset)
    }

    /**
     * 预先查询录像列表
     */
    private fun preQueryRecordList(
        mDeviceId: String,
        startTime: Int,
        endTime: Int,
        summerOffset: Int,
    ): Boolean {
        // Any exception while building or sending the request is swallowed and reported only as
        // false. In that case partsList and startTimestamp keep their earlier values.
        try {
            //只查询0点到24点之
                var stt = startTime
                var stp = endTime
                var api: HttpAPI<Any> = HttpAPI("", IntegerConstantResource.ALIYUN_SERVICE_PRE_GET_RECORD_LIST)
                // StartTime and StopTime go out shifted back by summerOffset, while
                // originalStarttime keeps the unshifted day start. For S and summerOffset 3600,
                // the device is asked for S - 3600 to S + 82800, yet segments are later measured
                // from S.
                api.addParameter(
                    "StartTime",
                    (stt - summerOffset)
                )
                    .addParameter(
                        "StopTime",
                        stp - summerOffset
                    )
                    .addParameter("FileType", 99)
                    .addAttachedValue("summerOffset", summerOffset)
                    .addAttachedValue("deviceId", mDeviceId)
                    .addAttachedValue(StringConstantResource.AILYUN_REQUEST_IDENTIFIER, StringConstantResource.AILYUN_REQUEST_PRE_QUERY_RECORD_TIMELIST)
                    .addAttachedValue("originalStarttime", startTime)
                PhysicalModel.mPhysicalModel
                    .physicalModelRequest(PhysicalModelRequestResult(this, api))

            // Resetting the list and startTimestamp makes ALIYUN_SERVICE_TIME_SLICE_GET_RECORD_LIST
            // replies that still arrive for an earlier day fail the originalStarttime check.
            partsList.clear()
            startTimestamp = startTime
            return true
        } catch (e: Exception) { }
        return false
    }

    /**
     * 分时段读录像列表
     * 24小时平均分成6份查询，每4个小时
     */
    private fun timeSliceQueryMap(iotid: String, startTime: Int,originalStartTime: Int,summerOffset: Int) {
        // Four hours is 14400 seconds. With startTime T the six slices begin at T, T + 14400 and
        // so on up to T + 72000, and the last one ends at T + 86400, the same span as the prepare
        // query.
        val timeSlot = 60 * 60 * 4

        for (i in 0 until 6) {
            val start = startTime + timeSlot * i // 每小时*4
            timeSliceQueryRecordList(iotid, start, originalStartTime,summerOffset)
        }
    }

    private fun queryRecordList(
        iotid: String,
        startTime: Int,
        stopTime: Int,
        originalStarttime: Int,
        summerOffset: Int
    ) {
            // This single-range query runs when the prepare reply does not ask for slicing or
            // fails. It shares the what code and identifier with the slice query, but it attaches
            // no type value.
            var api : HttpAPI<Any> = HttpAPI("", IntegerConstantResource.ALIYUN_SERVICE_TIME_SLICE_GET_RECORD_LIST)
            api.addParameter("BeginTime", startTime)
                .addParameter("EndTime", stopTime)
                .addParameter("QuerySize", 128)
                .addParameter("Type", 99)
                .addAttachedValue("deviceId", iotid)
                .addAttachedValue(
                    StringConstantResource.AILYUN_REQUEST_IDENTIFIER,
                    StringConstantResource.AILYUN_REQUEST_QUERY_RECORD_TIMELIST
                )
                .addAttachedValue("originalStarttime", originalStarttime)
                .addAttachedValue("summerOffset", summerOffset)
            PhysicalModel.mPhysicalModel
                .physicalModelRequest(PhysicalModelRequestResult(this, api))

    }

    //查询录像列表
    private fun timeSliceQueryRecordList(
        iotid: String,
        startTime: Int,
        originalStartTime: Int,
        summerOffset: Int
    ) {
        // Each slice spans exactly 14400 seconds from its own start, and each slice gets its own
        // reply, so up to six list replies merge into partsList for one day.
        val endTime: Int = startTime + 4 * 60 * 60
        try {
            var api : HttpAPI<Any> = HttpAPI("", IntegerConstantResource.ALIYUN_SERVICE_TIME_SLICE_GET_RECORD_LIST)
            api.addParameter("BeginTime", startTime)
                .addParameter("EndTime", endTime)
                .addParameter("QuerySize", 128)
                .addParameter("Type", 99)
                .addAttachedValue("deviceId", iotid)
                .addAttachedValue(
                    StringConstantResource.AILYUN_REQUEST_IDENTIFIER,
                    StringConstantResource.AILYUN_REQUEST_QUERY_RECORD_TIMELIST
                )
                .addAttachedValue("originalStarttime", originalStartTime)
                .addAttachedValue("summerOffset", summerOffset)
                .addAttachedValue("type", "timeSliceQueryRecordList")

            PhysicalModel.mPhysicalModel
                .physicalModelRequest(PhysicalModelRequestResult(this, api))

        } catch (e: Exception) { }
    }

    private fun formatBeanAliyunRecordFileList(
        bean: AliyunRecordFileList,
        startTime: Int,
        iotid: String,
    ): List<TimePart> {
        // Each TimeList entry becomes a TimePart whose start and end are seconds after startTime.
        // For startTime S, an entry from S + 3600 to S + 5400 becomes 3600 to 5400. A null
        // TimeList gives an empty list, and an exception mid-loop returns the parts built so far.
        val list = mutableListOf<TimePart>()
        try {
            if (bean.TimeList == null) {
                return list
            }
            for (days in bean.TimeList!!) {
                val part = TimePart()
                part.startTime = (days.BeginTime - startTime).toInt()
                part.endTime = (days.EndTime - startTime).toInt()
                part.iotid = iotid
                part.type = days.Type

                list.add(part)
            }


        } catch (e: Exception) { }
        return list
    }

    /**
     * 返回当前录像文件有的时间段,有次序
     */
    @JvmOverloads
    fun checkHasTimePart(type: Int = 99): List<TimePart> {
        // Returns partsList itself, not a copy, so callers see later merges and sorts.
        return partsList
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            IntegerConstantResource.ALIYUN_SERVICE_PRE_GET_RECORD_LIST -> {
                val result = msg.obj as HttpAPI<Any>
                // StartTime and StopTime are read back as sent, that is, already shifted by
                // summerOffset, and are passed on unchanged to the list queries.
                val startTime =
                    result.getParameterString("StartTime").toInt()
                val endTime =
                    result.getParameterString("StopTime").toInt()
                val originalStartTime: Int =
                    result.getAttachedValue("originalStarttime").toInt()
                val summerOffset: Int =
                    result.getAttachedValue("summerOffset").toInt()

                val prepareDeviceId: String =
                    result.getAttachedValue("deviceId")
                // On a successful prepare reply, zero files shows a toast and posts
                // EVENT_TYPE_DISMISS_LOADING_VIEW, needSlice 1 starts six 4-hour queries, and
                // anything else starts one full-range query. A failed reply or another bean type
                // also falls back to one full-range query.
                if (msg.arg1 == IntegerConstantResource.HTTP_RESULT_SUCCESS && result.t is PreQueryRecordListBean) {
                    val preQueryRecordListBean: PreQueryRecordListBean =
                        result.t as PreQueryRecordListBean
                    if (preQueryRecordListBean.FileTotalCount == 0) {
                        ToastUtils.getToastUtils().showToast(
                            SeeTvApplication.getSeeTvApplicationContext(),
                            SeeTvApplication.getResContext().resources
                                .getString(R.string.please_confirm_whether_there_any_video_file_on_that_day)
                        )
                        // EVENT_TYPE_DISMISS_LOADING_VIEW with arg1 ALIYUN_SERVICE_PRE_GET_RECORD_LIST
                        // is also posted for every ALIYUN_SERVICE_TIME_SLICE_GET_RECORD_LIST reply.
                        // Here it is the only event, because no list query follows.
                        val bus = FlowBus.with<Message>(PlaybackFragment.TAG)
                        val eventMsg = Message.obtain(
                            null,
                            IntegerConstantResource.EVENT_TYPE_DISMISS_LOADING_VIEW,
                            IntegerConstantResource.ALIYUN_SERVICE_PRE_GET_RECORD_LIST, 0
                        )
                        bus.post(eventMsg)
                    } else {
                        if (preQueryRecordListBean.NeedSlice == 1) {
                            //分时段查询录像，每段4个小时
                            timeSliceQueryMap(prepareDeviceId, startTime,originalStartTime,summerOffset)
                        } else {
                            //按时间查询
                            queryRecordList(
                                prepareDeviceId,
                                startTime,
                                endTime,
                                originalStartTime,
                                summerOffset
                            )
                        }
                    }

                } else {
                    queryRecordList(
                        prepareDeviceId,
                        startTime,
                        endTime,
                        originalStartTime,
                        summerOffset
                    )
                }
            }
            IntegerConstantResource.ALIYUN_HTTP_GET_DEVICE_PROPERTY -> {
                val result = msg.obj as HttpAPI<Any>

                if (result.requestResult == IntegerConstantResource.HTTP_RESULT_SUCCESS) {
                    val deviceId = result.getAttachedValue("iotId")
                    DeviceListController.get().updateDevicePropertyBean(deviceId,result.t as? DevicePropertyBean)
                    FlowBus.with<Message>(PlaybackFragment.TAG).post(msg)
                }
            }
            // 查询录像列表 aliyun
            IntegerConstantResource.ALIYUN_SERVICE_TIME_SLICE_GET_RECORD_LIST -> {
                // The loading view is dismissed before any filtering, so every list reply
                // dismisses it, stale or not. With six slices the event is posted six times.
                val bus = FlowBus.with<Message>(PlaybackFragment.TAG)
                val eventMsg = Message.obtain(
                    null,
                    IntegerConstantResource.EVENT_TYPE_DISMISS_LOADING_VIEW,
                    IntegerConstantResource.ALIYUN_SERVICE_PRE_GET_RECORD_LIST, 0
                )
                bus.post(eventMsg)

                val api = msg.obj as HttpAPI<*>
                val originalstartTime = api.getAttachedValue("originalStarttime").toInt()
                if (originalstartTime != startTimestamp) {
                    return true
                } //不是本次的，过滤掉
                val summerOffset = api.getAttachedValue("summerOffset").toInt()

                val iotid = api.getAttachedValue("deviceId")
                if (!iotid.equals(mDeviceInfo?.deviceId)) {
                    return true
                }
                if (msg.arg1 == IntegerConstantResource.HTTP_RESULT_SUCCESS) {
                    val startTime =api.getParameterString("BeginTime").toInt()
                    var deviceId = iotid
                    if (!TextUtils.isEmpty(mDeviceInfo?.fatherDeviceId)) {
                        deviceId = iotid
                    }
                    val t = api.t as AliyunRecordFileList
                    // Offsets are measured from originalstartTime, the unshifted day start, and
                    // not from the slice's BeginTime, so segments from all slices share one time
                    // base.
                    val list = formatBeanAliyunRecordFileList(
                        t,
                        originalstartTime,  iotid
                    )

                    partsList.addAll(list)
                    // Sorting by TimePart's natural order happens only when parts from an earlier
                    // reply are already present; the first reply's parts stay in the order they
                    // arrived.
                    if(partsList.size>list.size){
                        Collections.sort(partsList)
                    }
                    val busSub = FlowBus.with<Message>(PlaybackFragment.TAG)
                    // The whole accumulated partsList, not just this reply's parts, is posted as
                    // obj, with arg1 carrying originalstartTime.
                    val eventMsgSub = Message.obtain(
                        null,
                        IntegerConstantResource.ALIYUN_SERVICE_TIME_SLICE_GET_RECORD_LIST,
                        originalstartTime, 0, partsList
                    )
                    busSub.post(eventMsgSub)

                } else if (TextUtils.isEmpty(api.getAttachedValue("type"))) {
                    ToastUtils.getToastUtils().showToast(
                        SeeTvApplication.getSeeTvApplicationContext(),
                        api.errorMsg
                    )
                }
            }
        }
        // Always returns true, also for filtered replies and unmatched what codes.
        return true
    }


}
