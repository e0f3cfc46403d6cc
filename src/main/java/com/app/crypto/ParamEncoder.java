/*
 * Creates one shared instance that holds two DES ciphers, one for encryption and one for
 * decryption, both built from the same key string, and uses it to turn request parameters into
 * cipher text. getInstance builds the instance under the class lock and loads both ciphers before
 * returning it. encrypt encodes the input as UTF-8, encrypts it and maps each output byte to one
 * char through ISO-8859-1, so every byte value keeps its own char.
 */
package com.app.crypto;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 参数编码类
 *
 */
public final class ParamEncoder {

    private static ParamEncoder instance = null;
    private Cipher encryptCipher;
    private Cipher decryptCipher;

    /**
     * Synchronized on the class so that concurrent first calls create and load only one instance.
     */
    public static synchronized ParamEncoder getInstance() {
        if (instance == null) {
            instance = new ParamEncoder();
            instance.loadEncryptArithmetic();
            instance.loadDecryptArithmetic();
        }
        return instance;
    }

    /**
     * 加载加密算法
     */
    private void loadEncryptArithmetic() {
        String strKey = "YOUR_KEY";
        try {
            Cipher cipher = null;
            SecureRandom sr = new SecureRandom();
            // DESKeySpec reads the first 8 bytes of the key, which getBytes encodes in the
            // platform default charset. A shorter key throws, the catch below handles it, and
            // encryptCipher stays null.
            DESKeySpec dks = new DESKeySpec(strKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory
                    .getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            cipher = Cipher.getInstance("DES");
            // This cipher is reused by every encrypt call. doFinal resets it after each call, and
            // encrypt is synchronized so calls cannot interleave on it.
            cipher.init(Cipher.ENCRYPT_MODE, key, sr);
            encryptCipher = cipher;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 加载解密算法
     */
    private void loadDecryptArithmetic() {
        String strKey = "YOUR_KEY";
        try {
            Cipher cipher = null;
            DESKeySpec dks = new DESKeySpec(strKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory
                    .getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key, new SecureRandom());
            decryptCipher = cipher;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 加密, 失败时返回空串
     */
    public synchronized String encrypt(String params) {
        // Stays empty when params is null, when encryptCipher is null or when doFinal fails,
        // because every Throwable is caught.
        String result = "";
        try {
            // 加密后按 ISO8859-1 转为字符串
            result = new String(encryptCipher.doFinal(params.getBytes("utf-8")), "ISO8859-1");
        } catch (Throwable e) {
        }
        return result;
    }
}
