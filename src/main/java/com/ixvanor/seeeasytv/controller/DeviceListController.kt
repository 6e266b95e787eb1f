/*
 * Keeps the in-memory device list for the current session in step with live status pushes, with
 * request results and with the device records held by the app's own server. Beans arrive through
 * setDeviceList, keyed by iotId. A server device list then reaches handleMessage, which reconciles
 * both sides, parses share rules and sends follow-up queries for properties, gateway children and
 * offline times. Each follow-up result comes back through handleMessage with the device's iotId
 * attached to the HttpAPI, and is written into the matching bean. Changes are announced to the
 * list screen through FlowBus messages under DeviceListFragment.TAG.
 */
package com.ixvanor.seeeasytv.controller

import android.os.Message
import android.text.TextUtils
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileDownstreamListener
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.bean.DevicePropertyBean
import com.ixvanor.seeeasytv.bean.DeviceStatusBean
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.bean.OurDeviceInfoBean
import com.ixvanor.seeeasytv.bean.ShareRuleHasPowerBean
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import com.ixvanor.seeeasytv.flow.FlowBus
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.request.HttpCallBack
import com.ixvanor.seeeasytv.ui.fragment.DeviceListFragment
import com.ixvanor.seeeasytv.util.DeviceListControllerRequestUtil
import com.ixvanor.seeeasytv.util.TimeUtils
import com.ixvanor.seeeasytv.util.ToastUtils
import com.google.gson.Gson
import java.util.Collections

/**
 * Constructing an instance registers a downstream listener and a FlowBus receiver, so instances
 * are meant to come from get(), which creates one lazily and then keeps returning the same object.
 */
class DeviceListController : BaseController(), FlowBus.acceptMessage, HttpCallBack {

    companion object {
        val TAG = "DeviceListController"

        private var controller: DeviceListController? = null

        /**
         * Synchronized on the companion object, so two threads calling get() at once cannot both
         * see a null controller and build two instances.
         */
        @JvmStatic
        @Synchronized
        fun get(): DeviceListController {
            return getInstance()
        }

        private fun getInstance(): DeviceListController {
            if (controller == null) {
                controller = DeviceListController()
            }
            return controller!!
        }
    }

    private val requestHelp = DeviceListControllerRequestUtil()

    /**
     * Device beans keyed by iotId, in the insertion order given by setDeviceList. Status pushes
     * and request results look beans up here, and results for iotIds not present are dropped.
     */
    private val map = LinkedHashMap<String, DeviceInfoBean>()
    /**
     * Child device lists of gateways, keyed by the gateway's iotId and filled only by successful
     * child queries.
     */
    private val childMap = LinkedHashMap<String, MutableList<DeviceInfoBean>>()

    private val mapShareRule =
        LinkedHashMap<String, MutableMap<String, ShareRuleHasPowerBean>>() //String为deviceId, MutableMap为分享规则

    init {
        registerDownstreamListener()
        FlowBus.with<Any>(TAG).register(this, this)
    }

    /**
     * shouldHandle accepts every method, but onCommand acts only on thing-status pushes; the
     * connect listener does nothing.
     */
    private fun registerDownstreamListener() {
        MobileChannel.getInstance().registerDownstreamListener(true,
            object : IMobileDownstreamListener {
                override fun shouldHandle(method: String): Boolean {
                    return true
                }

                override fun onCommand(method: String, data: String) {
                    if (StringConstantResource.DEVICE_THING_STATUS == method) {
                        try {
                            // Any parse failure or missing field here is caught by the empty catch
                            // below, so a malformed push is ignored without touching the list.
                            val bean = Gson().fromJson(data, DeviceStatusBean::class.java)
                            // Pushes for devices not in map are ignored, and a push without a
                            // status value changes nothing.
                            val mDeviceInfoBean = map[bean.iotId]
                            if (mDeviceInfoBean != null) {
                                val value = bean.status
                                if (value != null) {
                                    if (value.value == IntegerConstantResource.DEVICE_LOGIN_STATUS_OFFLINE) {//1为在线，3为离线
                                        // Only the offline case stores a time, so going online
                                        // keeps the old offlineTime. Status is updated in both
                                        // cases before the fragment is told to redraw its adapter.
                                        mDeviceInfoBean.offlineTime =
                                            TimeUtils.millisecondToDateForDeviceOfflineTiem(value.time)
                                    }
                                    mDeviceInfoBean.status = value.value
                                    FlowBus.with<Any>(DeviceListFragment.TAG).post(
                                        Message.obtain(null, IntegerConstantResource.EVENT_TYPE_ADATPER_NOTIFYDATASETCHANGED)
                                    )
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
            })


        MobileChannel.getInstance()
            .registerConnectListener(true) { }
    }

    /**
     * Hands the request to the helper; its result reaches the given callback rather than this
     * controller.
     */
    fun getDeviceList(api: HttpAPI<Any>, callback: HttpCallBack) =
        requestHelp.getDeviceList(api, callback)

    /**
     * Drops all cached beans, children and share rules without notifying the list screen.
     */
    fun clean() {
        map.clear()
        childMap.clear()
        mapShareRule.clear()
    }

    /**
     * Returns a new list on each call, so callers may reorder it freely, but its elements are the
     * same bean objects held in map. An empty map gives an empty list.
     */
    fun getDeviceList(): ArrayList<DeviceInfoBean> {
        val arrayList = ArrayList<DeviceInfoBean>()
        if (map != null && map.size > 0) {
            arrayList.addAll(map.values)
        }
        return arrayList
    }

    /**
     * Replaces the whole cache, and null leaves it empty. Children and share rules are not touched
     * here.
     */
    fun setDeviceList(list: Map<String, DeviceInfoBean>?) {
        map.clear()
        if (list != null) {
            map.putAll(list)
        }
    }

    fun getOurDeviceMap() = requestHelp.getOurDeviceMap()
    fun addOurServiceDevice(bean: DeviceInfoBean): Boolean =
        requestHelp.addOurServiceDevice(bean)

    fun deleteOurServiceSharedDevice(iotId: String) =
        requestHelp.deleteOurServiceSharedDevice(iotId)

    fun deletOurServiceDevice(iotId: String) =
        requestHelp.deletOurServiceDevice(iotId)

    /**
     * Every request result routed here carries an HttpAPI in msg.obj. Every branch, known or not,
     * reports the message as handled by returning true.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            IntegerConstantResource.HTTP_TYPE_GET_OUR_SERVICE_DEVICE_LIST//刷新设备列表
            -> {
                val http = msg.obj as HttpAPI<Any>
                // On success the server list is reconciled against map first, so the offline-time
                // queries that follow cover only devices still present after it.
                if (http.requestResult == IntegerConstantResource.HTTP_RESULT_SUCCESS) {
                    val ourDeviceList = http.t as ArrayList<OurDeviceInfoBean>
                    checkDeviceValidityFormOurAndAliyun(ourDeviceList)
                    getDevicesOfflineTime()
                } else {
                    // A resultCode of 1018 is treated as an empty server list. The reconcile runs
                    // with no entries, which re-adds every owned device to the server and removes
                    // every shared one, and the rest of the cache is kept.
                    if (http.resultCode == 1018) {
                        checkDeviceValidityFormOurAndAliyun(ArrayList<OurDeviceInfoBean>())
                        return true
                    }
                    // Any other failure wipes the cache, shows a toast and posts
                    // EVENT_TYPE_GET_DEVICE_LIST with HTTP_RESULT_FAIL and the error show type, so
                    // the fragment can render its error state.
                    map.clear()
                    childMap.clear()
                    mapShareRule.clear()
                    ToastUtils.getToastUtils().showToast(
                        SeeTvApplication.getSeeTvApplicationContext(),
                        SeeTvApplication.getResContext().resources.getString(R.string.failed_get_device_list)
                    )
                    FlowBus.with<Any>(DeviceListFragment.TAG).post(
                        Message.obtain(
                            null, IntegerConstantResource.EVENT_TYPE_GET_DEVICE_LIST, IntegerConstantResource.HTTP_RESULT_FAIL, DeviceListFragment.SHOW_TYPE_ERROR
                        )
                    )
                }
            }
            IntegerConstantResource.ALIYUN_HTTP_GET_CHILD_DEVICE//查询网关子设备
            -> {
                val http = msg.obj as HttpAPI<Any>
                if (http.requestResult == IntegerConstantResource.HTTP_RESULT_SUCCESS) {
                    // The gateway's iotId was attached when the query was built in
                    // queryChildDevice; a later result for the same gateway replaces the earlier
                    // list.
                    val deviceId = http.getAttachedValue("iotId")
                    if (http.t != null) {
                        childMap.put(deviceId, http.t as ArrayList<DeviceInfoBean>)
                    }
                }
            }
            IntegerConstantResource.ALIYUN_HTTP_GET_DEVICE_OFFLINE_TIME//获取设备离线时间
            -> {
                val http = msg.obj as HttpAPI<Any>
                if (http.requestResult == IntegerConstantResource.HTTP_RESULT_SUCCESS) {
                    val devId = http.getAttachedValue("iotId")
                    val deviceInfoBean = map[devId]
                    val offlineTime = deviceInfoBean?.offlineTime
                    // The fetched time is written only while the bean still holds the placeholder,
                    // so a time already set by a live offline push is not overwritten. A
                    // non-String result leaves the placeholder.
                    if ("--/--/--" == offlineTime) {
                        if (deviceInfoBean != null) {
                            deviceInfoBean.offlineTime = http.t as? String ?: "--/--/--"
                        }
                    }
                }
            }
            IntegerConstantResource.ALIYUN_HTTP_DELETE_DEVICE//删除设备
            -> {
                val http = msg.obj as HttpAPI<Any>
                // When the delete came from the reconcile, the bean was already removed, so
                // removeDeviceInfoBean finds nothing and sends no refresh.
                if (http.requestResult == IntegerConstantResource.HTTP_RESULT_SUCCESS) {
                    removeDeviceInfoBean(http.getAttachedValue("iotId"))
                }
            }
            IntegerConstantResource.ALIYUN_HTTP_GET_DEVICE_PROPERTY//获取设备通道
            -> {
                val http = msg.obj as HttpAPI<Any>
                if (http.requestResult == IntegerConstantResource.HTTP_RESULT_SUCCESS) {
                    val deviceInfoBean = map[http.getAttachedValue("iotId")]
                    if (deviceInfoBean != null) {
                        // A result that is not a DevicePropertyBean sets the field to null, which
                        // makes the next queryDevicePropertyMap ask again for this device.
                        deviceInfoBean.mDevicePropertyBean = http.t as? DevicePropertyBean
                    }
                }
            }
        }
        return true
    }

    /**
     * Clears the device from all three maps; a refresh is posted only when map actually held it.
     */
    fun removeDeviceInfoBean(iotId: String?): DeviceInfoBean? {
        val remove = map.remove(iotId)
        mapShareRule.remove(iotId)
        childMap.remove(iotId)
        if (remove != null) {
            sendMessageDeviceListUpdata()
        }
        return remove
    }

    /**
     * Caps the child list at the channel count from the device's properties. Example: chanNum 4
     * with six children gives a new list of the first four. With three children, or with no
     * properties (chanNum -1), the stored list itself is returned, not a copy. An unknown gateway
     * gives a new empty list.
     */
    fun getDeviceChild(iotId: String): MutableList<DeviceInfoBean> {
        val deviceInfoBean = map[iotId]
        val chanNum = deviceInfoBean?.mDevicePropertyBean?.chanNum ?: -1
        val list = childMap[iotId]
        if (list != null && list.size > chanNum && chanNum != -1) {
            val arrayList = ArrayList<DeviceInfoBean>()
            for (i in 0 until chanNum) {
                arrayList.add(list[i])
            }
            return arrayList
        }

        return list ?: ArrayList<DeviceInfoBean>()
    }

    /**
     * Posts EVENT_TYPE_REFRESH_LIST to the list fragment only.
     */
    private fun sendMessageDeviceListUpdata() {
        FlowBus.withs(
            arrayListOf(DeviceListFragment.TAG),
            Message.obtain(
                null, IntegerConstantResource.EVENT_TYPE_REFRESH_LIST
            )
        )
    }

    //TODO 判断设备是否有效，如果我们的服务端和设备离线已经不存在这设备，则通知阿里服务解绑定
    fun checkDeviceValidityFormOurAndAliyun(mList: ArrayList<OurDeviceInfoBean>) {
        // Reconciles the server list (ourMap) with map in two passes. Server entries missing from
        // map are deleted from the server, by the shared or the owned path, and entries present in
        // both get their share rules parsed. Then map entries missing from the server are re-added
        // to the server when owned, or unbound remotely and dropped locally when shared.
        val ourMap = LinkedHashMap<String, OurDeviceInfoBean>()
        mList.forEach {
            ourMap[it.iotId] = it
            val contains = map[it.iotId]
            if (contains == null) {//联动删除
                if (it.owned == IntegerConstantResource.DEVICE_SHARE) {//分享设备，删除我们的服务的设备
                    deleteOurServiceSharedDevice(it.iotId)
                } else {//自己的设备删除设备，有断连情况
                    deletOurServiceDevice(it.iotId)
                }
            } else {
                formatShareRule(it)
            }
        }
        // An explicit iterator is needed because shared devices are removed mid-loop; removing
        // through map.remove here would break the iteration.
        val iterator = map.iterator()
        while (iterator.hasNext()) {
            val deviceInfoBeanEntry = iterator.next()
            val contains = ourMap[deviceInfoBeanEntry.key]
            if (contains == null) {//联动添加
                if (deviceInfoBeanEntry.value.owned == IntegerConstantResource.DEVICE_OWENED) {//自己的设备，断连导致我们的服务端的设备不存在，需要重新添加下
                    addOurServiceDevice(deviceInfoBeanEntry.value)
                } else {//分享设备，解绑导致我们服务端的设备被删除,更新阿里服务
                    deletDevice(deviceInfoBeanEntry.key, this)
                    // iterator.remove drops the bean first. The call after it then finds nothing
                    // in map but still clears the device's share rules and children.
                    iterator.remove()
                    removeDeviceInfoBeanNoSendMessage(deviceInfoBeanEntry.key)
                }
            }

        }

        // Follow-up queries run only for devices that survived, and one refresh is posted for the
        // whole reconcile.
        initDeviceMap()
        sendMessageDeviceListUpdata()
    }

    private fun initDeviceMap() {
        // Both loops send one request per qualifying device and return at once; results arrive
        // later through handleMessage.
        queryDevicePropertyMap()
        queryChildDevice()
    }

    private fun queryChildDevice() {
        for ((_, deviceInfoBean) in map) {
            // Only gateways are asked for children. A bean without a deviceId is skipped, though
            // the attached iotId is set before the skip.
            if ("GATEWAY" == deviceInfoBean.nodeType) {
                val http = HttpAPI<Any>("", IntegerConstantResource.ALIYUN_HTTP_GET_CHILD_DEVICE)
                http.addAttachedValue("iotId", deviceInfoBean.deviceId ?: "")
                requestHelp.queryChildDevice(
                    http, deviceInfoBean.deviceId ?: continue, this
                )
            }
        }
    }

    fun queryDevicePropertyMap() {
        for ((_, deviceInfoBean) in map) {
            // Devices that already have properties are not queried again, so a repeated reconcile
            // only fills the gaps.
            if (deviceInfoBean.mDevicePropertyBean == null) {
                val http = HttpAPI<Any>("", IntegerConstantResource.ALIYUN_HTTP_GET_DEVICE_PROPERTY)
                http.addAttachedValue("iotId", deviceInfoBean.deviceId ?: "")
                requestHelp.queryDeviceProperty(
                    http, deviceInfoBean.deviceId ?: continue, this
                )
            }
        }
    }

    /**
     * The iotId is attached so the delete result can be matched back in handleMessage.
     */
    private fun deletDevice(t: String, callback: HttpCallBack): Boolean {
        val http = HttpAPI<Any>("", IntegerConstantResource.ALIYUN_HTTP_DELETE_DEVICE)
        http.addAttachedValue("iotId", t)
        return requestHelp.deletDevice(http, t, callback)
    }

    /**
     * Does the same clearing as removeDeviceInfoBean but silently, for callers that post a single
     * refresh themselves.
     */
    fun removeDeviceInfoBeanNoSendMessage(iotId: String): DeviceInfoBean? {
        val remove = map.remove(iotId)
        mapShareRule.remove(iotId)
        childMap.remove(iotId)
        return remove
    }

    /**
     * 获取离线设备的离线时间
     */
    private fun getDevicesOfflineTime() {
        for ((_, deviceInfoBean) in map) {
            // Anything not online is queried, including offline and an unset status.
            if (deviceInfoBean.status != IntegerConstantResource.DEVICE_LOGIN_STATUS_ONLINE) {
                val http = HttpAPI<Any>("", IntegerConstantResource.ALIYUN_HTTP_GET_DEVICE_OFFLINE_TIME)
                http.addAttachedValue("iotId", deviceInfoBean.deviceId ?: "")
                requestHelp.getDeviceOfflineTime(
                    http, deviceInfoBean.deviceId ?: continue, this
                )
            }
        }
    }

    private fun formatShareRule(ourDevice: OurDeviceInfoBean) {
        // For our own device, the rules are keyed by shareId, one per share. For a shared device,
        // the single rule is keyed by the current user's userId. An empty shareInfo or rule leaves
        // any earlier entry unchanged; a share with an empty rule is skipped.
        if (ourDevice.owned == IntegerConstantResource.DEVICE_OWENED) {
            val shareInfo = ourDevice.shareInfo
            if (shareInfo != null && shareInfo.size > 0) {
                val shareRuleMap = HashMap<String, ShareRuleHasPowerBean>()
                // Each rule string is parsed with Gson and its time fields are adjusted before
                // storing; sharelist is sorted in its elements' natural order.
                shareInfo.forEach { share ->
                    if (TextUtils.isEmpty(share.rule)) return@forEach
                    val mShareRuleHasPowerBean =
                        Gson().fromJson(share.rule, ShareRuleHasPowerBean::class.java)
                    mShareRuleHasPowerBean.rule?.correctTimeZone()
                    mShareRuleHasPowerBean.rule?.correctWeekTimeZone()
                    if (mShareRuleHasPowerBean.sharelist != null) {
                        Collections.sort(mShareRuleHasPowerBean.sharelist)
                    }

                    shareRuleMap[share.shareId] = mShareRuleHasPowerBean
                }
                // The map built here replaces the device's earlier rules wholesale, so a share
                // missing from this list no longer has a rule.
                mapShareRule[ourDevice.iotId] = shareRuleMap
            }
        } else {
            if (!TextUtils.isEmpty(ourDevice.rule)) {
                val shareRuleMap = HashMap<String, ShareRuleHasPowerBean>()
                val mShareRuleHasPowerBean =
                    Gson().fromJson(ourDevice.rule, ShareRuleHasPowerBean::class.java)
                mShareRuleHasPowerBean.rule?.correctTimeZone()
                mShareRuleHasPowerBean.rule?.correctWeekTimeZone()
                if (mShareRuleHasPowerBean.sharelist != null) {
                    Collections.sort(mShareRuleHasPowerBean.sharelist)
                }
                // Keyed by the logged-in user's id, which is the key getShareRule(bean) looks up.
                shareRuleMap[UserInfoController.get().userInfo!!.userId] =
                    mShareRuleHasPowerBean
                mapShareRule[ourDevice.iotId] = shareRuleMap
            }
        }
    }

    /**
     * Returns null when the bean, the logged-in user or the bean's deviceId is missing; otherwise
     * it looks up the rule stored under the current user's id.
     */
    fun getShareRule(mDeviceInfoBean: DeviceInfoBean?): ShareRuleHasPowerBean? {
        if (mDeviceInfoBean != null && UserInfoController.get().userInfo != null) {
            val deviceId = mDeviceInfoBean.deviceId ?: return null
            return getShareRule(deviceId, UserInfoController.get().userInfo?.userId ?: "")
        }
        return null
    }

    fun getShareRule(deviceId: String?, uid: String?): ShareRuleHasPowerBean? {
        try {
            // A missing device, a null uid or a missing uid entry throws here and is turned into
            // null, so callers see every kind of miss the same way.
            return mapShareRule[deviceId]!![uid!!]
        } catch (e: Exception) {
            return null
        }

    }

    fun getDeviceInfoBean(iotId: String) = map[iotId]

    /**
     * A null bean never clears existing properties, and devices not in map are ignored.
     */
    fun updateDevicePropertyBean(iotId: String, deviceBean: DevicePropertyBean?) {
        val deviceInfoBean = map[iotId]
        if (deviceBean != null && deviceInfoBean != null) {
            deviceInfoBean.mDevicePropertyBean = deviceBean
        }
    }
}
