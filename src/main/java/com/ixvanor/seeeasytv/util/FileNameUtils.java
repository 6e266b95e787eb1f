/*
 * Builds absolute paths for the app's snapshots, recordings, covers, alarm pictures and downloads,
 * and finds or deletes earlier covers. Each builder asks FileUtils for a storage folder, which
 * that call creates if missing, and appends a file name, in most cases the device uid, channel and
 * current millisecond time joined by FILE_NAME_INTERVAL. Per-user folders are keyed by the
 * logged-in user's id from UserInfoController, or "0" when there is no user. Cover names are uid
 * plus a 13-digit timestamp, and the cover finders match that exact layout, so writers and finders
 * must change together. Where the folder lookup sits in a try, a throw leaves the path "" and a
 * bare relative name is returned.
 */
package com.ixvanor.seeeasytv.util;

import android.text.TextUtils;

import com.ixvanor.seeeasytv.controller.UserInfoController;

import java.io.File;
import java.util.regex.Pattern;

public class FileNameUtils {

    /**
     * Separator between name parts: uid A1 and channel 2 give "A1@_@2@_@<millis>.jpg". It is
     * public and not final, so reassigning it changes every later name.
     */
    public static String FILE_NAME_INTERVAL = "@_@";


    //creat apk write path
    public static String creatApkWritePath(String urlStr) {
        // Keeps the text after the last "/": ".../app.apk" gives the temp folder plus "app.apk".
        // With no slash, lastIndexOf returns -1 and the whole string is used.
        String apkName = urlStr.substring(urlStr.lastIndexOf("/") + 1);
        return FileUtils.getFileStoragePathTemp() + apkName;
    }

    //creat alarm pic path
    public static String creatAlarmPicWritePath(String name) {
        // There is no timestamp, so the same name always maps to the same file. Unlike most
        // builders here, a failing folder lookup is not caught.
        return FileUtils.getFileStoragePathAlarm() + name + ".jpg";
    }


    //creat local input photo name
    public static String creatScreenShotFileName(String uid, String channelNum) {
        String path = "";
        try {
            // A missing user gives folder "0". The ternary calls get() twice, so both calls must
            // see the same user.
            path = FileUtils.getFileStoragePathUid(UserInfoController.Companion.get().getUserInfo()==null?"0":UserInfoController.Companion.get().getUserInfo().getUserId());
        } catch (Exception e) {

        }
        return path + uid + FILE_NAME_INTERVAL + channelNum + FILE_NAME_INTERVAL + System.currentTimeMillis() + ".jpg";
    }


    //creat local video thumpic path
    public static String creatLocalVideoScreenShotFileName() {
        String path = "";
        try {
            // With no logged-in user this is folder "0". Only the user folder is returned, with no
            // file name.
            path = FileUtils.getFileStoragePathUid(UserInfoController.Companion.get().getUserInfo()==null?"0":UserInfoController.Companion.get().getUserInfo().getUserId());
        } catch (Exception e) {

        }
        return path;
    }

    //creat local video record name
    public static String creatRecordFileName(String uid, String channelNum) {
        String path = "";
        try {
            path = FileUtils.getFileStoragePathUid(UserInfoController.Companion.get().getUserInfo()==null?"0":UserInfoController.Companion.get().getUserInfo().getUserId());
        } catch (Exception e) {

        }

        // Same layout as the screenshot name but with ".mp4", so a photo and a video taken in the
        // same millisecond differ only by extension.
        return path + uid + FILE_NAME_INTERVAL + channelNum + FILE_NAME_INTERVAL + System.currentTimeMillis() + ".mp4";
    }


    //creat I8 record name
    public static String creatI8HRecordFileName(String uid, String channelNum) {
        String path = "";
        try {
            path = FileUtils.getFileStoragePathUid( UserInfoController.Companion.get().getUserInfo()==null?"0": UserInfoController.Companion.get().getUserInfo().getUserId());
        } catch (Exception e) {

        }

        // The user id is repeated at the front, giving four parts: user 7, uid A1, channel 2 give
        // "7@_@A1@_@2@_@<millis>.mp4". This second user lookup is outside the try, so a throw here
        // reaches the caller.
        return path + (UserInfoController.Companion.get().getUserInfo()==null?"0":UserInfoController.Companion.get().getUserInfo().getUserId()) + FILE_NAME_INTERVAL + uid + FILE_NAME_INTERVAL + channelNum + FILE_NAME_INTERVAL + System.currentTimeMillis() + ".mp4";
    }

    /**
     * Searches the current user's folder for the first plain file whose name contains fileName,
     * and returns its full path, or "" when nothing matches.
     */
    public static String isContainsFile(String fileName) {
        String path = "";
        try {
            path = FileUtils.getFileStoragePathUid(UserInfoController.Companion.get().getUserInfo()==null?"0":UserInfoController.Companion.get().getUserInfo().getUserId());
        } catch (Exception e) {

        }
        String url = "";
        File f = new File(path);
        File[] ff = f.listFiles();
        // listFiles returns null when the folder is missing or not a directory. That case, and a
        // path left "" by a failed lookup, ends here.
        if (ff == null) {
            return "";
        }
        for (int i = 0; i < ff.length; i++) {
            File file = ff[i];

            if (!file.isDirectory()) {
                String newfileName = file.getName();
                // Substring match on the trimmed name, so an empty fileName matches the first
                // file. listFiles gives no sort order, so with several matches the one returned is
                // not defined.
                if (newfileName.trim().contains(fileName)) {
                    // Uses the untrimmed name so the returned path points at the real file.
                    return path + newfileName;
                }
            }
        }
        return url;
    }


    //creat screen shot cover name
    public static String creatScreenShotCoverFileName(String uid) {
        String path = "";
        try {
            path = FileUtils.getFileStoragePathCover();
        } catch (Exception e) {
        }
        // The uid is followed directly by the 13-digit millisecond time with no separator, so
        // later lookups match covers by uid and those 13 digits.
        return path + uid + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Returns the first cover named uid, 13 digits and ".jpg". A null listing throws inside the
     * try, so the result is "".
     */
    public static String containScreenShotCoverFileName(String uid) {
        File file;
        String url = "";
        try {
            file = new File(FileUtils.getFileStoragePathCover());
            if (!file.isDirectory()) return url;
            File[] files = file.listFiles();
            for (File itemFile : files) {
                // Pattern.quote makes any regex characters in uid literal, so only the uid,
                // exactly 13 digits and ".jpg" match.
                if (itemFile.getName().matches(Pattern.quote(uid) + "\\d{13}\\.jpg")) {
                    return itemFile.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            return url;
        }
        return url;
    }


    /**
     * Deletes at most one cover of this uid per call, skipping exceptFileName, and returns the
     * cover folder path, or "" if the folder lookup throws.
     */
    public static String deleteContainScreenShotCoverFileName(String uid, String exceptFileName) {
        String path = "";
        try {
            path = FileUtils.getFileStoragePathCover();
            File file = new File(path);
            if (!file.isDirectory()) return path;
            File[] files = file.listFiles();
            for (File itemFile : files) {
                if (itemFile.getName().matches(Pattern.quote(uid) + "\\d{13}\\.jpg")) {
                    // Compared against the absolute path, so exceptFileName must be a full path
                    // such as containScreenShotCoverFileName returns.
                    if (itemFile.getAbsolutePath().equals(exceptFileName)) {
                        continue;
                    }
                    deleteFile(itemFile.getAbsolutePath());
                    // Returns after the first deletion, so further old covers of the same uid need
                    // further calls.
                    return path;
                }
            }
        } catch (Exception e) {
            return path;
        }
        return path;
    }

    /**
     * Removes a single file. Null or empty paths and directories are ignored.
     */
    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path))
            return;
        try {
            File file = new File(path);
            /**
             * 判断是否为文件，防止删除文件夹
             */
            if (!file.isDirectory()) {
                // The boolean from delete is not checked, so callers cannot tell whether the file
                // is gone.
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //creat cruise screen shot name
    public static String creatScreenShotCruiseFileName(String uid, String channelNum, int id) {
        String path = "";
        try {
            path = FileUtils.getFileStoragePathCruise();
        } catch (Exception e) {

        }
        // Uses "*" as separator and no timestamp, so the same uid, channel and id always give the
        // same path and a new shot replaces the old one.
        return path + uid + "*" + channelNum + "*" + id + ".jpg";
    }


    //creat group screen shot cover name
    public static String creatScreenShotCoverFileName4Group(String uid) {
        String path = "";
        try {
            path = FileUtils.getFileStoragePathCover();
        } catch (Exception e) {
        }
        // One fixed cover per group id: "G1" gives "<coverFolder>G1group.jpg".
        return path + uid + "group" + ".jpg";
    }

    public static String containScreenShotCoverFileName4Group(String groupid) {
        File file;
        String url = "";
        try {
            file = new File(FileUtils.getFileStoragePathCover());
            if (!file.isDirectory()) return url;
            File[] files = file.listFiles();
            for (File itemFile : files) {
                // Tests the whole absolute path with contains, so any path holding the id followed
                // by "group" counts, not only an exact file name.
                if (itemFile.getAbsolutePath().contains(groupid + "group")) {
                    return itemFile.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            return url;
        }
        return url;
    }

    /**
     * The device id is used both as the folder under the storage root and as the first name part,
     * instead of the user id.
     */
    public static String creatScreenShotFileName4Direct(String deviceID, String channelNum) {
        String path = "";
        try {
            path = FileUtils.getFileStoragePathUid(deviceID);
        } catch (Exception e) {
        }
        return path + deviceID + FILE_NAME_INTERVAL + channelNum + FILE_NAME_INTERVAL + System.currentTimeMillis() + ".jpg";
    }

}
