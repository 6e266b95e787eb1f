/*
 * Resolves, and creates on demand, the folders where the app keeps its files, and offers small
 * helpers to read, write and delete files. Each folder getter makes the same choice: with external
 * storage mounted on Android 10 (Q) or later it uses the app's own external files or cache folder;
 * otherwise it uses a folder named by the application_id string resource under the external
 * storage root. The folder is made with mkdirs if absent. All getters except getFileDownloadPath
 * return it with a trailing slash, so callers such as FileNameUtils append file names directly.
 * The byte and delete helpers print stack traces rather than throw; creatFile passes its
 * IOException on.
 */
package com.ixvanor.seeeasytv.util;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.ixvanor.seeeasytv.R;
import com.ixvanor.seeeasytv.other.SeeTvApplication;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    //判断SD卡是否存在
    public static boolean isHasSdcard() {
        String status = Environment.getExternalStorageState();
        // Only exact MEDIA_MOUNTED counts. A read-only mount takes the unmounted branch.
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Base app folder that the per-purpose getters below sit beside.
     */
    public static String getFileStoragePath() {
        String root = "";
        if (isHasSdcard()) {
            // From Q on, the app-specific folder from getExternalFilesDir is used. Passing ""
            // gives that folder itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //android data 是程序无障碍的路径
                root = SeeTvApplication.getInstance().getExternalFilesDir("").getAbsolutePath()+"/";
            } else {
                root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SeeTvApplication.getResContext().getResources().getString(R.string.application_id) + "/";
            }
        } else {
            // With no mounted storage the same path as before Q is built.
            root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SeeTvApplication.getResContext().getResources().getString(R.string.application_id) + "/";
        }
        File f = new File(root);
        if (!f.exists()) {
            // The result of mkdirs is not checked. The path is returned even if the folder could
            // not be made.
            f.mkdirs();
        }

        return root;
    }


    public static String getFileStoragePathUserImage() {
        String root = "";
        if (isHasSdcard()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //android data 是程序无障碍的路径
                root = SeeTvApplication.getInstance().getExternalFilesDir("").getAbsolutePath()+"/userImage/";
            } else {
                root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SeeTvApplication.getResContext().getResources().getString(R.string.application_id) + "/userImage/";
            }
        } else {
            root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SeeTvApplication.getResContext().getResources().getString(R.string.application_id) + "/userImage/";
        }
        File f = new File(root);
        if (!f.exists()) {
            f.mkdirs();
        }

        return root;
    }


    /**
     * Per-user folder. A null or empty id becomes "", so the path never contains "null": user "7"
     * gives ".../7/", no id gives ".../" followed by "/".
     */
    public static String getFileStoragePathUid(String userId) {
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        String root = "";
        if (isHasSdcard()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //android data 是程序无障碍的路径
                root = SeeTvApplication.getInstance().getExternalFilesDir("").getAbsolutePath() + "/" + userId + "/";
            } else {
                root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SeeTvApplication.getResContext().getResources().getString(R.string.application_id) + "/" + userId + "/";
            }
        } else {
            root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SeeTvApplication.getResContext().getResources().getString(R.string.application_id) + "/" + userId + "/";
        }
        File f = new File(root);
        if (!f.exists()) {
            f.mkdirs();
        }
        return root;
    }

    public static String getFileStoragePathCover() {
        String root = "";
        if (isHasSdcard()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Passing "Cover" makes getExternalFilesDir return that subfolder, creating it if
                // needed.
                root = SeeTvApplication.getInstance().getExternalFilesDir("Cover").getAbsolutePath() + "/";
            } else {
                root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SeeTvApplication.getResContext().getResources().getString(R.string.application_id) + "/Cover/";
            }
        } else {
            root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SeeTvApplication.getResContext().getResources().getString(R.string.application_id) + "/Cover/";
        }
        File f = new File(root);
        if (!f.exists()) {
            f.mkdirs();
        }
        return root;
    }

    public static String getFileStoragePathAlarm() {
        String root = "";
        if (isHasSdcard()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                root = SeeTvApplication.getInstance().getExternalFilesDir("Alarm").getAbsolutePath() + "/";
            } else {
                root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SeeTvApplication.getResContext().getResources().getString(R.string.application_id) + "/Alarm/";
            }
        } else {
            root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SeeTvApplication.getResContext().getResources().getString(R.string.application_id) + "/Alarm/";

        }
        File f = new File(root);
        if (!f.exists()) {
            f.mkdirs();
        }
        return root;
    }

    public static String getFileStoragePathTemp() {
        String root = "";
        if (isHasSdcard()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                root = SeeTvApplication.getInstance().getExternalFilesDir("temp").getAbsolutePath() + "/";
            } else {
                root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SeeTvApplication.getResContext().getResources().getString(R.string.application_id) + "/temp/";
            }
        } else {
            root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SeeTvApplication.getResContext().getResources().getString(R.string.application_id) + "/temp/";
        }
        File f = new File(root);
        if (!f.exists()) {
            f.mkdirs();
        }
        return root;
    }

    /**
     * Unlike the others, this getter returns no trailing slash. On Q and later it uses the
     * external cache folder. mkdirs treats the whole path, name included, as a folder to create.
     */
    public static String getFileDownloadPath(String name) {
        String root = "";
        if (isHasSdcard()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                root = SeeTvApplication.getInstance().getExternalCacheDir().getPath() + "/" + name;
            } else {
                root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SeeTvApplication.getResContext().getResources().getString(R.string.application_id) + "/" + name;
            }
        } else {
            root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SeeTvApplication.getResContext().getResources().getString(R.string.application_id) + "/" + name;
        }
        File f = new File(root);
        if (!f.exists()) {
            f.mkdirs();
        }
        return root;
    }

    public static File getTestFile() {
        // Fixed path under the external storage root, outside the app folders. Returns null when
        // the file is absent.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/aa/aa.txt";
        File file = new File(path);
        if (!file.exists())
            return null;
        return file;
    }

    public static void readFile() {
        File file = getTestFile();
        // A null from getTestFile makes the FileInputStream constructor throw, which ends in the
        // catch below.
        try (FileInputStream fis = new FileInputStream(file);
             BufferedInputStream bis = new BufferedInputStream(fis)) {
            byte[] buffer = new byte[1024];
            // A single read of at most 1024 bytes. Unfilled buffer bytes stay zero and are decoded
            // with the rest.
            bis.read(buffer);
            String str = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an empty file if none exists and returns the File either way. An IOException from
     * createNewFile, for example when the parent folder is missing, reaches the caller.
     */
    public static File creatFile(String creatpath) throws IOException {
        File file = new File(creatpath);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }


    public static String getFileLogcat() {
        String root = "";
        if (isHasSdcard()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Log folder, chosen the same way as the other getters.
                root = SeeTvApplication.getInstance().getExternalFilesDir("log").getAbsolutePath() + "/";
            } else {
                root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SeeTvApplication.getResContext().getResources().getString(R.string.application_id) + "/log/";
            }
        } else {
            root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SeeTvApplication.getResContext().getResources().getString(R.string.application_id) + "/log/";
        }
        File f = new File(root);
        if (!f.exists()) {
            f.mkdirs();
        }

        return root;
    }


    public static String getFileStoragePathCruise() {
        String root = "";
        if (isHasSdcard()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Folder for cruise shots, used by FileNameUtils.creatScreenShotCruiseFileName.
                root = SeeTvApplication.getInstance().getExternalFilesDir("Cruise").getAbsolutePath() + "/";
            } else {
                root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SeeTvApplication.getResContext().getResources().getString(R.string.application_id) + "/Cruise/";
            }
        } else {
            root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SeeTvApplication.getResContext().getResources().getString(R.string.application_id) + "/Cruise/";
        }
        File f = new File(root);
        if (!f.exists()) {
            f.mkdirs();
        }
        return root;
    }


    public static String getFileStoragePath4Direct() {
        String root = "";
        if (isHasSdcard()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and later this folder sits under the base app folder, built from
                // getExternalFilesDir(""), rather than as getExternalFilesDir("Direct").
                root = SeeTvApplication.getInstance().getExternalFilesDir("").getAbsolutePath() + "/Direct/";
            } else {
                root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SeeTvApplication.getResContext().getResources().getString(R.string.application_id) + "/Direct/";
            }
        } else {
            root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SeeTvApplication.getResContext().getResources().getString(R.string.application_id) + "/Direct/";
        }
        File f = new File(root);
        if (!f.exists()) {
            f.mkdirs();
        }

        return root;
    }

    //保存文件
    public static void saveFileV5(byte[] data, String dir) {
        // dir is a full file path. An existing file is deleted and recreated, so its content is
        // replaced, not appended to. Any failure is only printed.
        try {
            File newfile = new File(dir);
            if (newfile.exists()) {
                newfile.delete();
            }
            newfile.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(newfile)) {
                //write file
                fos.write(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取文件
    public static byte[] getFileV5(File file) {
        //1.得到字节输入流
        try (FileInputStream fis = new FileInputStream(file)) {
            // Reads the whole file in 1024-byte blocks into a growing buffer. An empty file gives
            // an empty array.
            byte[] tmp = new byte[1024];
            int len;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((len = fis.read(tmp)) != -1) {
                bos.write(tmp, 0, len);
            }

            byte[] data = bos.toByteArray();
            bos.close();

            return data;
        } catch (Exception e) {
            e.printStackTrace();
            // Null on any failure, such as a missing file, so callers must check before use.
            return null;
        }
    }


    /**
     * 递归删除文件夹内所有文件
     * dir 要删除的文件件路径
     */
    public static void deleteFolderFile(String dir) {
        // Walks the tree depth first. Each file is deleted, but no directory, dir included, is
        // deleted, so the folder structure stays.
        if (TextUtils.isEmpty(dir))
            return;
        try {
            File file = new File(dir);
            if(file.isDirectory()) {
                // A null listing throws on the loop and is caught below, which stops the walk at
                // that point.
                File files[] = file.listFiles();
                for (File file1 : files) {
                    deleteFolderFile(file1.getAbsolutePath());
                }
            }
            if(!file.isDirectory()){
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
