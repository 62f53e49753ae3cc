/*
 * Gson target for the decrypted login reply; VerificationCodeActivity reads data only when code is
 * 0 and stores its token and id.
 */
package com.bralera.ynn.driver.bean;

import java.io.Serializable;

/**
 * The decrypted login reply: what later requests carry.
 */
public class LoginBean implements Serializable {

    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean implements Serializable {
        public String token;
        public String id;
    }
}
