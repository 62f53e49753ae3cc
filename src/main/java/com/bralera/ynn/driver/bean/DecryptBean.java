/*
 * Gson reads the raw reply body into this. RxResultHelper rejects it when encryptFlag is 0, and
 * callers decrypt data with AESUtils and DBUtil.getRandom().
 */
package com.bralera.ynn.driver.bean;

import java.io.Serializable;

/**
 * Reply envelope of the driver API: data holds the AES-encrypted JSON of the reply, encryptFlag
 * says whether it is encrypted (0 when the server could not use the session's key).
 */
public class DecryptBean implements Serializable {

    public String data;
    public int encryptFlag;

    public String getData() {
        return data;
    }
}
