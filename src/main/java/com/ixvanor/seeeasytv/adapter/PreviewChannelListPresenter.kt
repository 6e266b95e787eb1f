/*
 * Presents device or channel entries in the preview list and decides, on each bind, which online
 * icon and selection mark each entry shows. Callers set the view type with setTypeView, the map of
 * playing device ids with setSelect, channel status with setOnline and channel names with
 * setChannelListInfoBean, and onBindViewHolder reads all four on every bind. For TYPE_IPC and
 * TYPE_VIRTUAL the icon comes from the bean's own status. For other types it comes from the onLine
 * map, and channel names are looked up. Clicking an entry that is already playing shows a toast
 * instead of calling the listener.
 */
package com.ixvanor.seeeasytv.adapter

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.AliyunDevicePropertyBean
import com.ixvanor.seeeasytv.bean.ChannelListInfoBean
import com.ixvanor.seeeasytv.bean.ChannelStatusBean
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.ui.fragment.PreviewFragment
import com.ixvanor.seeeasytv.util.ToastUtils
import com.ixvanor.seeeasytv.view.ChannelListItemView

class PreviewChannelListPresenter(private var listener: onItemClick?) : Presenter() {

    interface onItemClick {
        fun itemClick(deviceInfoBean: DeviceInfoBean)
    }


    /**
     * Passed to each ChannelListItemView only when it is created, yet read again on every bind.
     * Views built before a later setTypeView keep the old type while their binds follow the new
     * one.
     */
    private var type: Int = 0

    /**
     * Device ids that are playing. An entry with a non-null value marks the device as selected and
     * blocks its click.
     */
    private var nowPalyDevice: MutableMap<String, String> = mutableMapOf()
    private var onLine: MutableMap<String, AliyunDevicePropertyBean.ChannelStatusBean> =
        mutableMapOf()
    /**
     * Keeps the caller's map object itself, so entries the caller adds later are seen on the next
     * bind.
     */
    fun setSelect(nowPalyDevice: MutableMap<String, String>) {
        this.nowPalyDevice = nowPalyDevice
    }


    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        return ChannelListItemView(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                SeeTvApplication.getResContext().resources.getDimensionPixelOffset(R.dimen.dp_200),
                SeeTvApplication.getResContext().resources.getDimensionPixelOffset(R.dimen.dp_50)
            )
            setType(this@PreviewChannelListPresenter.type)
            isFocusableInTouchMode = true
            setOnFocusChangeListener { _, hasFocus ->
                setRootFocusable(hasFocus)
            }
        }.run {
            ViewHolder(this)
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val deviceInfoBean = item as DeviceInfoBean
        (viewHolder.view as ChannelListItemView).apply {
            setData(deviceInfoBean)
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Lookup is by deviceId. A playing device raises the device_is_open toast, and
                    // the listener is not called.
                    if (nowPalyDevice[deviceInfoBean.deviceId] != null) {
                        //正在播放的不允许曝发
                        ToastUtils.getToastUtils().showToast(
                            SeeTvApplication.getSeeTvApplicationContext(),
                            SeeTvApplication.getResContext().resources.getString(R.string.device_is_open)
                        )
                    } else {
                        listener?.itemClick(deviceInfoBean)
                    }
                }
            })
            val presenterType = this@PreviewChannelListPresenter.type
            if (presenterType == PreviewFragment.TYPE_IPC || presenterType == PreviewFragment.TYPE_VIRTUAL) {
                // The offline status is drawn as offline. Every other value is drawn as online.
                if (deviceInfoBean.status == IntegerConstantResource.DEVICE_LOGIN_STATUS_OFFLINE) {
                    setOnlineicon(R.mipmap.sub_device_offline)
                } else {
                    setOnlineicon(R.mipmap.sub_device_online)
                }
                if (nowPalyDevice != null) {
                    if (nowPalyDevice[deviceInfoBean.deviceId ?: ""] != null) {
                        setSelect(true)
                        nowPalyDevice[deviceInfoBean.deviceId ?: ""] = deviceInfoBean.deviceId ?: ""
                    } else {
                        setSelect(false)
                    }
                }
            } else {
                if (onLine != null) {
                    // onLine is keyed by device name, not id, to match setOnline. A missing entry
                    // shows offline, and only the online status shows online.
                    val channelStatusBean = onLine[deviceInfoBean.deviceName]
                    if (mChannelListInfoBean != null) {
                        // If the text after "-CH" in a device name is not a number, toInt throws.
                        // The exception is swallowed and the channel name is left unchanged.
                        try {
                            setChannelName(
                                getChannelName(
                                    mChannelListInfoBean!!.ChannelStatus,
                                    deviceInfoBean
                                )
                            )
                        } catch (e: Exception) {
                        }
                    }
                    if (channelStatusBean != null) {
                        if (channelStatusBean.status == IntegerConstantResource.DEVICE_LOGIN_STATUS_ONLINE) {
                            setOnlineicon(R.mipmap.sub_device_online)
                        } else {
                            setOnlineicon(R.mipmap.sub_device_offline)
                        }
                    } else {
                        setOnlineicon(R.mipmap.sub_device_offline)
                    }

                } else {
                    setOnlineicon(R.mipmap.sub_device_offline)
                }
                // Selection is set or cleared on each bind, so a recycled view does not keep the
                // previous item's mark.
                if (nowPalyDevice != null) {
                    if (nowPalyDevice[deviceInfoBean.deviceId ?: ""] != null) {
                        setSelect(true)
                        nowPalyDevice[deviceInfoBean.deviceId ?: ""] = deviceInfoBean.deviceId ?: ""
                    } else {
                        setSelect(false)
                    }
                }
            }
        }
    }

    /**
     * Optional source of channel names. While it is null, no channel name lookup is done.
     */
    private var mChannelListInfoBean: ChannelListInfoBean? = null

    // Device names carry the channel number after "-CH"
    private fun getChannelName(
        channelStatus: List<ChannelStatusBean>?,
        deviceInfoBean: DeviceInfoBean?
    ): String {
        // Example: "Lobby-CH3" splits into "Lobby" and "3", so 3 is compared with each entry's
        // Channel and the first match's ChannelName is returned. "A-CH2-CH5" uses only "2". A name
        // without "-CH" never matches, and the result is the empty string, as it is for null
        // inputs.
        if (channelStatus != null) {
            for (channel in channelStatus) {
                if (deviceInfoBean != null) {
                    val deviceName = deviceInfoBean.deviceName.split("-CH")
                    if (deviceName.size >= 2) {
                        val channelNo = deviceName[1].toInt()
                        if (channelNo == channel.Channel) {
                            return channel.ChannelName
                        }
                    }
                }
            }
        }
        return ""
    }

    /**
     * Replaces the whole status map rather than merging. Old entries are cleared, then each bean
     * is stored under its deviceName, with a null name stored under the empty string. A later bean
     * with the same name overwrites an earlier one.
     */
    fun setOnline(channelStatusBeanList: ArrayList<AliyunDevicePropertyBean.ChannelStatusBean>) {
        if (this.onLine != null) {
            this.onLine.clear()
        } else {
            this.onLine = HashMap()
        }
        for (channelStatusBean in channelStatusBeanList) {
            this.onLine.put(channelStatusBean?.deviceName ?: "", channelStatusBean)
        }
    }

    /**
     * Clears the selection mark when the view is recycled. The cast expects every view to come
     * from onCreateViewHolder.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
        (viewHolder?.view as ChannelListItemView).setSelect(false)
    }

    fun setTypeView(type: Int) {
        this.type = type
    }

    fun getTypeView(): Int {
        return type
    }

    fun setChannelListInfoBean(channelListInfoBean: ChannelListInfoBean?) {
        mChannelListInfoBean = channelListInfoBean
    }
}
