package com.im.vt.utils;

import com.im.vt.ui.view.lockpattern.LockPatternView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/** Turns a drawn gesture into the value that is stored for it. */
public class LockPatternUtil {

    /**
     * SHA-256 of the cell indexes (row * 3 + column, in drawing order), as lower-case hex text
     * bytes, so the stored value reads back as a string. An empty or null pattern gives an empty
     * array.
     */
    public static byte[] patternToHash(List<LockPatternView.Cell> pattern) {
        if (pattern == null || pattern.isEmpty()) {
            return new byte[0];
        }
        byte[] cells = new byte[pattern.size()];
        for (int i = 0; i < pattern.size(); i++) {
            LockPatternView.Cell cell = pattern.get(i);
            cells[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(cells);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString().getBytes(StandardCharsets.US_ASCII);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
