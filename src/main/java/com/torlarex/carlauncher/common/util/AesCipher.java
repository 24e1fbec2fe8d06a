/*
 * Wraps AES in ECB mode with PKCS5 padding for string round trips. The constructor builds one
 * encrypting and one decrypting Cipher from the same key. encrypt turns text into Base64
 * ciphertext and decrypt reverses it.
 */
package com.torlarex.carlauncher.common.util;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

@SuppressWarnings("PMD")
public class AesCipher {
    /**
     * 加密实例。
     */
    private final Cipher encryptCipher;
    /**
     * 解密实例。
     */
    private final Cipher decryptCipher;

    /**
     * 构造函数。
     *
     * @param password 验证密码。
     * @throws InvalidKeyException      异常
     * @throws NoSuchAlgorithmException 异常
     * @throws NoSuchPaddingException   异常
     */
    @SuppressLint("GetInstance")
    public AesCipher(String password) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // The raw bytes of password, in the platform default charset, are the key, so it must be
        // exactly 16, 24 or 32 bytes or init throws InvalidKeyException.
        SecretKeySpec key = new SecretKeySpec(password.getBytes(), "AES");
        encryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        encryptCipher.init(Cipher.ENCRYPT_MODE, key);
        decryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        decryptCipher.init(Cipher.DECRYPT_MODE, key);
    }


    public String decrypt(String content) throws BadPaddingException, IllegalBlockSizeException {
        // Input must be single-line Base64 as produced by encrypt; a wrong key or damaged text
        // surfaces as BadPaddingException or IllegalBlockSizeException.
        return new String(decryptCipher.doFinal(Base64.decode(content, Base64.NO_WRAP)));
    }

    /**
     * 加密并以Base64编码。
     *
     * @param content 明文。
     * @return 密文。
     */
    public String encrypt(String content) throws BadPaddingException, IllegalBlockSizeException {
        // doFinal resets the cipher afterwards, which lets the same instance serve the next call.
        byte[] result = encryptCipher.doFinal(content.getBytes());
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

}
