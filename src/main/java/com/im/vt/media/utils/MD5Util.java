/*
 * Computes the MD5 digest of a string or byte array and renders it as uppercase hexadecimal, two
 * characters per byte, so a digest always yields 32 characters. Null or empty input yields null.
 */
package com.im.vt.media.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5Util {
	private MD5Util() {
	}
	
	public static String byteToHex(byte b) {
		// Masking with 0xff maps a negative byte to 0..255: -1 gives "ff", then "FF"; 10 gives
		// "a", padded to "0A".
		String hexStr = Integer.toHexString(b & 0xff);
		if (hexStr.length() == 1) {
			hexStr = "0" + hexStr;
		}
		return hexStr.toUpperCase();
	}
	
	public static String bytesToHex(byte[] bytes, int start, int size) {
		StringBuilder sb = new StringBuilder();
		// Clamps the range to the array end, so an oversized size cannot index past the array.
		int end = bytes.length > start + size ? start + size : bytes.length;
		for (int i = start; i < end; i++) {
			sb.append(byteToHex(bytes[i]));
		}
		return sb.toString();
	}
	
	private static MessageDigest getMD5MessageDigest() {
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
		}
		// Null if MD5 is unavailable, which makes getMD5String return null.
		return md5;
	}

	public static String getMD5String(String string) {
		if (TextUtils.isEmpty(string)) {
			return null;
		}
		// Encodes with the platform default charset, so the digest depends on that charset.
		return getMD5String(string.getBytes());
	}
	
	public static String getMD5String(byte[] bytes) {
		MessageDigest md5 = getMD5MessageDigest();
		if (md5 != null && bytes != null && bytes.length > 0) {
			md5.reset();
			md5.update(bytes);
			byte[] encode = md5.digest();
			return bytesToHex(encode, 0, encode.length);
		}
		return null;
	}
}
