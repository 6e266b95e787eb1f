/*
 * Checks and requests Android runtime permissions through EasyPermissions, stores
 * per-permission-set flags through SharedPreferencesUtils, and maps a permission set to
 * user-facing text and an event type code. Every method that takes a String[] first joins the
 * entries with no separator, in array order, and uses that string as the identity of the set, so
 * the same permissions in another order count as a different set. setRefusePermission writes the
 * flag that permissionsNoRefuse and getRefusePermission read back. lackPermissions,
 * permissionDescription and denyPermissionType share one match order: camera alone, then storage,
 * phone state, microphone, location, then a fallback.
 */
package com.ixvanor.seeeasytv.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ixvanor.seeeasytv.R;
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource;
import com.ixvanor.seeeasytv.other.SeeTvApplication;
import pub.devrel.easypermissions.EasyPermissions;

public class PermissionsNewUtils {
    /**
     * Aliases of the platform permission names, so callers can build request arrays from this
     * class alone.
     */
    public static final String PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String PERMISSION_ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String PERMISSION_GET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS;
    public static final String PERMISSION_RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String PERMISSION_CALL_PHONE = Manifest.permission.CALL_PHONE;
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    public static final String PERMISSION_SYSTEM_ALERT_WINDOW = Manifest.permission.SYSTEM_ALERT_WINDOW;


    public static final int REQUEST_ALL_PERMISSION = 100;

    /**
     * Every SharedPreferencesUtils call in this class passes SHAREDPREFERENCES_LAST_REQUEST_TIME
     * as its first argument, and the key is one of the two prefixes here plus "_" plus the joined
     * permission string.
     */
    public static final String SHAREDPREFERENCES_AUTHORITY = "Authority";
    public static final String SHAREDPREFERENCES_LAST_REQUEST_TIME = "last_request_time";
    /**
     * Prefix for the refused flag: for {CAMERA} the key is
     * permission_refused_android.permission.CAMERA.
     */
    public static final String PERMISSION_REFUSED = "permission_refused";

    /**
     * 检查权限是否被允许.
     *
     * @param context     必须不为null
     * @param permissions 权限数组
     * @return 全部允许时返回true
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }

    /**
     * 判断权限是否被拒绝
     *
     * @param deniedPermissions permissionGroup
     * @return true or false
     */
    public static boolean permissionsPermanentlyDenied(Activity activity, String[] deniedPermissions) {
        return EasyPermissions.somePermissionDenied(activity, deniedPermissions);
    }

    /**
     * 申请权限.
     *
     * @param rationale         当应该要求权限时显示的字符串
     * @param requestCode       请求的代码
     * @param requestPermission permissionGroup
     */
    public static void requestPermissions(Activity mActivity, String rationale, int requestCode, String[] requestPermission) {
        // The user's answer comes back to the activity's permission-result callback under this
        // requestCode, so the caller must handle it there.
        EasyPermissions.requestPermissions(mActivity, rationale, requestCode, requestPermission);
    }

    /**
     * 判断该权限是否记录过拒绝
     *
     * @param requestPermission permissionGroup
     * @return
     */
    public static boolean permissionsNoRefuse(String[] requestPermission) {

        long preRequestTime;

        // Joined with no separator, so {CAMERA, RECORD_AUDIO} gives
        // android.permission.CAMERAandroid.permission.RECORD_AUDIO. A null array throws
        // NullPointerException in this loop.
        StringBuilder temp = new StringBuilder();
        for (String s : requestPermission) {
            temp.append(s);
        }
        String requsetPermissionsStr = temp.toString();

        // An empty array joins to "" and skips the lookup, so it always reports false.
        if (TextUtils.isEmpty(requsetPermissionsStr)) {
            preRequestTime = 0;
        } else {
            preRequestTime = SharedPreferencesUtils.getSharedPreferencesDataLong(SHAREDPREFERENCES_LAST_REQUEST_TIME, PERMISSION_REFUSED + "_" + requsetPermissionsStr);
        }
        // A stored value of 0 or less counts as not recorded; setRefusePermission stores 1, which
        // makes this return true.
        if (preRequestTime <= 0) {
            return false;
        }

        return true;

    }

    /**
     * 存储申请权限的时间
     */
    public static void setRequestTime(String[] requestPermission) {
        //只在CN语言下记录申请时间
        if (!LanguageUtil.getLanguageToCN_EN().equals("CN")) {
            return;
        }
        StringBuilder requsetPermissionTime = new StringBuilder();
        for (String s : requestPermission) {
            requsetPermissionTime.append(s);
        }
        String requsetPermissionsStr = requsetPermissionTime.toString();
        if (!TextUtils.isEmpty(requsetPermissionsStr)) {
            // Stores the current epoch milliseconds under the SHAREDPREFERENCES_AUTHORITY prefix,
            // a different key from the PERMISSION_REFUSED one that permissionsNoRefuse reads, so
            // this value does not change that method's result.
            SharedPreferencesUtils.setSharedPreferencesDataLong(SHAREDPREFERENCES_LAST_REQUEST_TIME, SHAREDPREFERENCES_AUTHORITY + "_" + requsetPermissionsStr, System.currentTimeMillis());
        }
    }
    /**
     * Returns true for every input without reading the array or any stored time.
     */
    public static boolean lastRequestTime(String[] requestPermission) {
        return true;
    }

    /**
     * 有任一权限未被永久拒绝时返回true
     *
     * @param activity
     * @return
     */

    public static boolean checkRequestRefusePermission(Activity activity, String[] deniedPermissions) {
        for (String deniedPermission : deniedPermissions) {
            if (!EasyPermissions.permissionPermanentlyDenied(activity, deniedPermission)) {
                return true;
            }
        }
        // Reached only when every entry is permanently denied, or when the array is empty.
        return false;
    }

    /**
     * 缺少指定权限
     *
     * @param requsetPermission
     * @return
     */
    public static String lackPermissions(String[] requsetPermission) {
        StringBuilder temp = new StringBuilder();
        for (String s : requsetPermission) {
            temp.append(s);
        }
        String requsetPermissionStr = temp.toString();
        // Fallback for any set that matches none of the branches below, including an empty array
        // and permissions such as CALL_PHONE, GET_ACCOUNTS or SYSTEM_ALERT_WINDOW.
        String lackDescription = SeeTvApplication.getResContext().getResources().getString(R.string.turn_on_permissions_phone_system_settings);
        // Camera matches only as the sole entry, while later branches test containment; so
        // {CAMERA, RECORD_AUDIO} fails here and, with no storage or phone-state entry, ends at the
        // microphone message. Branch order sets the priority when several groups are present.
        if (requsetPermissionStr.equals(Manifest.permission.CAMERA)) {
            lackDescription = SeeTvApplication.getResContext().getResources().getString(R.string.lack_camera_permissions_please_open_corresponding_permissions_phone_system_settings);
        } else if (requsetPermissionStr.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || requsetPermissionStr.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            lackDescription = SeeTvApplication.getResContext().getResources().getString(R.string.lack_storage_permissions_please_open_corresponding_permissions_phone_system_settings);
        } else if (requsetPermissionStr.contains(Manifest.permission.READ_PHONE_STATE)) {
            lackDescription = SeeTvApplication.getResContext().getResources().getString(R.string.lack_phone_permissions_please_open_corresponding_permissions_phone_system_settings);
        } else if (requsetPermissionStr.contains(Manifest.permission.RECORD_AUDIO)) {
            lackDescription = SeeTvApplication.getResContext().getResources().getString(R.string.lack_microphone_permissions_please_open_corresponding_permissions_phone_system_settings);
        } else if (requsetPermissionStr.contains(Manifest.permission.ACCESS_COARSE_LOCATION) || requsetPermissionStr.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            lackDescription = SeeTvApplication.getResContext().getResources().getString(R.string.lack_location_permissions_please_open_corresponding_permissions_phone_system_settings);
        }
        return lackDescription;
    }

    /**
     * 说明为什么要打开指定权限
     *
     * @param requsetPermission
     * @return
     */
    public static String permissionDescription(String[] requsetPermission) {
        StringBuilder temp = new StringBuilder();
        for (String s : requsetPermission) {
            temp.append(s);
        }
        String requsetPermissionStr = temp.toString();
        // The fallback is the same generic settings string that lackPermissions uses.
        String description = SeeTvApplication.getResContext().getResources().getString(R.string.turn_on_permissions_phone_system_settings);
        // Same order as lackPermissions: {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE} gets the file
        // read/write text because storage is tested before phone state.
        if (requsetPermissionStr.equals(Manifest.permission.CAMERA)) {
            description = SeeTvApplication.getResContext().getResources().getString(R.string.description_of_camera_permissions);
        } else if (requsetPermissionStr.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || requsetPermissionStr.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            description = SeeTvApplication.getResContext().getResources().getString(R.string.description_of_file_read_and_write_permissions);
        } else if (requsetPermissionStr.contains(Manifest.permission.READ_PHONE_STATE)) {
            description = SeeTvApplication.getResContext().getResources().getString(R.string.mobile_phone_status_permission_description);
        } else if (requsetPermissionStr.contains(Manifest.permission.RECORD_AUDIO)) {
            description = SeeTvApplication.getResContext().getResources().getString(R.string.description_of_recording_permissions);
        } else if (requsetPermissionStr.contains(Manifest.permission.ACCESS_COARSE_LOCATION) || requsetPermissionStr.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            description = SeeTvApplication.getResContext().getResources().getString(R.string.description_of_location_information_permissions);
        }
        return description;
    }

    /**
     * 记录该权限被拒绝过
     */
    public static void setRefusePermission(String[] requestPermission) {
        StringBuilder temp = new StringBuilder();
        for (String s : requestPermission) {
            temp.append(s);
        }
        String requsetPermissionsStr = temp.toString();
        if (!TextUtils.isEmpty(requsetPermissionsStr)) {
            // Stores the constant 1 rather than a time; getRefusePermission tests for exactly that
            // value.
            SharedPreferencesUtils.setSharedPreferencesDataLong(SHAREDPREFERENCES_LAST_REQUEST_TIME, PERMISSION_REFUSED + "_" + requsetPermissionsStr, 1);
        }
    }

    public static boolean getRefusePermission(String[] requestPermission) {

        String isRefuse;

        StringBuilder temp = new StringBuilder();
        for (String s : requestPermission) {
            temp.append(s);
        }
        String requsetPermissionsStr = temp.toString();

        // An empty array leaves isRefuse null, which returns false.
        if (TextUtils.isEmpty(requsetPermissionsStr)) {
            isRefuse = null;
        } else {
            // The stored long is turned into text, so only the value 1 counts; a stored 2 makes
            // this false even though permissionsNoRefuse returns true for it.
            isRefuse = String.valueOf(SharedPreferencesUtils.getSharedPreferencesDataLong(SHAREDPREFERENCES_LAST_REQUEST_TIME, PERMISSION_REFUSED + "_" + requsetPermissionsStr));
        }

        if (null != isRefuse && isRefuse.equals("1")) {
            return true;
        }

        return false;
    }

    /**
     * 判断缺少权限
     *
     * @param requstPermission
     * @return
     */
    public static int denyPermissionType(String[] requstPermission) {
        StringBuilder temp = new StringBuilder();
        for (String s : requstPermission) {
            temp.append(s);
        }
        String requsetPermissionsStr = temp.toString();


        // Keep this order in step with lackPermissions and permissionDescription so the event code
        // and the shown message name the same group.
        if (requsetPermissionsStr.equals(Manifest.permission.CAMERA)) {
            return IntegerConstantResource.EVENT_TYPE_DENY_CAMERA_PERMISSION;
        } else if (requsetPermissionsStr.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || requsetPermissionsStr.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return IntegerConstantResource.EVENT_TYPE_DENY_READ_AND_WRITE_PERMISSIONS;
        } else if (requsetPermissionsStr.contains(Manifest.permission.READ_PHONE_STATE)) {
            return IntegerConstantResource.EVENT_TYPE_DENY_PHONE_PERMISSION;
        } else if (requsetPermissionsStr.contains(Manifest.permission.RECORD_AUDIO)) {
            return IntegerConstantResource.EVENT_TYPE_DENY_RECORDING_PERMISSION;
        } else if (requsetPermissionsStr.contains(Manifest.permission.ACCESS_COARSE_LOCATION) || requsetPermissionsStr.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return IntegerConstantResource.EVENT_TYPE_DENY_LOCATION_PERMISSION;
        }
        // Returned when no group matches, including for an empty array.
        return -1;
    }


}
