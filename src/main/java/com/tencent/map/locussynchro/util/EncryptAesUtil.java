/*
 * Encrypts a UTF-8 string in one call with the fixed key and IV, returning raw cipher bytes.
 */
package com.tencent.map.locussynchro.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the location uploads: AES-256/CBC/PKCS5 with the key and IV the sync server shares.
 */
public class EncryptAesUtil {
  /**
   * 32 ASCII characters give 32 key bytes, which selects AES-256.
   */
  public static final String KEY = "locus-synchro-upload-key-2561032";
  public static final String IV = "locus-synchro-iv";

  public static byte[] encryptAes256(String text) throws Exception {
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
        new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
    // Padding rounds up to whole 16-byte blocks, e.g. 20 bytes of text give 32.
    return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
  }
}
