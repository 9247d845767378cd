/*
 * Encrypts and decrypts whole files with AES in CBC mode with PKCS5 padding, streaming through a
 * 4096-byte buffer. Both directions build their Cipher through getCipher, which uses a fixed IV
 * and the UTF-8 bytes of the key, and the two-argument overloads pass AES_KEY. In both directions
 * the first File argument is the plaintext and the second the ciphertext.
 */
package com.im.vt.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileAesUtil {

    public final static String AES_KEY = "REPLACE_WITH_24_CHAR_KEY";

    // AES初始向量
    private static final String IV_STRING = "vte@123456--java";
    // 设置编码UTF-8
    private static final String charset = "UTF-8";

    private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";

    public static void aesDecryptFile(File plaintextFile, File encryptFile) throws Exception {
        aesDecryptFile(plaintextFile, encryptFile, AES_KEY);
    }

    public static void aesEncryptFile(File plaintextFile, File encryptFile) throws Exception {
        aesEncryptFile(plaintextFile, encryptFile, AES_KEY);
    }

    /**
     * 生成加密或解密用的Cipher
     */
    private static Cipher getCipher(byte[] key, int mode) throws  Exception {
        SecretKeySpec spec = new SecretKeySpec(key, "AES");
        // The same IV is used for every file, so decryption needs no IV stored in the file.
        byte[] iv = IV_STRING.getBytes(charset);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(mode, spec, ivParameterSpec);
        return cipher;
    }

    /**
     * 解密
     */
    public static void aesDecryptFile(File plaintextFile, File encryptFile, String key) throws Exception {
        // The cipher is built before any file is opened, so a key of an invalid AES length fails
        // before plaintextFile is created; the encrypt path opens both files first.
        Cipher cipher = getCipher(key.getBytes(charset), Cipher.DECRYPT_MODE);

        try (CipherInputStream cis = new CipherInputStream(new FileInputStream(encryptFile), cipher);
             FileOutputStream fos = new FileOutputStream(plaintextFile)) {
            byte[] buffer = new byte[4096];
            int r;
            while ((r = cis.read(buffer, 0, 4096)) != -1) {
                fos.write(buffer, 0, r);
            }
            fos.flush();
        }
    }

    /**
     * 加密
     */
    public static void aesEncryptFile(File plaintextFile, File encryptFile, String key) throws Exception {
        try (InputStream is = new FileInputStream(plaintextFile);
             FileOutputStream os = new FileOutputStream(encryptFile)) {
            Cipher cipher = getCipher(key.getBytes(charset), Cipher.ENCRYPT_MODE);
            CipherOutputStream cos = new CipherOutputStream(os, cipher);
            byte[] buffer = new byte[4096];
            int r;
            while ((r = is.read(buffer, 0, 4096)) != -1) {
                cos.write(buffer, 0, r);
            }
            cos.flush();
            // Closing the CipherOutputStream finishes the cipher and writes the last padded block;
            // without it the output would lack its final block. It also closes os, which the try
            // block then closes again.
            cos.close();
        }
    }
}
