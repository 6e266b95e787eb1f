package com.ixvanor.seeeasytv.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.ixvanor.seeeasytv.BR;
import com.ixvanor.seeeasytv.util.DevicePkTypeUtil;

/**
 * A device or an NVR channel as the cloud lists it; status 0 inactive, 1 online, 3 offline, 8 disabled.
 */
public class DeviceInfoBean extends BaseObservable {
    @SerializedName("iotId")
    private String deviceId;
    private String deviceName;
    @SerializedName("nickName")
    private String deviceNickName;
    private String productKey;
    private int status;
    private int owned;
    private String nodeType;
    private String identityId;
    private String offlineTime = "--/--/--";
    private String fatherDeviceId;
    private int channelNo = -1;
    private transient DevicePropertyBean mDevicePropertyBean;
    private transient boolean unknownVirtualDevice;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    @Bindable
    public String getDeviceNickName() {
        return deviceNickName;
    }

    public String getProductKey() {
        return productKey;
    }

    @Bindable
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }

    public int getOwned() {
        return owned;
    }

    public String getNodeType() {
        return nodeType;
    }

    public String getIdentityId() {
        return identityId;
    }

    @Bindable
    public String getOfflineTime() {
        return offlineTime;
    }

    public void setOfflineTime(String offlineTime) {
        this.offlineTime = offlineTime;
        notifyPropertyChanged(BR.offlineTime);
    }

    @Bindable
    public String getFatherDeviceId() {
        return fatherDeviceId;
    }

    public void setFatherDeviceId(String fatherDeviceId) {
        this.fatherDeviceId = fatherDeviceId;
        notifyPropertyChanged(BR.fatherDeviceId);
    }

    @Bindable
    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
        notifyPropertyChanged(BR.channelNo);
    }

    @Bindable
    public DevicePropertyBean getMDevicePropertyBean() {
        return mDevicePropertyBean;
    }

    public void setMDevicePropertyBean(DevicePropertyBean mDevicePropertyBean) {
        this.mDevicePropertyBean = mDevicePropertyBean;
        notifyPropertyChanged(BR.devicePropertyBean);
    }

    public void setUnknownVirtualDevice(boolean unknownVirtualDevice) {
        this.unknownVirtualDevice = unknownVirtualDevice;
    }

    public DevicePkTypeUtil.DeviceType getDeviceType() {
        return DevicePkTypeUtil.getDeviceType(this);
    }
}
