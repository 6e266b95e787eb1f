/*
 * Builds the display name of a device for the media player list. A top-level device shows its
 * nickname, else its name. A child device, one with a father id, shows the second "-"-separated
 * part of its own name, combined with its father's nickname or name (getName) or with the current
 * channel name (getName2). getNameType picks between the two by the device type held in an
 * ObservableField.
 */
package com.ixvanor.seeeasytv.util;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.ixvanor.seeeasytv.R;
import com.ixvanor.seeeasytv.bean.DeviceInfoBean;
import com.ixvanor.seeeasytv.controller.DeviceListController;
import com.ixvanor.seeeasytv.other.SeeTvApplication;
import com.ixvanor.seeeasytv.ui.fragment.PreviewFragment;

public class MediaPlayNewListUtil {

    public static String getName(DeviceInfoBean deviceInfoBean) {

        // Starts from the device_name resource string. That default is kept when the child branch
        // throws, for example when the name has no "-".
        String name = SeeTvApplication.getResContext().getResources().getString(R.string.device_name);
        if (deviceInfoBean == null) {
            name = "";
        } else if (TextUtils.isEmpty(deviceInfoBean.getFatherDeviceId())) {
            name = TextUtils.isEmpty(deviceInfoBean.getDeviceNickName()) ? deviceInfoBean.getDeviceName() : deviceInfoBean.getDeviceNickName();
        } else {
            try {
                // The father is looked up by id in DeviceListController. A null father throws and
                // is caught, leaving the default name.
                DeviceInfoBean fatherDevice = DeviceListController.get().getDeviceInfoBean(deviceInfoBean.getFatherDeviceId());
                String[] str = deviceInfoBean.getDeviceName().split("-");
                // Example: child "NVR-CH2" with father nickname "Home" gives "Home-CH2". With no
                // father nickname, the father's device name is used.
                name = TextUtils.isEmpty(fatherDevice.getDeviceNickName()) ? fatherDevice.getDeviceName() + "-" + str[1] : fatherDevice.getDeviceNickName() + "-" + str[1];

            } catch (Exception e) {
            }
        }
        return name;
    }

    public static String getNameType(ObservableField<Integer> fpDeviceType, DeviceInfoBean deviceInfoBean, ObservableField<String> fpChannaleName) {
        // IPC and virtual devices use the father-based name. Every other type uses the
        // channel-based name.
        if (fpDeviceType.get() == PreviewFragment.getTYPE_IPC() || fpDeviceType.get() == PreviewFragment.getTYPE_VIRTUAL()) {
            return MediaPlayNewListUtil.getName(deviceInfoBean);
        } else {
            return MediaPlayNewListUtil.getName2(deviceInfoBean, fpChannaleName);
        }
    }

    public static String getName2(DeviceInfoBean deviceInfoBean, ObservableField<String> fpChannaleName) {
        String name = SeeTvApplication.getResContext().getResources().getString(R.string.device_name);
        if (deviceInfoBean == null) {
            name = "";
        } else if (TextUtils.isEmpty(deviceInfoBean.getFatherDeviceId())) {
            name = TextUtils.isEmpty(deviceInfoBean.getDeviceNickName()) ? deviceInfoBean.getDeviceName() : deviceInfoBean.getDeviceNickName();
        } else {
            try {
                String[] str = deviceInfoBean.getDeviceName().split("-");
                // Example: "NVR-CH2" gives "CH2", and channel name "Door" makes it "CH2-Door". An
                // empty or null channel leaves just "CH2".
                name = str[1];
                if (fpChannaleName != null) {
                    if (!TextUtils.isEmpty(fpChannaleName.get())) {
                        name = name + "-" + fpChannaleName.get();
                    }
                }
            } catch (Exception e) {
            }
        }
        return name;
    }
}
