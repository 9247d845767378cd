/*
 * Computes MD5 digests of files, byte arrays and strings and returns them as hex text built by
 * ByteUtil.bytesToHex. Each public method returns null instead of throwing when the input is null
 * or empty, MD5 is unavailable or, for files, reading fails.
 */
package com.im.vt.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5Util {
    private MD5Util() {
    }

    /**
     * The whole file is mapped read-only and digested in one update; a missing path or a directory
     * returns null before any stream opens. Failures during mapping or hashing are printed and
     * give null, and the channel and stream are closed either way.
     */
    public static String getFileMD5String(File file) {
        MessageDigest messageDigest = getMD5MessageDigest();
        String md5String = null;
        FileInputStream fileInputStream = null;
        FileChannel fileChannel = null;
        if (messageDigest == null || file == null || !file.exists()
                || !file.isFile()) {
            return md5String;
        }
        try {
            fileInputStream = new FileInputStream(file);
            fileChannel = fileInputStream.getChannel();

            MappedByteBuffer mappedByteBuffer = fileChannel.map(
                    FileChannel.MapMode.READ_ONLY, 0, file.length());

            messageDigest.reset();
            messageDigest.update(mappedByteBuffer);
            md5String = ByteUtil.bytesToHex(messageDigest.digest());
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            IOUtil.close(fileChannel);
            IOUtil.close(fileInputStream);
        }
        return md5String;
    }

    /**
     * A null or empty path returns null without touching the file system.
     */
    public static String getFileMD5String(String filePath) {
        return TextUtils.isEmpty(filePath) ? null : getFileMD5String(new File(
                filePath));
    }

    /**
     * Each call gets a new MessageDigest, so callers share no digest state; null means MD5 is
     * unavailable.
     */
    private static MessageDigest getMD5MessageDigest() {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
        }
        return messageDigest;
    }

    public static String getMD5String(byte[] data) {
        MessageDigest messageDigest = getMD5MessageDigest();
        String md5String = null;
        // A zero-length array returns null rather than the digest of no bytes.
        if (messageDigest == null || data == null || data.length <= 0) {
            return md5String;
        }
        messageDigest.reset();
        messageDigest.update(data);
        md5String = ByteUtil.bytesToHex(messageDigest.digest());
        return md5String;
    }

    public static String getMD5String(String data) {
        // getBytes uses the platform default charset, UTF-8 on Android, so the hash covers those
        // encoded bytes.
        return TextUtils.isEmpty(data) ? null : getMD5String(data.getBytes());
    }
}
