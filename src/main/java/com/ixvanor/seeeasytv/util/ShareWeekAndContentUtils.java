/*
 * Reads and tests bits of two int masks used in share rules: a week mask with Monday as 1 through
 * Sunday as 64, and a content mask whose bits 1 through 128 are labelled live view, cloud
 * recording, playback, time, push, device, AI and cloud replay settings. Each single-bit method
 * returns the bit negated when it is set and positive when it is clear, so adding the result to
 * the mask flips that bit. hasContext turns the content bits into per-index booleans,
 * differentDates rotates the week mask by one day according to a time zone comparison, and
 * hasChannel checks a device's share list for a channel.
 */
package com.ixvanor.seeeasytv.util;

import com.ixvanor.seeeasytv.bean.DeviceInfoBean;
import com.ixvanor.seeeasytv.bean.ShareChBean;
import com.ixvanor.seeeasytv.bean.ShareRuleHasPowerBean;
import com.ixvanor.seeeasytv.controller.DeviceListController;

import java.util.ArrayList;
import java.util.List;

public class ShareWeekAndContentUtils {
    public static boolean hasAllPermissionBoolean(int integer) {//是否有全部权限
        // Any value of 255 or more counts, so bits above the low eight still return true.
        if (integer >= 255) {
            return true;
        }
        return false;
    }

    public static int hasAllday(int integer) {//是否有全部开启

        // Returns -127 when any of the seven day bits is set, not only when all are: 1 gives -127
        // and 0 gives 127.
        if ((integer & 127) > 0) {
            return -127;
        } else {
            return 127;
        }

    }

    public static boolean hasAlldayBoolean(int integer) {//是否有全部开启

        // Exact match, so 255 and 63 both return false.
        if (integer == 127) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Worked toggle: for week 5 (Monday and Wednesday) this returns -1, and 5 + (-1) = 4 clears
     * Monday; for 4 it returns 1, and 4 + 1 = 5 sets it again.
     */
    public static int hasMonday(int integer) {//是否有周一权限
        if ((integer & 1) > 0) {
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * Shares bit 2 with hasTuesday, as each content method shares its bit with a day method; which
     * meaning applies depends only on which mask the caller passes in.
     */
    public static int hasRecord(int integer) {//是否有云录制权限
        if ((integer & 2) > 0) {
            return -2;
        } else {
            return 2;
        }
    }

    public static int hasTuesday(int integer) {//是否有周二权限
        if ((integer & 2) > 0) {
            return -2;
        } else {
            return 2;
        }
    }

    public static int hasWednesday(int integer) {//是否有周三权限
        if ((integer & 4) > 0) {
            return -4;
        } else {
            return 4;
        }
    }

    public static int hasVideoControl(int integer) {//是否有录像播放权限
        if ((integer & 4) > 0) {
            return -4;
        } else {
            return 4;
        }
    }

    public static int hasThursday(int integer) {//是否有周四权限
        if ((integer & 8) > 0) {
            return -8;
        } else {
            return 8;
        }
    }

    public static int hasTimeSet(int integer) {//是否有时间设置权限
        if ((integer & 8) > 0) {
            return -8;
        } else {
            return 8;
        }
    }

    public static int hasFriday(int integer) {//是否有周五权限
        if ((integer & 16) > 0) {
            return -16;
        } else {
            return 16;
        }
    }

    public static int hasPushAlarm(int integer) {//是否有推送设置设置权限
        if ((integer & 16) > 0) {
            return -16;
        } else {
            return 16;
        }
    }

    public static int hasSaturday(int integer) {//是否有周六权限
        if ((integer & 32) > 0) {
            return -32;
        } else {
            return 32;
        }
    }

    public static int hasDeviceSet(int integer) {//是否有设备设置设置权限
        if ((integer & 32) > 0) {
            return -32;
        } else {
            return 32;
        }
    }

    public static int hasSunday(int integer) {//是否有周日权限
        if ((integer & 64) > 0) {
            return -64;
        } else {
            return 64;
        }
    }

    public static int hasAIConfiguration(int integer) {//是否有人工智能功能设置
        if ((integer & 64) > 0) {
            return -64;
        } else {
            return 64;
        }
    }

    public static int hasCloudReplay(int integer) {//是否有云播放权限
        if ((integer & 128) > 0) {
            return -128;
        } else {
            return 128;
        }
    }

    public static int hasVideo(int integer) {//是否有直播
        if ((integer & 1) > 0) {
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * Index 0 is true for any mask; indexes 1 to 7 map to bits 2 through 128 and are true when
     * that bit is set; any other index is false. For 6 (record and playback), index 1 gives true
     * and index 3 gives false.
     */
    public static boolean hasContext(int integer, int index) {
        switch (index) {
            case 0:
                return true;
            case 1:
                if (hasRecord(integer) > 0) {
                    return false;
                }
                return true;
            case 2:
                if (hasVideoControl(integer)  > 0) {
                    return false;
                }
                return true;
            case 3:
                if (hasTimeSet(integer)  > 0) {
                    return false;
                }
                return true;
            case 4:
                if (hasPushAlarm(integer)  > 0) {
                    return false;
                }
                return true;
            case 5:
                if (hasDeviceSet(integer)  > 0) {
                    return false;
                }
                return true;
            case 6:
                if (hasAIConfiguration(integer)  > 0) {
                    return false;
                }
                return true;
            case 7:
                if (hasCloudReplay(integer)  > 0) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    public static int differentDates(ShareRuleHasPowerBean shareRuleHasPowerBean) {

        // getRule() must be non-null on every call.
        int week = shareRuleHasPowerBean.getRule().getWeek();
        // A comparison result of 1 shifts the day mask left by one day, and Sunday wraps to Monday.
        // Any result other than 1 or -1 returns the stored week unchanged.
        if (TimeZoneUtil.CompareTimeZoneIsSame(shareRuleHasPowerBean.getRule().getWeekTimeZone()) == 1) {
            // The Sunday test reads the unshifted week from the rule: 65 (Monday and Sunday)
            // shifts to 130, masking with 0x7F gives 2, and adding 1 for the wrapped Sunday gives
            // 3, which is Monday and Tuesday.
            week = week << 1;
            if (ShareWeekAndContentUtils.hasSunday(shareRuleHasPowerBean.getRule().getWeek()) < 0) {
                week = (week & 0x7F) + 1;
            }

        } else if (TimeZoneUtil.CompareTimeZoneIsSame(shareRuleHasPowerBean.getRule().getWeekTimeZone()) == -1) {
            // Shifting right drops the Monday bit, which is added back as Sunday (0x40): 65 shifts
            // to 32 (Saturday) and becomes 96, which is Saturday and Sunday.
            week = week >> 1;
            if (ShareWeekAndContentUtils.hasMonday(shareRuleHasPowerBean.getRule().getWeek()) < 0) {
                week = week + 0x40;
            }

        }
        return week;

    }

    /**
     * Returns 1 only when the device has a non-empty share list that lacks iotId; a match, a
     * missing rule, or an empty or null list all return -1.
     */
    public static int hasChannel(String iotId, DeviceInfoBean mDeviceInfoBean) {//该通道是否已经被分享

        List<ShareChBean> mShareChids = new ArrayList<>();
        ShareRuleHasPowerBean shareRule = DeviceListController.get().getShareRule(mDeviceInfoBean);
        if(shareRule != null){
            mShareChids = shareRule.getSharelist();
        }
        if (mShareChids != null && mShareChids.size() > 0) {
            boolean oldOfSharedChannels = false;
            for (int j = 0; j < mShareChids.size(); j++) {
                // Each listed entry needs a non-null getIotId(), since equals is called on it.
                if (mShareChids.get(j).getIotId().equals(iotId)) {
                    oldOfSharedChannels = true;
                    break;
                }
            }
            if (oldOfSharedChannels) {
                return -1;
            }
            return 1;
        } else {
            return -1;
        }
    }
}
