/*
 * Serializable holder that Gson fills with a decrypted reply's code and desc.
 */
package com.bralera.ynn.driver.bean;

import java.io.Serializable;

/**
 * A decrypted reply that carries only its result.
 */
public class BaseResponse implements Serializable {
    public int code;
    public String desc;
}
