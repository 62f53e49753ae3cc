package com.bralera.ynn.driver.utils;

import android.util.Base64;

import java.io.IOException;
import java.security.AlgorithmParameters;
import java.security.Key;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCbcUtils {

    /**
     * SINGLE_PATTERN is a compile-time constant, so it is inlined here even though it is declared
     * after this field. PATTERN is four copies of it, one per escape digit.
     */
    public static final String PATTERN = AesCbcUtils.SINGLE_PATTERN + AesCbcUtils.SINGLE_PATTERN + AesCbcUtils.SINGLE_PATTERN + AesCbcUtils.SINGLE_PATTERN;
    public static final String SINGLE_PATTERN = "[0-9|a-f|A-F]";

    public static String algorithmStr = "AES/CBC/PKCS5Padding";
    public static boolean initialized = false;


    // 解密
    public static String decrypt(String content, String keyStr, String ivStr) {
        AesCbcUtils.initialize();
        try {

            // NO_WRAP decoding expects the ciphertext as one unbroken Base64 line.
            byte[] encryptedData = Base64.decode(content, Base64.NO_WRAP);

            Cipher cipher = Cipher.getInstance(algorithmStr);
            Key keySpec = new SecretKeySpec(keyStr.getBytes("UTF-8"), "AES");
            // generateIV reads the first block-size bytes (16 for AES), so ivStr must encode to at
            // least 16 bytes.
            AlgorithmParameters iv = generateIV(ivStr.getBytes("UTF-8"), cipher);

            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
            byte[] e = cipher.doFinal(encryptedData);
            return new String(e);
        } catch (Exception e) {
            // Every failure, from bad Base64 to a wrong key or bad padding, comes out as a
            // RuntimeException wrapping the cause.
            throw new RuntimeException(e);
        }
    }

    public static String decrypt4Php(String entryDataInMemory, String key, String ivStr) throws IOException {
        // The key is the first 16 hex characters of the MD5 and the IV is characters 8 to 23. Each
        // is 16 ASCII characters, so 16 bytes.
        key = MD5Utils.MD5Encode(key, "UTF-8").substring(0, 16);
        ivStr = MD5Utils.MD5Encode(ivStr, "UTF-8").substring(8, 24);
        // The outer Base64 layer decodes to text that is itself Base64, and decrypt then decodes
        // that text.
        String dataStr = new String(Base64.decode(entryDataInMemory.getBytes("UTF-8"), Base64.NO_WRAP));
        dataStr = AesCbcUtils.decrypt(dataStr, key, ivStr);
        // A value wrapped in quotes is unwrapped, so "\"abc\"" becomes "abc".
        if (dataStr.startsWith("\"") && dataStr.endsWith("\"")) {
            dataStr = dataStr.substring(1, dataStr.length() - 1);
        }
        dataStr = AesCbcUtils.unicodeToCn(dataStr);
        return dataStr;
    }

    // 加密
    public static String encrypt(String content, String keyStr, String ivStr) {
        AesCbcUtils.initialize();
        try {

            Cipher cipher = Cipher.getInstance(algorithmStr);
            Key keySpec = new SecretKeySpec(keyStr.getBytes("UTF-8"), "AES");
            AlgorithmParameters iv = generateIV(ivStr.getBytes("UTF-8"), cipher);

            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
            byte[] e = cipher.doFinal(content.getBytes("UTF-8"));

            return new String(Base64.encode(e, Base64.NO_WRAP));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * AES CBC 加密，结果做两次Base64编码
     *
     * @param content 加密内容
     * @param key 取其MD5的前16位作为秘钥
     * @param iv 取其MD5的第8到24位作为iv
     */
    public static String encrypt4Php(String content, String key, String iv) throws Exception {
        key = MD5Utils.MD5Encode(key, "UTF-8").substring(0, 16);
        iv = MD5Utils.MD5Encode(iv, "UTF-8").substring(8, 24);
        byte[] raw = key.getBytes("utf-8");
        SecretKey skey = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance(AesCbcUtils.algorithmStr);
        IvParameterSpec zeroIv = new IvParameterSpec(iv.getBytes("utf-8"));
        cipher.init(Cipher.ENCRYPT_MODE, skey, zeroIv);
        byte[] encryption = cipher.doFinal(content.getBytes("utf-8"));
        // The ciphertext is Base64-encoded, and that Base64 text is encoded again, which matches
        // the two decodes in decrypt4Php.
        return Base64.encodeToString(Base64.encode(encryption, Base64.NO_WRAP), Base64.NO_WRAP);
    }


    /**
     * 生成iv
     */
    public static AlgorithmParameters generateIV(byte[] iv, Cipher cipher)
            throws Exception {
        AlgorithmParameters params = AlgorithmParameters.getInstance("AES");
        // Only iv[0..blockSize) is used. Extra bytes are ignored, and fewer than 16 bytes make
        // IvParameterSpec throw.
        params.init(new IvParameterSpec(iv, 0, cipher.getBlockSize()));
        return params;
    }


    /**
     * 初始化方法
     */
    public static void initialize() {
        // Only sets the flag. Later calls return at once and nothing else is set up.
        if (initialized) return;
        initialized = true;
    }


    public static boolean isStartWithUnicode(String str) {

        if (str == null || str.length() == 0) return false;

        if (!str.startsWith("\\u")) return false;

        // A full escape needs six characters: a backslash, u, and four more.
        if (str.length() < 6) return false;

        String patternStr = "[0-9|a-f|A-F][0-9|a-f|A-F][0-9|a-f|A-F][0-9|a-f|A-F]";

        boolean isMatch = Pattern.matches(patternStr, str.substring(2, 6));
        return isMatch;
    }

    /**
     * Unicode 转中文
     */
    public static String unicodeToCn(String str) {
        StringBuilder sb = new StringBuilder();
        int len = str.length();
        int i = 0;
        while (i < len) {

            String str_i = str.substring(i);

            if (AesCbcUtils.isStartWithUnicode(str_i)) {
                sb.append(AesCbcUtils.ustartToCn(str_i));
                // A matched escape is replaced by one character and all six source characters are
                // skipped.
                i += 6;

            } else {
                // Characters outside an escape are copied one at a time.
                sb.append(str, i, i + 1);
                i++;
            }
        }

        return sb.toString();
    }



    public static String ustartToCn(String ustartStr) {

        String cn = null;

        String hexStr = new StringBuilder().append("0x").append(ustartStr.substring(2, 6)).toString();

        // Integer.decode reads the 0x prefix as hex, and the char cast keeps the low 16 bits. For
        // example, "0x0041" gives 65, which is 'A'.
        char c = (char) Integer.decode(hexStr).intValue();

        cn = String.valueOf(c);

        return cn;
    }

}
