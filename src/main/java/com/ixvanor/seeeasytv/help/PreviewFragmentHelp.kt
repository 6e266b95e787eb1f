/*
 * Builds and caches the list of devices that may appear in the preview grid, then maps up to 16
 * panes to positions in that list for paging forward and back. The cache avilableList is filled on
 * the first read of deviceListAvailable. That read uses the data from setData, the entered device
 * from setDeviceType and the mode from setEnterDeviceType, so these must be set before it. Once
 * the cache is non-empty, nothing in this class rebuilds it. The indexs array holds, for each
 * pane, a position in that cached list or -1 for an empty pane. Paging methods read a pane's slot,
 * clear every slot, then refill the slots for the panes they return. The other methods look up
 * devices by id, channel or pane, and decide pan-tilt permission from ownership and share rules.
 */
package com.ixvanor.seeeasytv.help

import android.text.TextUtils
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.bean.ShareChBean
import com.ixvanor.seeeasytv.bean.ShareRuleHasPowerBean
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.controller.DeviceListController
import com.ixvanor.seeeasytv.ui.fragment.PreviewFragment
import com.ixvanor.seeeasytv.util.DevicePkTypeUtil
import com.ixvanor.seeeasytv.util.ShareWeekAndContentUtils
import com.ixvanor.seeeasytv.util.TimeZoneUtil

class PreviewFragmentHelp {
    /**
     * Raw device list stored by setData. While it is null, the available list comes back empty and
     * nothing is cached, so a later read tries the build again.
     */
    private var list: List<DeviceInfoBean>? = null
    /**
     * Entered device. When not in virtual mode and list is set, building the cache dereferences it
     * with !!, so setDeviceType must run first.
     */
    var mDeviceInfoBean: DeviceInfoBean? = null
    /**
     * One slot per pane for 16 panes. Each slot is a position in the cached available list, or -1
     * when the pane shows nothing. Slot 0 is the pane used by the single-view helpers
     * (setInitOneIndex, changeOneIndex, fourToOneSpliChangIndex).
     */
    private val indexs =
        intArrayOf(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1)
    /**
     * Cache of the filtered list. An empty list means "not built yet", so a build that keeps no
     * device is repeated on every read.
     */
    private var avilableList: MutableList<DeviceInfoBean> = ArrayList()
    /**
     * ENTER_TYPE_VIRTUAL sends the build to getDeviceListAvailableForVirtual. Any other value uses
     * the entered-device rules in the deviceListAvailable getter.
     */
    var mEnterDeviceType:PreviewFragment.Companion.EnterDeviceType = PreviewFragment.Companion.EnterDeviceType.ENTER_TYPE_IPC

    /**
     * for 设备列表
     */
    val deviceListAvailable: List<DeviceInfoBean>
        get() {
            // The virtual build writes the same cache. Changing the enter type after the cache is
            // filled does not rebuild the list.
            if (mEnterDeviceType == PreviewFragment.Companion.EnterDeviceType.ENTER_TYPE_VIRTUAL){ //如果是虚拟设备
                return getDeviceListAvailableForVirtual()
            }
            // The list is built only while the cache is empty. Otherwise the cached list is
            // returned as it is, even if setData or setDeviceType changed their inputs since.
            if (avilableList == null || avilableList.size == 0) {
                val deviceInfoBeans: MutableList<DeviceInfoBean> = ArrayList()
                if (list == null) return deviceInfoBeans
                //过滤
                if (mDeviceInfoBean!!.deviceType == DevicePkTypeUtil.DeviceType.DEVICE_TYPE_NVR) {
                    // An owned NVR contributes every child, with no status or rule check.
                    if (mDeviceInfoBean!!.owned == IntegerConstantResource.DEVICE_OWENED) {
                        val deviceChild = DeviceListController.get()
                            .getDeviceChild(
                                mDeviceInfoBean!!.deviceId ?: ""
                            )
                        if (deviceChild != null && deviceChild.size > 0) {
                            deviceInfoBeans.addAll(deviceChild)
                        }
                    } else { //判断
                        // For a shared NVR, a child is kept only if the rule exists, checkRuleTime
                        // passes on it and the child's deviceId appears in sharelist. Example:
                        // children A, B, C with sharelist ids B and C and an in-time rule give [B,
                        // C] in child order. An out-of-time rule gives an empty list.
                        val shareRuleHasPowerBean: ShareRuleHasPowerBean? = DeviceListController.get().getShareRule(mDeviceInfoBean)
                        val deviceChild_share = DeviceListController.get()
                            .getDeviceChild(
                                mDeviceInfoBean!!.deviceId ?: ""
                            )
                        if (deviceChild_share != null && deviceChild_share.size > 0
                            && shareRuleHasPowerBean != null &&
                            TimeZoneUtil.checkRuleTime(shareRuleHasPowerBean.rule)
                        ) {
                            if (shareRuleHasPowerBean.sharelist != null) {
                                for (bean in deviceChild_share) {
                                    for (shareChBean in shareRuleHasPowerBean.sharelist) {
                                        if (shareChBean.iotId.equals(bean.deviceId)) {
                                            deviceInfoBeans.add(bean)
                                            // Stops at the first sharelist match, so each child is
                                            // added at most once.
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // For a non-NVR entered device, every entry of the setData list is checked in
                    // its own order.
                    for (info in list!!) {
                        // NVR entries and offline entries never reach the preview list. NVR
                        // channels are listed only when the entered device itself is an NVR.
                        if (info.deviceType == DevicePkTypeUtil.DeviceType.DEVICE_TYPE_NVR ||
                            info.status == IntegerConstantResource.DEVICE_LOGIN_STATUS_OFFLINE
                        ) continue
                        // A binocular device is not listed itself. It is replaced by one of its
                        // children from DeviceListController.
                        if (info.deviceType == DevicePkTypeUtil.DeviceType.DEVICE_TYPE_BINOCULAR) {
                            if (info.owned == IntegerConstantResource.DEVICE_OWENED) {
                                val deviceChildBinocula = DeviceListController.get()
                                    .getDeviceChild(info.deviceId ?: "")
                                if (deviceChildBinocula != null && deviceChildBinocula.size > 0) {
                                    if (info.deviceType == DevicePkTypeUtil.DeviceType.DEVICE_TYPE_BINOCULAR) {
                                        // Only the first child is added, so a binocular device
                                        // takes one slot in the list.
                                        deviceInfoBeans.add(deviceChildBinocula[0])
                                    } else {
                                        deviceInfoBeans.addAll(deviceChildBinocula)
                                    }
                                }
                            } else { //判断
                                // A shared binocular device adds its first child only when it has
                                // children, a rule exists and checkRuleTime passes. On this path
                                // sharelist is never consulted.
                                val shareRuleHasPowerBean: ShareRuleHasPowerBean? = DeviceListController.get().getShareRule(info)
                                val deviceChild_share = DeviceListController.get()
                                    .getDeviceChild(info.deviceId ?: "")
                                if (deviceChild_share != null && deviceChild_share.size > 0
                                    && shareRuleHasPowerBean != null &&
                                    TimeZoneUtil.checkRuleTime(shareRuleHasPowerBean.rule)
                                ) {
                                    if (info.deviceType == DevicePkTypeUtil.DeviceType.DEVICE_TYPE_BINOCULAR) {
                                        deviceInfoBeans.add(deviceChild_share[0])
                                    } else {
                                        if (shareRuleHasPowerBean.sharelist != null) {
                                            for (bean in deviceChild_share) {
                                                for (shareChBean in shareRuleHasPowerBean.sharelist) {
                                                    if (shareChBean.iotId.equals(bean.deviceId)) {
                                                        deviceInfoBeans.add(bean)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Any other online, non-NVR device is added directly when owned. When
                            // shared, it is added only when its rule exists and checkRuleTime
                            // passes.
                            if (info.owned == IntegerConstantResource.DEVICE_OWENED) {
                                deviceInfoBeans.add(info) //过滤
                            } else { //判断
                                val shareRuleHasPowerBean: ShareRuleHasPowerBean? = DeviceListController.get().getShareRule(info)
                                if (shareRuleHasPowerBean != null &&
                                    TimeZoneUtil.checkRuleTime(shareRuleHasPowerBean.rule)
                                ) {
                                    deviceInfoBeans.add(info)
                                }
                            }
                        }
                    }
                }
                // The cache and the returned list are the same object, so every later read returns
                // this instance.
                avilableList = deviceInfoBeans
                return deviceInfoBeans
            } else {
                return avilableList!!
            }
        }

    /**
     * Virtual mode ignores the entered device. Top-level entries follow the same rules as the
     * non-NVR branch of the getter. NVR children present in the setData list are judged through
     * their father.
     */
    private fun getDeviceListAvailableForVirtual(): List<DeviceInfoBean> {
        if (avilableList == null || avilableList.size == 0) {
            val deviceInfoBeans: MutableList<DeviceInfoBean> = ArrayList()
            if (list == null) return deviceInfoBeans

            for (info in list!!) {
                if(TextUtils.isEmpty(info.fatherDeviceId)){ //不是NVR下面的设备
                    // Top-level NVRs and offline devices are skipped, as in the non-virtual path.
                    if (info.deviceType == DevicePkTypeUtil.DeviceType.DEVICE_TYPE_NVR  || info.status == IntegerConstantResource.DEVICE_LOGIN_STATUS_OFFLINE){
                        continue
                    }
                    if (info.deviceType == DevicePkTypeUtil.DeviceType.DEVICE_TYPE_BINOCULAR) {//双目
                        // An owned binocular device adds only the first child DeviceListController
                        // reports for it.
                        if (info.owned == IntegerConstantResource.DEVICE_OWENED) {//自己
                            val deviceChildBinocula = DeviceListController.get()
                                .getDeviceChild(info.deviceId ?: "")
                            if (deviceChildBinocula != null && deviceChildBinocula.size > 0) {
                                if(info.deviceType == DevicePkTypeUtil.DeviceType.DEVICE_TYPE_BINOCULAR){ //双目
                                    deviceInfoBeans.add(deviceChildBinocula[0]) //过滤
                                }else{
                                    deviceInfoBeans.addAll(deviceChildBinocula)
                                }
                            }
                        } else { //判断
                            // A shared binocular device needs children, a rule and a passing
                            // checkRuleTime; its first child is then added.
                            val shareRuleHasPowerBean: ShareRuleHasPowerBean? = DeviceListController.get().getShareRule(info)
                            val deviceChild_share = DeviceListController.get()
                                .getDeviceChild(info.deviceId ?: "")
                            if (deviceChild_share != null && deviceChild_share.size > 0
                                && shareRuleHasPowerBean != null &&
                                TimeZoneUtil.checkRuleTime(shareRuleHasPowerBean.rule)
                            ) {
                                if (info.deviceType == DevicePkTypeUtil.DeviceType.DEVICE_TYPE_BINOCULAR) {
                                    deviceInfoBeans.add(deviceChild_share[0])
                                } else {
                                    if (shareRuleHasPowerBean.sharelist != null) {
                                        for (bean in deviceChild_share) {
                                            for (shareChBean in shareRuleHasPowerBean.sharelist) {
                                                if (shareChBean.iotId.equals(bean.deviceId)) {
                                                    deviceInfoBeans.add(bean)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }else{
                        // Other top-level devices are added when owned, or when shared with an
                        // in-time rule.
                        if (info.owned == IntegerConstantResource.DEVICE_OWENED) {
                            deviceInfoBeans.add(info) //过滤
                        } else { //判断
                            val shareRuleHasPowerBean: ShareRuleHasPowerBean? = DeviceListController.get().getShareRule(info)
                            if (shareRuleHasPowerBean != null &&
                                TimeZoneUtil.checkRuleTime(shareRuleHasPowerBean.rule)
                            ) {
                                deviceInfoBeans.add(info)
                            }
                        }
                    }
                }else{
                    // Entries with a father are judged through that father. If
                    // DeviceListController does not know the father, the entry is dropped.
                    val fatherDeviceBean: DeviceInfoBean? = DeviceListController.get().getDeviceInfoBean(info.fatherDeviceId ?: "")
                    if (fatherDeviceBean != null){//nvr下面的虚拟设备
                        if (fatherDeviceBean.owned == IntegerConstantResource.DEVICE_OWENED){//主账号
                            // Under an owned NVR, only online children are listed.
                            if (info.status == IntegerConstantResource.DEVICE_LOGIN_STATUS_ONLINE){ //设备在线
                                deviceInfoBeans.add(info) //过滤
                            }
                        }else{//分享的nvr
                            // Under a shared NVR, a child needs the father's rule to pass
                            // checkRuleTime, its own deviceId in sharelist, and online status.
                            val shareRuleHasPowerBean: ShareRuleHasPowerBean? = DeviceListController.get().getShareRule(fatherDeviceBean)
                            // The father's child list is only checked for being non-empty.
                            // Membership is tested against sharelist using this entry's own
                            // deviceId. Example: entry X online, sharelist holding X and an
                            // in-time rule, so X is added.
                            val deviceChild_share = DeviceListController.get().getDeviceChild(fatherDeviceBean.deviceId ?: "")
                            if (deviceChild_share != null && deviceChild_share.size > 0
                                && shareRuleHasPowerBean != null &&
                                TimeZoneUtil.checkRuleTime(shareRuleHasPowerBean.rule)
                            ){
                                if (shareRuleHasPowerBean.sharelist != null){
                                    for (shareChBean in shareRuleHasPowerBean.sharelist) {
                                        if (shareChBean.iotId.equals(info.deviceId)) {
                                            if (info.status == IntegerConstantResource.DEVICE_LOGIN_STATUS_ONLINE){ //设备在线
                                                deviceInfoBeans.add(info) //过滤
                                            }
                                            // The search stops at the first match whether or not
                                            // the entry was online.
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Shares the cache with the non-virtual getter, so later reads in either mode return
            // this list.
            avilableList = deviceInfoBeans
            return deviceInfoBeans
        } else {
            return avilableList!!
        }
    }

    /**
     * Builds the first page starting at info and wrapping to the list start, and records each
     * pane's position in indexs. Slots past the page are not cleared here.
     */
    fun getPlayList(
        info: DeviceInfoBean?,
        nowScreenSpil: Int
    ): MutableList<DeviceInfoBean> {
        val deviceInfoBeans: MutableList<DeviceInfoBean> =
            ArrayList()
        // Read before the null check, so the cache is built even when info is null.
        val deviceListAvailable = deviceListAvailable
        if (info == null) return deviceInfoBeans
        // With fewer devices than panes, the page holds every device once. Example: [A, B, C],
        // split 4, info B at 1 gives positions 1, 2, 0, which is [B, C, A]. indexs[3] keeps its
        // earlier value.
        if (deviceListAvailable.size < nowScreenSpil) {
            var findcurent = -1
            for (i in deviceListAvailable.indices) {
                if (deviceListAvailable[i].deviceId == info.deviceId) {
                    findcurent = i
                    break
                }
            }
            // If info is not in the available list, the result is empty and indexs is left
            // unchanged.
            if (findcurent != -1) {
                for (i in deviceListAvailable.indices) {
                    if (findcurent + i < deviceListAvailable.size) {
                        indexs[i] = findcurent + i
                        deviceInfoBeans.add(deviceListAvailable[findcurent + i])
                    } else {
                        indexs[i] = findcurent + i - deviceListAvailable.size
                        deviceInfoBeans.add(deviceListAvailable[findcurent + i - deviceListAvailable.size])
                    }
                }
            }
        } else {
            // Here the list has at least nowScreenSpil devices, so subtracting the size once is
            // enough to wrap. Example: 5 devices, split 4, info at 3 gives positions 3, 4, 0, 1.
            var findcurent = -1
            for (i in deviceListAvailable.indices) {
                if (deviceListAvailable[i].deviceId == info.deviceId) {
                    findcurent = i
                    break
                }
            }
            if (findcurent != -1) {
                for (i in 0 until nowScreenSpil) {
                    if (findcurent + i < deviceListAvailable.size) {
                        indexs[i] = findcurent + i
                        deviceInfoBeans.add(deviceListAvailable[findcurent + i])
                    } else {
                        indexs[i] = findcurent + i - deviceListAvailable.size
                        deviceInfoBeans.add(deviceListAvailable[findcurent + i - deviceListAvailable.size])
                    }
                }
            }
        }
        return deviceInfoBeans
    }

    /**
     * 获取下一页的数据
     *
     * @param nowScreenSpil
     * @return
     */
    fun getNext(
        index: Int,
        nowScreenSpil: Int
    ): ArrayList<DeviceInfoBean> {
        // The slot of pane index anchors the page. It is read before indexsClear wipes it, and the
        // next page starts nowScreenSpil positions after it. Example: 10 devices, split 4,
        // indexs[index] = 8 gives candidates 12..15, which wrap to 2, 3, 4, 5.
        val nowPosition = indexs[index]
        indexsClear()
        val resultList =
            ArrayList<DeviceInfoBean>()
        val deviceListAvailable =
            deviceListAvailable
        var j = 0
        var k = 0
        // At most one pass over the list. With 3 devices and split 4, j stops the loop after 3
        // candidates, so the page is short. An empty list gives an empty page with every slot -1.
        while (resultList.size < nowScreenSpil && j < deviceListAvailable.size) {
            var i = nowPosition + j + nowScreenSpil
            j++
            while (i >= deviceListAvailable.size) { //循环查找
                // Repeated subtraction wraps even when the start lies more than one list length
                // ahead.
                i = i - deviceListAvailable.size
            }
            val deviceInfoBean =
                deviceListAvailable[i]
            // A top-level entry is taken whatever its ownership, and fills the next pane slot k.
            if (TextUtils.isEmpty(deviceInfoBean.fatherDeviceId)) { //不是nvr
                if (deviceInfoBean.owned == IntegerConstantResource.DEVICE_OWENED) {
                    resultList.add(deviceInfoBean)
                    indexs[k] = i
                } else {
                    resultList.add(deviceInfoBean)
                    indexs[k] = i
                }
                k++
            } else {//是nvr
                val nvrDeviceBean: DeviceInfoBean? =
                    DeviceListController.get().getDeviceInfoBean(deviceInfoBean.fatherDeviceId ?: "")
                // When the father is no longer known, the candidate is skipped. j still advances
                // but k does not, so the taken devices stay packed into the first slots.
                if (nvrDeviceBean == null) continue
                if (nvrDeviceBean.owned == IntegerConstantResource.DEVICE_OWENED) {
                    resultList.add(deviceInfoBean)
                    indexs[k] = i
                } else {
                    resultList.add(deviceInfoBean)
                    indexs[k] = i
                }
                k++
            }
        }
        return resultList
    }

    /**
     * Mirror of getNext. It walks backward from nowScreenSpil positions before the anchor and
     * inserts each device at the head, so the page stays in list order. Example: 10 devices, split
     * 4, anchor 2 gives candidates -2..-5, which wrap to 8, 7, 6, 5. The page is [5, 6, 7, 8], and
     * slots 3..0 get 8, 7, 6, 5.
     */
    fun getLast(
        index: Int,
        nowScreenSpil: Int
    ): java.util.ArrayList<DeviceInfoBean> {
        // The anchor slot is read before indexsClear resets it to -1.
        val nowPosition = indexs[index]
        indexsClear()
        val resultList =
            ArrayList<DeviceInfoBean>()
        val deviceListAvailable =
            deviceListAvailable
        var k = 0
        // k starts at the last pane so that panes fill from back to front; a short page is moved
        // to the first panes below, where the result is shown. Only splits 4, 9 and 16 are mapped.
        when (nowScreenSpil) {
            PreviewFragment.SCREEN_SPIL_FOUR -> k = 3
            PreviewFragment.SCREEN_SPIL_NINE -> k = 8
            PreviewFragment.SCREEN_SPIL_SIXTEEN -> k = 15
        }
        var j = 0
        // As in getNext, at most one pass over the list. A candidate with an unknown father is
        // skipped without using up a slot.
        while (resultList.size < nowScreenSpil && j < deviceListAvailable.size) {
            var i = nowPosition - j - nowScreenSpil
            j++
            while (i < 0) { //循环查找
                // Repeated addition wraps even when the start lies more than one list length
                // behind.
                i += deviceListAvailable.size
            }
            val deviceInfoBean = deviceListAvailable[i]
            if (TextUtils.isEmpty(deviceInfoBean.fatherDeviceId)) { //不是nvr
                if (deviceInfoBean.owned == IntegerConstantResource.DEVICE_OWENED) {
                    resultList.add(0, deviceInfoBean)
                    indexs[k] = i
                } else {
                    resultList.add(0, deviceInfoBean)
                    indexs[k] = i
                }
                k--
            } else {//是nvr
                val nvrDeviceBean: DeviceInfoBean? =
                    DeviceListController.get().getDeviceInfoBean(deviceInfoBean.fatherDeviceId ?: "")
                // When the father of an NVR child is unknown, the candidate is skipped and k keeps
                // its value.
                if (nvrDeviceBean == null) continue
                if (nvrDeviceBean.owned == IntegerConstantResource.DEVICE_OWENED) {
                    resultList.add(0, deviceInfoBean)
                    indexs[k] = i
                } else {
                    resultList.add(0, deviceInfoBean)
                    indexs[k] = i
                }
                k--
            }
        }
        val unused = k + 1
        // Example: [A, B], split 4, anchor 0. A goes to slot 3, then B to slot 2, giving [B, A]
        // with k ending at 1. With unused = 2, slots 0 and 1 take 1 and 0, and slots 2 and 3 go
        // back to -1.
        if (unused > 0) for (p in resultList.indices) { indexs[p] = indexs[p + unused]; indexs[p + unused] = -1 }
        return resultList
    }

    /**
     * Replaces the device in a single pane with the next listed device after iotId, skipping iotId
     * itself. Every slot is cleared and only slot index is set, to the chosen position.
     */
    fun getNextOne(
        index: Int,
        iotId: String?
    ): ArrayList<DeviceInfoBean> {
        // Returns -1 when iotId is absent, so the search then starts at position 0.
        val nowPosition = getDeviceIndex(iotId)
        indexsClear()
        val resultList =
            ArrayList<DeviceInfoBean>()
        val deviceListAvailable = deviceListAvailable
        var j = 0
        // Stops at the first accepted device, or after one pass over the list. Example: [A, B, C]
        // with iotId C gives candidate 3, which wraps to 0, so A is chosen and indexs[index] = 0.
        // With [A] alone and iotId A, the result is empty.
        while (resultList.size < 1 && j < deviceListAvailable.size) {
            var i = nowPosition + j + 1
            j++
            while (i >= deviceListAvailable.size) { //循环查找
                i = i - deviceListAvailable.size
            }
            val deviceInfoBean =
                deviceListAvailable[i]
            if (TextUtils.isEmpty(deviceInfoBean.fatherDeviceId)) { //不是nvr
                if (deviceInfoBean.owned == IntegerConstantResource.DEVICE_OWENED) {
                    // The current device is never returned, even after wrapping back to it.
                    if (deviceInfoBean.deviceId != iotId) {
                        resultList.add(deviceInfoBean)
                        indexs[index] = i
                    }
                } else {
                    if (deviceInfoBean.deviceId != iotId) {
                        resultList.add(deviceInfoBean)
                        indexs[index] = i
                    }
                }
            } else {//是nvr
                val nvrDeviceBean: DeviceInfoBean? =
                    DeviceListController.get().getDeviceInfoBean(deviceInfoBean.fatherDeviceId ?: "")
                // A child whose father is unknown is skipped, and the search moves one position
                // further.
                if (nvrDeviceBean == null) continue
                if (nvrDeviceBean.owned == IntegerConstantResource.DEVICE_OWENED) {
                    if (deviceInfoBean.deviceId != iotId) {
                        resultList.add(deviceInfoBean)
                        indexs[index] = i
                    }
                } else {
                    if (deviceInfoBean.deviceId != iotId) {
                        resultList.add(deviceInfoBean)
                        indexs[index] = i
                    }
                }
            }
        }
        return resultList
    }

    /**
     * Backward twin of getNextOne. Example: [A, B, C] with iotId A gives candidate -1, which wraps
     * to 2, so C is chosen and indexs[index] = 2. Other slots are left at -1.
     */
    fun getLastOne(
        index: Int,
        iotId: String?
    ): ArrayList<DeviceInfoBean> {
        val nowPosition = getDeviceIndex(iotId)
        indexsClear()
        val resultList =
            ArrayList<DeviceInfoBean>()
        val deviceListAvailable = deviceListAvailable
        var j = 0
        while (resultList.size < 1 && j < deviceListAvailable.size) {
            // When iotId is absent, nowPosition is -1, so the search starts from the
            // second-to-last position after wrapping.
            var i = nowPosition - j - 1
            j++
            while (i < 0) { //循环查找
                i += deviceListAvailable.size
            }
            val deviceInfoBean = deviceListAvailable[i]
            if (TextUtils.isEmpty(deviceInfoBean.fatherDeviceId)) { //不是nvr
                if (deviceInfoBean.owned == IntegerConstantResource.DEVICE_OWENED) {
                    if (deviceInfoBean.deviceId != iotId) {
                        resultList.add(0, deviceInfoBean)
                        indexs[index] = i
                    }
                } else {
                    if (deviceInfoBean.deviceId != iotId) {
                        resultList.add(0, deviceInfoBean)
                        indexs[index] = i
                    }
                }
            } else {//是nvr
                val nvrDeviceBean: DeviceInfoBean? =
                    DeviceListController.get().getDeviceInfoBean(deviceInfoBean.fatherDeviceId ?: "")
                if (nvrDeviceBean == null) continue
                if (nvrDeviceBean.owned == IntegerConstantResource.DEVICE_OWENED) {
                    if (deviceInfoBean.deviceId != iotId) {
                        resultList.add(0, deviceInfoBean)
                        indexs[index] = i
                    }
                } else {
                    if (deviceInfoBean.deviceId != iotId) {
                        resultList.add(0, deviceInfoBean)
                        indexs[index] = i
                    }
                }
            }
        }
        return resultList
    }

    /**
     * Resets all 16 pane slots to -1 (no device).
     */
    private fun indexsClear() {
        indexs[0] = -1
        indexs[1] = -1
        indexs[2] = -1
        indexs[3] = -1
        indexs[4] = -1
        indexs[5] = -1
        indexs[6] = -1
        indexs[7] = -1
        indexs[8] = -1
        indexs[9] = -1
        indexs[10] = -1
        indexs[11] = -1
        indexs[12] = -1
        indexs[13] = -1
        indexs[14] = -1
        indexs[15] = -1
    }

    /**
     * Stores the reference only and does not clear the cache. New data is used only while the
     * cache is still empty.
     */
    fun setData(list: List<DeviceInfoBean>) {
        this.list = list
    }

    /**
     * Sets slot 0 to the selected device's position in the available list and builds the cache if
     * needed. A null bean or a device not found leaves slot 0 unchanged, and other slots are never
     * touched.
     */
    fun setInitOneIndex(selectDeviceInfoBean: DeviceInfoBean?) {
        if (selectDeviceInfoBean != null) {
            val deviceList = deviceListAvailable
            for (i in deviceList.indices) {
                val info = deviceList.get(i)
                if (info.deviceId.equals(selectDeviceInfoBean.deviceId)) {
                    indexs[0] = i
                    break
                }
            }
        }
    }

    /**
     * Same search as setInitOneIndex, for a non-null bean.
     */
    fun changeOneIndex(bean: DeviceInfoBean) {
        val deviceList = deviceListAvailable
        for (i in deviceList.indices) {
            val info = deviceList.get(i)
            if (info.deviceId.equals(bean.deviceId)) {
                indexs[0] = i
                break
            }
        }
    }

    /**
     * 获取设备 在列表中的位置
     *
     * @param iotid
     * @return
     */
    fun getDeviceIndex(iotid: String?): Int {
        // Linear search by deviceId that returns the first match, or -1 when none matches.
        val deviceList = deviceListAvailable
        for (i in deviceList.indices) {
            val info = deviceList.get(i)
            if (info.deviceId.equals(iotid)) {
                return i
            }
        }
        return -1
    }

    /**
     * Builds the list for the media player from the cache as it stands. It does not read
     * deviceListAvailable, so an empty cache gives empty results on the virtual and IPC paths.
     */
    fun getMediaPlayList(mEnterDevice: DeviceInfoBean): List<DeviceInfoBean> {
        val deviceInfoBeans: MutableList<DeviceInfoBean> =
            ArrayList()
        if (mEnterDeviceType == PreviewFragment.Companion.EnterDeviceType.ENTER_TYPE_VIRTUAL){
            // Virtual mode gets a copy of the whole cache.
            deviceInfoBeans.addAll(avilableList!!)
        }else{
            if (TextUtils.isEmpty(mEnterDevice.fatherDeviceId) &&
                !DevicePkTypeUtil.isNvrDevice(mEnterDevice)
            ) {
                // A top-level non-NVR entered device gets the IPC subset chosen by getAllIpc. An
                // entered device with a father that is not an NVR type gets an empty list.
                getAllIpc(deviceInfoBeans)
            } else {
                if (mEnterDevice.deviceType == DevicePkTypeUtil.DeviceType.DEVICE_TYPE_NVR) {
                    val deviceChild: List<DeviceInfoBean>
                    if (mEnterDevice.owned == IntegerConstantResource.DEVICE_OWENED) {
                        deviceChild = DeviceListController.get().getDeviceChild(mEnterDevice.deviceId ?: "")
                        deviceInfoBeans.addAll(deviceChild)
                    } else {
                        val shareRuleHasPowerBean = DeviceListController.get().getShareRule(mEnterDevice)
                        val deviceChild_share = DeviceListController.get()
                            .getDeviceChild(mEnterDevice.deviceId ?: "")
                        // Unlike the cache build, a shared NVR's children here are filtered only
                        // by sharelist, with no checkRuleTime test. An owned NVR adds all
                        // children.
                        if (deviceChild_share != null && deviceChild_share.size > 0
                            && shareRuleHasPowerBean != null
                        ) {
                            if (shareRuleHasPowerBean.sharelist != null) {
                                for (bean in deviceChild_share) {
                                    for (shareChBean in shareRuleHasPowerBean.sharelist) {
                                        if (shareChBean.iotId.equals(bean.deviceId)) {
                                            deviceInfoBeans.add(bean)
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return deviceInfoBeans
    }

    /**
     * Appends to desList the cached top-level entries that DevicePkTypeUtil.isAllIPC accepts. A
     * child entry is replaced by the first child of its father when the father is a binocular
     * device. Children of other fathers, and of unknown fathers, are left out.
     */
    private fun getAllIpc(desList: MutableList<DeviceInfoBean>) {
        for (bean in avilableList!!) {
            if(TextUtils.isEmpty(bean.fatherDeviceId)){ //不是NVR下面的IPC
                if (DevicePkTypeUtil.isAllIPC(bean)) {
                    desList.add(bean)
                }
            }else{ //判断是不是双目的设备
                val fatherDeviceInfoBean =  DeviceListController.get().getDeviceInfoBean(bean.fatherDeviceId ?: "")
                if (fatherDeviceInfoBean != null){
                    if (fatherDeviceInfoBean.deviceType == DevicePkTypeUtil.DeviceType.DEVICE_TYPE_BINOCULAR){
                        val deviceChild = DeviceListController.get().getDeviceChild(fatherDeviceInfoBean.deviceId ?: "")
                        if (deviceChild != null && deviceChild.size > 0){
                            desList.add(deviceChild.get(0))
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the selected pane's list position as the only filled slot, in slot 0. Example: slots
     * [5, 6, 7, 8] with nowSelectIndex 2 become [7, -1, ...]. The read must come before
     * indexsClear.
     */
    fun fourToOneSpliChangIndex(nowSelectIndex: Int) {
        val selectIndex = indexs[nowSelectIndex]
        indexsClear()
        indexs[0] = selectIndex
    }

    /**
     * Puts a list position given by the caller straight into slot 0 and leaves every other slot at
     * -1.
     */
    fun fourToOneSpliChangIndexReset(deviceIndex: Int) {
        indexsClear()
        indexs[0] = deviceIndex
    }

    fun checkIsRepeat(
        iotid: String?,
        list: List<DeviceInfoBean>
    ): Boolean {
        // Position of iotid in the available list, or -1 when absent.
        val i: Int = getDeviceIndex(iotid)
        // Returns true when any bean in list sits at that same position, or when any pane slot
        // already holds it. With an empty list the result is false, because indexs is only scanned
        // inside this loop.
        for (bean in list) {
            if (i == getDeviceIndex(bean.deviceId)) {
                return true //有重复的
            } else {
                for (index in indexs) {
                    if (index == i) return true
                }
            }
        }
        return false
    }

    /**
     * Expands from single view to a grid. Slot 0 stays the anchor, slots 1 and up are filled with
     * the devices that follow it with wrap-around, and the returned list leaves out the anchor
     * itself. Any exception ends the method with whatever was collected so far.
     */
    fun getOneToFourDeviceInfoList(nowSelectIndex: Int, nowScreenSpil: Int): MutableList<DeviceInfoBean> {
        val deviceInfoBeans: MutableList<DeviceInfoBean> = ArrayList()
        try {
            val deviceListAvailable = deviceListAvailable
            val nowSelectBean =
                deviceListAvailable[indexs[nowSelectIndex]]
            if (nowSelectBean != null) {
                if (deviceListAvailable.size < nowScreenSpil) {
                    val findcurent = indexs[0]
                    // With fewer devices than panes, up to size - 1 other devices are added, one
                    // list pass from the anchor.
                    for (i in 1 until deviceListAvailable.size) {
                        if (findcurent + i < deviceListAvailable.size) {
                            if (!deviceListAvailable[findcurent + i].equals(nowSelectBean.deviceId)
                            ) {
                                indexs[i] = findcurent + i
                                deviceInfoBeans.add(deviceListAvailable[findcurent + i])
                            }
                        } else {
                            if (!deviceListAvailable[findcurent + i - deviceListAvailable.size].equals(
                                    nowSelectBean.deviceId
                                )
                            ) {
                                indexs[i] = findcurent + i - deviceListAvailable.size
                                deviceInfoBeans.add(deviceListAvailable[findcurent + i - deviceListAvailable.size])
                            }
                        }
                    }
                } else {
                    val findcurent = indexs[0]
                    // Fills slots 1..nowScreenSpil-1 with single wrap-around. Example: 6 devices,
                    // split 4, anchor 4 gives slots 1..3 = 5, 0, 1.
                    for (i in 1 until nowScreenSpil) {
                        if (findcurent + i < deviceListAvailable.size) {
                            indexs[i] = findcurent + i
                            deviceInfoBeans.add(deviceListAvailable[findcurent + i])
                        } else {
                            indexs[i] = findcurent + i - deviceListAvailable.size
                            deviceInfoBeans.add(deviceListAvailable[findcurent + i - deviceListAvailable.size])
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        return deviceInfoBeans
    }

    /**
     * 判断是否要显示云台的提示 0 自己的设备或分享规则允许 1 分享规则不在时间内 2 其他情况
     *
     * @param selectDeviceInfoBean
     * @return
     */
    fun hasPTZpermission(selectDeviceInfoBean: DeviceInfoBean?): Int {
        // A null device falls through to 2.
        if (selectDeviceInfoBean != null) {
            //过滤nvr
            if(TextUtils.isEmpty(selectDeviceInfoBean.fatherDeviceId)){ //不是NVR下面的IPC
                // An owned top-level device always gets 0.
                if(selectDeviceInfoBean.owned == IntegerConstantResource.DEVICE_OWENED){//自己的设备
                    return 0
                }else{//分享的设备
                    val shareRuleHasPowerBean =
                        DeviceListController.get().getShareRule(selectDeviceInfoBean)
                    // 0 needs a rule, a negative hasVideoControl(power) and a passing
                    // checkRuleTime. A negative hasVideoControl with an out-of-time rule gives 1.
                    // A missing rule, or a value of zero or more, gives 2 whatever the time.
                    if (shareRuleHasPowerBean == null ||
                        ShareWeekAndContentUtils.hasVideoControl(shareRuleHasPowerBean.power)>=0 ||
                        !TimeZoneUtil.checkRuleTime(shareRuleHasPowerBean.rule)) {
                        if (shareRuleHasPowerBean != null &&
                            ShareWeekAndContentUtils.hasVideoControl(shareRuleHasPowerBean.power)<0 &&
                            !TimeZoneUtil.checkRuleTime(shareRuleHasPowerBean.rule)) {
                            return 1
                        }
                        return 2
                    } else {
                        return 0
                    }
                }
            }else{ //NVR下面的IPC
                // An NVR child is judged by its father's ownership and its father's rule, with the
                // same 0/1/2 outcomes as a top-level device. An unknown father gives 2.
                val fatherDeviceInfoBean =  DeviceListController.get().getDeviceInfoBean(selectDeviceInfoBean.fatherDeviceId ?: "")
                if (fatherDeviceInfoBean != null){
                    if(fatherDeviceInfoBean.owned == IntegerConstantResource.DEVICE_OWENED){//自己的设备
                        return 0
                    }else{//分享的设备
                        val shareRuleHasPowerBean =
                            DeviceListController.get().getShareRule(fatherDeviceInfoBean)
                        if (shareRuleHasPowerBean == null ||
                            ShareWeekAndContentUtils.hasVideoControl(shareRuleHasPowerBean.power)>=0 ||
                            !TimeZoneUtil.checkRuleTime(shareRuleHasPowerBean.rule)) {
                            if (shareRuleHasPowerBean != null &&
                                ShareWeekAndContentUtils.hasVideoControl(shareRuleHasPowerBean.power)<0 &&
                                !TimeZoneUtil.checkRuleTime(shareRuleHasPowerBean.rule)) {
                                return 1
                            }
                            return 2
                        } else {
                            return 0
                        }
                    }
                }
            }
        }
        return 2
    }

    /**
     * Stores the entered device in mDeviceInfoBean. It is read only when the cache is built, so
     * calling this after the cache is filled has no effect on the list.
     */
    fun setDeviceType(deviceTypeForPK: DeviceInfoBean?) {
        mDeviceInfoBean = deviceTypeForPK
    }

    /**
     * 获取 DeviceInfoBean
     *
     * @param value
     */
    fun getDeviceInfo(value: String?): DeviceInfoBean? {
        // Searches only the cache and does not build it. The result is null when the cache is
        // empty or no deviceId matches, otherwise the first match.
        if (avilableList != null) {
            for (bean in avilableList!!) {
                if (bean.deviceId == value) return bean
            }
        }
        return null
    }

    /**
     * 根据位置获取设备信息
     */
    fun getIndexDeviceInfo(key: Int?): DeviceInfoBean? {
        // Maps a pane to its device through indexs. A null key, a slot of -1 or a position past
        // the cache end throws inside, and the method returns null.
        try {
            val deviceIndex: Int = indexs[key!!]
            return if (avilableList != null) avilableList!![deviceIndex] else null
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 判断要不要切换控制的视频源
     */
    fun isChangesrc(iotid: String?, nowSelectIndex: Int): Boolean {
        // True when iotid's list position differs from the pane's slot. An absent iotid (-1)
        // counts as unchanged for a pane whose slot is -1.
        val i: Int = getDeviceIndex(iotid)
        if (i != indexs[nowSelectIndex]) {
            return true //切换源
        }
        return false
    }

    /**
     * 获取当前频道的DeviceInfoBean
     */
    fun getDeviceFormChannel(channel: Int): DeviceInfoBean? {
        // Returns the first cached device whose channelNo equals channel, or null. The cache is
        // not built here.
        try {
            if (avilableList != null) {
                for (bean in avilableList!!) {
                    if (bean.channelNo == channel) return bean
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    fun setEnterDeviceType(mEnterDeviceType: PreviewFragment.Companion.EnterDeviceType) {
        // Takes effect only while the cache is empty, because both build paths are skipped once it
        // holds devices.
        this.mEnterDeviceType = mEnterDeviceType
    }

    /**
     * Maps a video view id to its pane slot, 1..15 for the listed views. Any other id gives 0, the
     * first pane's slot.
     */
    fun getSelectIndex(id:Int) :Int{
        when (id) {
            R.id.mediaplaylayoutvideo2 -> {
                return 1
            }
            R.id.mediaplaylayoutvideo3 -> {
                return 2
            }
            R.id.mediaplaylayoutvideo4 -> {
                return 3
            }
            R.id.mediaplaylayoutvideo5 -> {
                return 4
            }
            R.id.mediaplaylayoutvideo6 -> {
                return 5
            }
            R.id.mediaplaylayoutvideo7 -> {
                return 6
            }
            R.id.mediaplaylayoutvideo8 -> {
                return 7
            }
            R.id.mediaplaylayoutvideo9 -> {
                return 8
            }
            R.id.mediaplaylayoutvideo10 -> {
                return 9
            }
            R.id.mediaplaylayoutvideo11 -> {
                return 10
            }
            R.id.mediaplaylayoutvideo12 -> {
                return 11
            }
            R.id.mediaplaylayoutvideo13 -> {
                return 12
            }
            R.id.mediaplaylayoutvideo14 -> {
                return 13
            }
            R.id.mediaplaylayoutvideo15 -> {
                return 14
            }
            R.id.mediaplaylayoutvideo16 -> {
                return 15
            }else -> return 0
        }
    }
}
