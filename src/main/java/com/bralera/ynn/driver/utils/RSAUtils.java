/*
 * Parses a Base64 public key, encrypts bytes with it, then Base64-encodes the cipher text; callers
 * run the three in that order.
 */
package com.bralera.ynn.driver.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA for the sign handshake: the server's X.509 public key comes as Base64 text.
 */
public class RSAUtils {

    /**
     * Spelled out so that the app and the server pad alike on every platform.
     */
    public static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static PublicKey string2PublicKey(String publicKey) throws Exception {
        byte[] der = Base64.decode(publicKey, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    public static byte[] publicEncrypt(byte[] content, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 v1.5 padding uses 11 bytes, so content may be at most the key length minus 11
        // bytes, e.g. 245 for a 2048-bit key.
        return cipher.doFinal(content);
    }

    public static String byte2Base64(byte[] bytes) {
        // NO_WRAP leaves out line breaks, so the result is one line.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
