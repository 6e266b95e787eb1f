/*
 * Classifies camera devices from their product key, their reported devType property and, for a
 * device with a parent id, the parent's per-channel status list. getDeviceType is the hub: most
 * predicates and all three config-type methods call it, then test the result against a set of
 * DeviceType values or switch it onto one of the TYPE_* ints. Standalone devices receive
 * DEVICE_TYPE_* values and child devices receive SON_DEVICE_TYPE_* values or UNKNOWN, so a
 * predicate that is true only for DEVICE_TYPE_* values is false for every child. Parent and child
 * lookups go through the shared DeviceListController singleton, so results depend on what it holds
 * at call time.
 */
package com.ixvanor.seeeasytv.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.ailabs.tg.utils.CollectionUtils;
import com.ixvanor.seeeasytv.bean.AliyunDevicePropertyBean;
import com.ixvanor.seeeasytv.bean.DeviceInfoBean;
import com.ixvanor.seeeasytv.bean.DevicePropertyBean;
import com.ixvanor.seeeasytv.controller.DeviceListController;

public class DevicePkTypeUtil {
    /**
     * Product keys are compared with equals called on the constant, so a null key matches none and
     * falls to the IPC default in the key-based methods.
     */
    public static final String DEVICE_WIFI_KEY = "a1O9RaKCB4A";
    static final String DEVICE_4G_KEY = "a1dYnwitxHF";
    static final String DEVICE_IPC_KEY = "a1pyfAoOlaY";
    static final String DEVICE_NVR_KEY = "a14DlpdtDGF";
    static final String DEVICE_WIFI_4G_KEY = "a11iBlJMVXz";
    static final String DEVICE_BINOCULAR_KEY = "a1EqoQWKhve";
    static final String DEVICE_LADDERCONTROL_KEY = "a1gAC5kLjnf";

    /**
     * Category codes returned by the three config-type methods; several DeviceType values share
     * one code, and TYPE_NVR is produced only by getAlarmPushConfigType.
     */
    public static final int TYPE_IPC = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_4G = 2;
    public static final int TYPE_WIFI_4G = 3;
    public static final int TYPE_DOUBLE_EYE = 4;
    public static final int TYPE_NVR = 5;
    public static final int TYPE_NVR_IPC = 6;
    public static final int TYPE_NVR_WIFI = 7;

    /**
     * Mirrors getPkDeviceType branch for branch, onto the coarser DevicePkType; the keys are
     * distinct, so branch order does not change the result, and any other key gives
     * DEVICE_TYPE_IPC.
     */
    public static DevicePkType getDevicePkType(String productKey, DevicePropertyBean propertyBean) {
        if (DEVICE_WIFI_KEY.equals(productKey)) {
            return DevicePkType.DEVICE_TYPE_WIFI;
        } else if (DEVICE_NVR_KEY.equals(productKey)) {
            return DevicePkType.DEVICE_TYPE_NVR;
        } else if (DEVICE_BINOCULAR_KEY.equals(productKey)) {
            return DevicePkType.DEVICE_TYPE_BINOCULAR;
        } else if (DEVICE_LADDERCONTROL_KEY.equals(productKey)) {
            return DevicePkType.DEVICE_TYPE_LADDER_CONTROL;
        } else if (DEVICE_4G_KEY.equals(productKey)) {
            return DevicePkType.DEVICE_TYPE_4G;
        } else if (DEVICE_WIFI_4G_KEY.equals(productKey)) {
            return DevicePkType.DEVICE_TYPE_WIFI_4G;
        } else {
            return DevicePkType.DEVICE_TYPE_IPC;
        }
    }

    @NonNull
    public static String getDevicePkTypeForString(String productKey, DevicePropertyBean propertyBean) {
        if (DEVICE_WIFI_KEY.equals(productKey)) {
            return "WIFI-IPCAM";
        } else if (DEVICE_WIFI_4G_KEY.equals(productKey)) {
            return "4GDEMO-IPCAM";
        } else if (DEVICE_NVR_KEY.equals(productKey)) {
            return "NVR";
        } else if (DEVICE_BINOCULAR_KEY.equals(productKey)) {
            return "Binocular-IPCAM";
        } else if (DEVICE_LADDERCONTROL_KEY.equals(productKey)) {
            return "AI-IPCAM";
        } else if (DEVICE_4G_KEY.equals(productKey)) {
            return "4G-IPCAM";
        } else {
            return "IPCAM";
        }
    }

    /**
     * Accepts null and returns false for it. A child never counts as NVR because getSonDeviceType
     * returns only SON_* values; a standalone device counts when it has the NVR key and its
     * devType does not override it.
     */
    public static boolean isNvrDevice(DeviceInfoBean infoBean) {
        return infoBean != null && DevicePkTypeUtil.getDeviceType(infoBean) == DevicePkTypeUtil.DeviceType.DEVICE_TYPE_NVR;
    }

    /**
     * Uses the product key alone, so the devType override applied in getDeviceType is not seen
     * here.
     */
    public static boolean isNvrDevice(String productKey) {
        return DevicePkTypeUtil.getPkDeviceType(productKey) == DevicePkTypeUtil.DeviceType.DEVICE_TYPE_NVR;
    }

    /**
     * True only for a standalone device with the binocular key; children get SON_* types, and
     * isChildBinocularDevice covers them through their parent.
     */
    public static boolean isBinocularDevice(DeviceInfoBean infoBean) {
        return DevicePkTypeUtil.getDeviceType(infoBean) == DevicePkTypeUtil.DeviceType.DEVICE_TYPE_BINOCULAR;
    }

    /**
     * True only when the key is the ladder-control key and no devType override in getDeviceType
     * replaces it.
     */
    public static boolean isLadderControlDevice(DeviceInfoBean infoBean) {
        return DevicePkTypeUtil.getDeviceType(infoBean) == DevicePkTypeUtil.DeviceType.DEVICE_TYPE_LADDER_CONTROL;
    }
    //设备*****是否需要查询系统通知*****
    public static boolean isGetArmedState(DeviceInfoBean infoBean) {
        DevicePkTypeUtil.DeviceType deviceType = DevicePkTypeUtil.getDeviceType(infoBean);
        // The same five types that isQueryCloud accepts and that isNotNoCard rejects; a child
        // device always gives false.
        return deviceType == DeviceType.DEVICE_TYPE_WIFI || deviceType == DeviceType.DEVICE_TYPE_WIFI_4G  || deviceType == DeviceType.DEVICE_TYPE_4G  || deviceType == DeviceType.DEVICE_TYPE_T41_WIFI || deviceType == DeviceType.DEVICE_TYPE_T41_4G;
    }

    /**
     * Same five-type test as isGetArmedState, so the two agree for any device.
     */
    public static boolean isQueryCloud(DeviceInfoBean infoBean) {
        DeviceType deviceType = DevicePkTypeUtil.getDeviceType(infoBean);
        return deviceType == DeviceType.DEVICE_TYPE_WIFI || deviceType == DeviceType.DEVICE_TYPE_WIFI_4G || deviceType == DeviceType.DEVICE_TYPE_4G || deviceType == DeviceType.DEVICE_TYPE_T41_WIFI || deviceType == DeviceType.DEVICE_TYPE_T41_4G;
    }

    /**
     * infoBean must be non-null. A standalone device is typed by product key, then overridden by
     * devType. A child device is typed by its parent's channel entry. The result is UNKNOWN when
     * the parent is missing, has no properties or channel list yet, or has a null entry.
     */
    public static DeviceType getDeviceType(DeviceInfoBean infoBean) {
        // Returned unchanged for a child whose parent lookup yields nothing usable.
        DeviceType deviceType = DeviceType.DEVICE_TYPE_UNKNOWN;
        if (TextUtils.isEmpty(infoBean.getFatherDeviceId())) {
            // The devType checks below run after this and replace the key-based type: a
            // DEVICE_WIFI_KEY device reporting devType IPC-T41-WIFI ends as DEVICE_TYPE_T41_WIFI,
            // while an unmatched or null devType keeps the key-based type.
            deviceType = getPkDeviceType(infoBean.getProductKey());
            if (infoBean.getMDevicePropertyBean() != null) {
                String devType = infoBean.getMDevicePropertyBean().getDevType();
                if (IPC_T41_ETH0.equals(devType)) {
                    deviceType = DeviceType.DEVICE_TYPE_T41_WIRED;
                } else if (IPC_T41_WIFI.equals(devType)) {
                    deviceType = DeviceType.DEVICE_TYPE_T41_WIFI;
                } else if (IPC_T41_4G.equals(devType)) {
                    deviceType = DeviceType.DEVICE_TYPE_T41_4G;
                } else if (IVR_POE.equals(devType)) {
                    deviceType = DeviceType.DEVICE_TYPE_POE;
                }
            }
        } else {
            // Child device: type comes from the parent's channel status
            DeviceInfoBean fatherDeviceInfoBean = DeviceListController.get().getDeviceInfoBean(infoBean.getFatherDeviceId());
            if (fatherDeviceInfoBean != null && fatherDeviceInfoBean.getMDevicePropertyBean() != null) {
                if (!CollectionUtils.isEmpty(fatherDeviceInfoBean.getMDevicePropertyBean().getChannelStatusBeanList())) {
                    int channelNo = infoBean.getChannelNo();
                    // Channel numbers are 1-based, so channel 3 reads index 2, and a channelNo of
                    // -1 is read as index 0; an index outside the list makes get throw.
                    AliyunDevicePropertyBean.ChannelStatusBean channelStatusBean = fatherDeviceInfoBean.getMDevicePropertyBean().getChannelStatusBeanList().get(channelNo == -1 ? 0 : channelNo - 1);
                    if (channelStatusBean == null) return deviceType;
                    deviceType = getSonDeviceType(channelStatusBean.getType());
                }
            }
        }
        return deviceType;
    }

    /**
     * Takes an already computed DeviceType: isNotNoCard(getDeviceType(d)) equals !isQueryCloud(d),
     * and any SON_* or UNKNOWN value gives true.
     */
    public static boolean isNotNoCard(DeviceType deviceType) {
        return deviceType != DeviceType.DEVICE_TYPE_WIFI && deviceType != DeviceType.DEVICE_TYPE_WIFI_4G && deviceType != DeviceType.DEVICE_TYPE_4G && deviceType != DeviceType.DEVICE_TYPE_T41_WIFI && deviceType != DeviceType.DEVICE_TYPE_T41_4G;
    }

    /**
     * Wider than isWifi: it also accepts WIFI_4G and T41_4G, but not plain 4G.
     */
    public static boolean isWIFI(DeviceInfoBean infoBean) {
        DeviceType deviceType = DevicePkTypeUtil.getDeviceType(infoBean);
        return deviceType == DeviceType.DEVICE_TYPE_WIFI || deviceType == DeviceType.DEVICE_TYPE_WIFI_4G || deviceType == DeviceType.DEVICE_TYPE_T41_WIFI || deviceType == DeviceType.DEVICE_TYPE_T41_4G;
    }

    /**
     * Narrowest wifi test, limited to standalone WIFI and T41_WIFI.
     */
    public static boolean isWifi(DeviceInfoBean infoBean) {
        DeviceType deviceType = DevicePkTypeUtil.getDeviceType(infoBean);
        return deviceType == DeviceType.DEVICE_TYPE_WIFI || deviceType == DeviceType.DEVICE_TYPE_T41_WIFI;
    }

    /**
     * WIFI_4G counts both here and in isWIFI.
     */
    public static boolean is4G(DeviceInfoBean infoBean) {
        DeviceType deviceType = DevicePkTypeUtil.getDeviceType(infoBean);
        return deviceType == DeviceType.DEVICE_TYPE_4G || deviceType == DeviceType.DEVICE_TYPE_WIFI_4G || deviceType == DeviceType.DEVICE_TYPE_T41_4G;
    }

    /**
     * Only standalone devices reach T41 types, through the devType override; child T41 channels
     * are SON_* values and give false.
     */
    public static boolean isT41(DeviceInfoBean infoBean) {
        DeviceType deviceType = DevicePkTypeUtil.getDeviceType(infoBean);
        return deviceType == DeviceType.DEVICE_TYPE_T41_WIRED || deviceType == DeviceType.DEVICE_TYPE_T41_WIFI || deviceType == DeviceType.DEVICE_TYPE_T41_4G;
    }

    /**
     * True for every standalone camera type except NVR, binocular and POE; UNKNOWN and all child
     * types give false.
     */
    public static boolean isAllIPC(DeviceInfoBean infoBean) {
        DeviceType deviceType = DevicePkTypeUtil.getDeviceType(infoBean);
        return deviceType == DeviceType.DEVICE_TYPE_IPC || deviceType == DeviceType.DEVICE_TYPE_T41_WIRED || deviceType == DeviceType.DEVICE_TYPE_4G || deviceType == DeviceType.DEVICE_TYPE_WIFI || deviceType == DeviceType.DEVICE_TYPE_T41_WIFI || deviceType == DeviceType.DEVICE_TYPE_WIFI_4G || deviceType == DeviceType.DEVICE_TYPE_T41_4G || deviceType == DeviceType.DEVICE_TYPE_LADDER_CONTROL;
    }


    /**
     * Checks the parent for a child and the device itself otherwise, so a standalone binocular
     * device also gives true.
     */
    public static boolean isChildBinocularDevice(DeviceInfoBean infoBean) {
        if (!TextUtils.isEmpty(infoBean.getFatherDeviceId())) {
            // A parent missing from DeviceListController is not binocular.
            infoBean = DeviceListController.get().getDeviceInfoBean(infoBean.getFatherDeviceId());
            return infoBean != null && isBinocularDevice(infoBean);
        } else {
            return isBinocularDevice(infoBean);
        }
    }

    /**
     * False for any standalone device and whenever the parent, its properties or its channel list
     * are missing.
     */
    public static boolean isChildWIFI(DeviceInfoBean infoBean) {
        if (!TextUtils.isEmpty(infoBean.getFatherDeviceId())) {
            DeviceInfoBean fatherDeviceInfoBean = DeviceListController.get().getDeviceInfoBean(infoBean.getFatherDeviceId());
            if (fatherDeviceInfoBean != null && fatherDeviceInfoBean.getMDevicePropertyBean() != null) {
                if (!CollectionUtils.isEmpty(fatherDeviceInfoBean.getMDevicePropertyBean().getChannelStatusBeanList())) {
                    try {
                        // channelNo is used as given, so -1 gives index -2; that, a too-large
                        // index or a null entry throws, and the catch turns it into false. Codes
                        // 10 to 12 are those getSonDeviceType maps to SON_DEVICE_TYPE_WIFI or
                        // SON_DEVICE_TYPE_WIFI_4G.
                        AliyunDevicePropertyBean.ChannelStatusBean channelStatusBean = fatherDeviceInfoBean.getMDevicePropertyBean().getChannelStatusBeanList().get(infoBean.getChannelNo() - 1);
                        return channelStatusBean.getType() == 10 || channelStatusBean.getType() == 11 || channelStatusBean.getType() == 12;
                    } catch (Exception e) {
                        return false;
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * For a child this is the parent, or null when DeviceListController does not hold it.
     */
    public static DeviceInfoBean getMainDevice(DeviceInfoBean infoBean) {
        if (!TextUtils.isEmpty(infoBean.getFatherDeviceId())) {
            return DeviceListController.get().getDeviceInfoBean(infoBean.getFatherDeviceId());
        } else {
            return infoBean;
        }
    }

    /**
     * For a parent, returns the first child DeviceListController lists; an empty or null list
     * makes the lookup throw, and the catch turns any exception into null.
     */
    public static DeviceInfoBean getChildDevice(DeviceInfoBean infoBean) {
        if (!TextUtils.isEmpty(infoBean.getFatherDeviceId())) {
            return infoBean;
        } else {
            try {
                return DeviceListController.get().getDeviceChild(infoBean.getDeviceId()).get(0);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Classifies by product key alone; unknown or null keys give DEVICE_TYPE_IPC.
     */
    public static DeviceType getPkDeviceType(String productKey) {
        if (DEVICE_WIFI_KEY.equals(productKey)) {
            return DeviceType.DEVICE_TYPE_WIFI;
        } else if (DEVICE_NVR_KEY.equals(productKey)) {
            return DeviceType.DEVICE_TYPE_NVR;
        } else if (DEVICE_BINOCULAR_KEY.equals(productKey)) {
            return DeviceType.DEVICE_TYPE_BINOCULAR;
        } else if (DEVICE_LADDERCONTROL_KEY.equals(productKey)) {
            return DeviceType.DEVICE_TYPE_LADDER_CONTROL;
        } else if (DEVICE_4G_KEY.equals(productKey)) {
            return DeviceType.DEVICE_TYPE_4G;
        } else if (DEVICE_WIFI_4G_KEY.equals(productKey)) {
            return DeviceType.DEVICE_TYPE_WIFI_4G;
        } else {
            return DeviceType.DEVICE_TYPE_IPC;
        }
    }

    /**
     * Codes 10 and 11 share SON_DEVICE_TYPE_WIFI, and any unlisted code, such as 0, gives
     * SON_DEVICE_TYPE_IPC, so no UNKNOWN value comes out of this method.
     */
    public static DeviceType getSonDeviceType(int type) {
        DeviceType deviceType = DeviceType.SON_DEVICE_TYPE_IPC;
        switch (type) {
            case 10:
            case 11:
                deviceType = DeviceType.SON_DEVICE_TYPE_WIFI;
                break;
            case 12:
                deviceType = DeviceType.SON_DEVICE_TYPE_WIFI_4G;
                break;
            case 7:
                deviceType = DeviceType.SON_DEVICE_TYPE_T41_WIRED;
                break;
            case 13:
                deviceType = DeviceType.SON_DEVICE_TYPE_T41_WIFI;
                break;
            case 14:
                deviceType = DeviceType.SON_DEVICE_TYPE_T41_4G;
                break;
            default:
                break;
        }
        return deviceType;
    }

    /**
     * Same test as isDeviceListShowCloud and isWifi.
     */
    public static boolean isShowYun(DeviceInfoBean infoBean) {
        DeviceType deviceType = DevicePkTypeUtil.getDeviceType(infoBean);
        return deviceType == DeviceType.DEVICE_TYPE_WIFI || deviceType == DeviceType.DEVICE_TYPE_T41_WIFI;
    }
    public static boolean isDeviceListShowCloud(DeviceInfoBean infoBean) {
        DeviceType deviceType = DevicePkTypeUtil.getDeviceType(infoBean);
        return deviceType == DeviceType.DEVICE_TYPE_WIFI  || deviceType == DeviceType.DEVICE_TYPE_T41_WIFI;
    }
    //*******高级配置*******
    public static int getAdvancedConfigType(DeviceInfoBean mEntity) {
        int type;
        DeviceType deviceType = DevicePkTypeUtil.getDeviceType(mEntity);
        // default shares the IPC case, so NVR, POE, UNKNOWN, ladder-control and standalone T41
        // wired all yield TYPE_IPC. Example: a child on a channel of type 12 becomes
        // SON_DEVICE_TYPE_WIFI_4G and yields TYPE_NVR_WIFI.
        switch (deviceType) {
            default:
            case DEVICE_TYPE_IPC:
                type = TYPE_IPC;
                break;
            case DEVICE_TYPE_BINOCULAR:
                type = TYPE_DOUBLE_EYE;
                break;
            case SON_DEVICE_TYPE_T41_4G:
            case SON_DEVICE_TYPE_T41_WIFI:
            case SON_DEVICE_TYPE_WIFI_4G:
            case SON_DEVICE_TYPE_WIFI:
                type = TYPE_NVR_WIFI;
                break;
            case DEVICE_TYPE_4G:
                type = TYPE_4G;
                break;
            case SON_DEVICE_TYPE_T41_WIRED:
                type = TYPE_NVR_IPC;
                break;
            case SON_DEVICE_TYPE_IPC:
                type = TYPE_NVR_IPC;
                break;
            case DEVICE_TYPE_WIFI_4G:
            case DEVICE_TYPE_T41_4G:
                type = TYPE_WIFI_4G;
                break;
            case DEVICE_TYPE_WIFI:
            case DEVICE_TYPE_T41_WIFI:
                type = TYPE_WIFI;
                break;
        }
        return type;
    }
    //*******推送设置*******
    public static int getAlarmPushConfigType(DeviceInfoBean mEntity) {
        int alarmPushType;
        // This runs first, so a child of a binocular parent gets TYPE_DOUBLE_EYE instead of the
        // TYPE_NVR_IPC its SON_* type would give.
        if (isChildBinocularDevice(mEntity)) {
            alarmPushType = TYPE_DOUBLE_EYE;
        } else {
            DeviceType deviceType = DevicePkTypeUtil.getDeviceType(mEntity);
            // Each child type getSonDeviceType can return collapses to TYPE_NVR_IPC here, unlike
            // getAdvancedConfigType, which gives wifi children TYPE_NVR_WIFI; standalone wifi and
            // 4G types fall to the default TYPE_IPC.
            switch (deviceType) {
                default:
                case DEVICE_TYPE_IPC:
                    alarmPushType = TYPE_IPC;
                    break;
                case DEVICE_TYPE_BINOCULAR:
                    alarmPushType = TYPE_DOUBLE_EYE;
                    break;
                case SON_DEVICE_TYPE_T41_4G:
                case SON_DEVICE_TYPE_T41_WIFI:
                case SON_DEVICE_TYPE_WIFI_4G:
                case SON_DEVICE_TYPE_WIFI:
                case SON_DEVICE_TYPE_T41_WIRED:
                case SON_DEVICE_TYPE_IPC:
                    alarmPushType = TYPE_NVR_IPC;
                    break;
                case DEVICE_TYPE_NVR:
                    alarmPushType = TYPE_NVR;
                    break;
            }
        }
        return alarmPushType;
    }
//    *******设备水印设置*******
//    *******设备OSD设置*******
    public static int getDeviceOsdConfigType(DeviceInfoBean mEntity) {
        int type;
        DeviceType deviceType = DevicePkTypeUtil.getDeviceType(mEntity);
        // Only plain WIFI and WIFI_4G map to TYPE_WIFI; standalone T41 and 4G types reach the
        // default TYPE_IPC, while child T41 types join SON_IPC under TYPE_NVR_IPC.
        switch (deviceType) {
            case DEVICE_TYPE_WIFI:
            case DEVICE_TYPE_WIFI_4G:
                type = TYPE_WIFI;
                break;
            case DEVICE_TYPE_BINOCULAR:
                type = TYPE_DOUBLE_EYE;
                break;
            case SON_DEVICE_TYPE_WIFI:
            case SON_DEVICE_TYPE_WIFI_4G:
                type = TYPE_NVR_WIFI;
                break;
            case SON_DEVICE_TYPE_T41_4G:
            case SON_DEVICE_TYPE_T41_WIFI:
            case SON_DEVICE_TYPE_T41_WIRED:
            case SON_DEVICE_TYPE_IPC:
                type = TYPE_NVR_IPC;
                break;
            default:
                type = TYPE_IPC;
        }
        return type;
    }

    /**
     * Coarse per-key category from getDevicePkType, with no T41, POE or child values.
     */
    public enum DevicePkType {
        DEVICE_TYPE_WIFI,
        DEVICE_TYPE_IPC,
        DEVICE_TYPE_4G,
        DEVICE_TYPE_LADDER_CONTROL,
        DEVICE_TYPE_NVR,
        DEVICE_TYPE_BINOCULAR,
        DEVICE_TYPE_WIFI_4G

    }

    /**
     * DEVICE_* values describe standalone devices and SON_* values describe channels of a parent;
     * getDeviceType gives DEVICE_TYPE_UNKNOWN for a child whose parent data is missing.
     */
    public enum DeviceType {
        DEVICE_TYPE_IPC,
        DEVICE_TYPE_4G,
        DEVICE_TYPE_LADDER_CONTROL,
        DEVICE_TYPE_WIFI,
        DEVICE_TYPE_WIFI_4G,
        DEVICE_TYPE_T41_WIRED,
        DEVICE_TYPE_T41_WIFI,
        DEVICE_TYPE_T41_4G,
        DEVICE_TYPE_NVR,
        DEVICE_TYPE_BINOCULAR,
        DEVICE_TYPE_POE,
        DEVICE_TYPE_UNKNOWN,
        SON_DEVICE_TYPE_IPC,
        SON_DEVICE_TYPE_WIFI,
        SON_DEVICE_TYPE_WIFI_4G,
        SON_DEVICE_TYPE_T41_WIRED,
        SON_DEVICE_TYPE_T41_WIFI,
        SON_DEVICE_TYPE_T41_4G,
        SON_DEVICE_TYPE_UNKNOWN
    }

    /**
     * devType strings matched in getDeviceType; equals is called on these constants, so the match
     * is exact and case-sensitive, and a null devType matches none.
     */
    static final String IPC_T41_4G = "IPC_T41_4G";
    static final String IPC_T41_WIFI = "IPC-T41-WIFI";
    static final String IVR_POE="IVR-POE";
    static final String IPC_T41_ETH0 = "IPC-T41-ETH0";
}
