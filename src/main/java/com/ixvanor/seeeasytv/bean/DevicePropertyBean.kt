package com.ixvanor.seeeasytv.bean

/**
 * The device properties the app reads; chanNum is -1 while the device has not reported it.
 */
class DevicePropertyBean {
    var chanNum: Int = -1
    var devType: String = ""
    var channelStatusBeanList: ArrayList<AliyunDevicePropertyBean.ChannelStatusBean>? = null
    private var timeConfig: TimeConfigPropertyBean? = null

    fun getTimeConfigProperty(): TimeConfigPropertyBean? = timeConfig

    fun aliyunDevicePropertyBeanToDevicePropertyBean(bean: AliyunDevicePropertyBean) {
        chanNum = bean.ChanNum?.value ?: -1
        devType = bean.DevType?.value ?: ""
        channelStatusBeanList = bean.ChannelStatus?.value
        timeConfig = bean.TimeConfig?.value
    }
}
