/*
 * Static helpers for AES in ECB mode with PKCS5 padding over Base64 text, plus MD5 key derivation
 * and hex conversions. decrypt and encrypt use the key string's bytes directly as the AES key, so
 * its encoded length must be 16, 24 or 32 bytes. getKey returns 16 hex characters, which fits the
 * 16-byte case.
 */
package com.bralera.ynn.driver.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * aes加解密
 *
 */
public class AESUtils {

    public static final String CHARSET = "UTF-8";
    public static final String ALGORITHM = "AES";
    public static final String ALGORITHM_STR = "AES/ECB/PKCS5Padding";
    public static final String ALGORITHM_MD5 = "md5";
    /**
     * 解密
     *
     * @param data   需要解密的Base64字符串
     * @param ecoding 秘钥
     * @return String  解密后的字符串
     */
    public static String decrypt(String data, String ecoding) throws Exception {
        // getBytes() with no argument uses the platform default charset. ASCII keys such as hex
        // strings give one byte per character.
        byte[] raw = ecoding.getBytes();  //获取秘钥
        SecretKeySpec skey = new SecretKeySpec(raw, ALGORITHM);
        Cipher cipher = Cipher.getInstance(ALGORITHM_STR);//算法/模式/填充
        cipher.init(Cipher.DECRYPT_MODE, skey);
        // Base64.DEFAULT decoding accepts line breaks in the input. The plaintext bytes are turned
        // back into text with the default charset.
        return new String(cipher.doFinal(Base64.decode(data,Base64.DEFAULT)));
    }
    /**
     * 加密
     *
     * @param data   需要加密的字符串
     * @param ecoding 秘钥
     * @return String  Base64编码的密文
     */
    public static String encrypt(String data, String ecoding) throws Exception {
        byte[] raw = ecoding.getBytes();  //获取秘钥
        SecretKeySpec skey = new SecretKeySpec(raw, ALGORITHM);
        Cipher cipher = Cipher.getInstance(ALGORITHM_STR);//算法/模式/填充
        cipher.init(Cipher.ENCRYPT_MODE, skey);
        byte[] encrypted =null;
        encrypted = cipher.doFinal(data.getBytes());
        return Base64.encodeToString(encrypted,Base64.DEFAULT).replaceAll("\r\n","");


    }

    /**
     * Takes the MD5 of strKey, writes it as 32 lowercase hex characters, and returns characters 8
     * to 23. If MD5 is unavailable it prints the exception and returns an empty string.
     */
    public static String getKey(String strKey) throws Exception {
        String Key = "";
        try {

            //生成一个MD5加密计算摘要
            MessageDigest md = MessageDigest.getInstance(ALGORITHM_MD5);
            //计算md5函数
            md.update(strKey.getBytes());

            //digest()最后确定返回md5 hash值，返回值为为16位数字byte数组
            byte[] bs = md.digest();

            int i;
            StringBuffer buf = new StringBuffer("");//字符串缓冲，在这里是用于存储转换为字符串的byte数组
            for (int offset = 0; offset < bs.length; offset++) {
                i = bs[offset];
                // Java bytes are signed, so adding 256 maps them to 0..255. For example, -1
                // becomes 255, which is written "ff", and 10 gets a leading zero to become "0a".
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    buf.append("0");//小于16时在前面补0
                }
                buf.append(Integer.toHexString(i));//toHexString(整形i)就是将i转换为十六进制的字符串；
            }
            //16位的加密，其实就是32位加密后的截取
            Key = buf.toString().substring(8,24);
        } catch (NoSuchAlgorithmException e) {
            System.out.println(e);
        }
        return Key;
    }

    /**
     * 16进制的字符串表示转成字节数组
     * @param hexStr String 16进制格式的字符串
     * @return byte[] 字节数组
     */

    public static byte[] parseHexStr2Byte(String hexStr){
        // Empty input returns null. An odd length drops the last character, so "abc" yields the
        // single byte 0xab.
        if(hexStr.length()<1){
            return null;
        }
        byte[] result =new byte[hexStr.length()/2];
        for (int i = 0;i< hexStr.length()/2;i++) {
            int high = Integer.parseInt(hexStr.substring(i *2, i *2+1),16);
            int low = Integer.parseInt(hexStr.substring(i *2+1, i *2+2),16);
            // Each pair of hex digits is combined as high*16+low. For example, "7f" gives 127, and
            // "ff" gives 255, which the byte cast stores as -1.
            result[i] = (byte) (high *16+ low);
        }
        return result;
    }

    /**
     * 将字节数组转换成大写的十六进制字符串
     */

    public static String byteToHexString(byte[] bytes){
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < bytes.length ;i++) {
            // Masking with 0xFF gives the unsigned value. For example, byte -1 becomes "ff" then
            // "FF", and byte 10 becomes "a" then "0A".
            String hex = Integer.toHexString(bytes[i]&0xFF);
            if(hex.length() ==1) {
                hex ='0'+ hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }
}
