/*
 * Computes MD5 digests of files and strings and renders them as 32-character hex text. File
 * digests stream the content in 1024-byte blocks through MessageDigest and return uppercase hex
 * via bytesToHexString. The string variants differ only in charset (platform default or UTF-8) and
 * in letter case. Failures caught inside the methods yield "" instead of an exception.
 */
package com.ixvanor.seeeasytv.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类
 */
public class MD5Util {
    /**
     * 计算文件的MD5值
     * @param filePath
     * @return
     */
    public static String getFileMD5(String filePath) {
        // A null or empty path gives "" without touching the file system.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            return getFileMD5(file);
        }
        return "";
    }

    /**
     * 计算文件的MD5值
     * @param file
     * @return
     */
    public static String getFileMD5(File file) {
        // Missing files and directories fail isFile and give "".
        if (file != null && file.isFile()) {
            MessageDigest digest = null;
            FileInputStream in = null;
            byte buffer[] = new byte[1024];
            int len;
            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                // Feeds only the len bytes actually read, so the last partial block is hashed
                // correctly.
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
            // The digest is taken only after the whole file has been read.
            return bytesToHexString(digest.digest());
        }
        return "";
    }

    /**
     * 将字节数组转换为16进制字符串
     * @param bytes
     * @return
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                // Masking turns a negative byte into 0..255: -1 becomes 255, shown as "ff".
                int value = bytes[i] & 0xFF;
                String hv = Integer.toHexString(value);
                // Single-digit values get a leading zero: 0x0A gives "a", padded to "0a", so every
                // byte adds two characters.
                if (hv.length() < 2) {
                    sb.append(0);
                }
                sb.append(hv);
            }
            return sb.toString().toUpperCase();
        }
        // Null or empty input gives "".
        return "";
    }

    /**
     * 获取字符串的MD5值，使用默认编码（大写）
     * @param str
     * @return
     */
    public static String getStringMD5(String str) {
        StringBuffer buf = null;
        try {
            MessageDigest message = MessageDigest.getInstance("MD5");
            // Uses the platform default charset, so non-ASCII text can hash differently from
            // getStringMD5forUTF8. A null str throws out of this method, since only
            // NoSuchAlgorithmException is caught.
            message.update(str.getBytes());
            byte b[] = message.digest();

            buf = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                int value = b[i] & 0xFF;
                String hex = Integer.toHexString(value);
                if (hex.length() == 1) {
                    buf.append("0");
                }
                buf.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }

        // Uppercase, matching bytesToHexString.
        return buf.toString().toUpperCase();
    }


    /**
     * 获取字符串的MD5值，UTF-8编码
     * @param str
     * @return
     */
    public static String getStringMD5forUTF8(String str) {
        StringBuffer buf = null;
        try {
            // Encodes as UTF-8. Here a null str is caught by the general catch and gives "".
            byte[] strTemp = str.getBytes("utf-8");
            MessageDigest message = MessageDigest.getInstance("MD5");
            message.update(strTemp);
            byte b[] = message.digest();


            buf = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                int value = b[i] & 0xFF;
                String hex = Integer.toHexString(value);
                if (hex.length() == 1) {
                    buf.append("0");
                }
                buf.append(hex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        // Lowercase, unlike getStringMD5.
        return buf.toString();
    }

    /**
     * 获取字符串的MD5值，使用默认编码（小写）
     * @param str
     * @return
     */
    public static String getStringMD5Lower(String str) {
        StringBuffer buf = null;
        try {
            MessageDigest message = MessageDigest.getInstance("MD5");
            // Same charset and steps as getStringMD5; only the final case differs.
            message.update(str.getBytes());
            byte b[] = message.digest();

            buf = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                int value = b[i] & 0xFF;
                String hex = Integer.toHexString(value);
                if (hex.length() == 1) {
                    buf.append("0");
                }
                buf.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }

        return buf.toString();
    }

}
