/*
 * Holds an int code and a text desc beside a DataBean that carries two ints, resendTime and
 * validTime, all as plain public fields with trivial accessors.
 */
package com.bralera.ynn.driver.bean;

import java.io.Serializable;

public class VerifyCodeBean implements Serializable {

    public int code;
    public DataBean data;
    public String desc;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Both values start at 0 and are stored unchecked, so any int, including a negative one, is
     * kept as given.
     */
    public static class DataBean {

        public int resendTime;
        public int validTime;

        public int getResendTime() {
            return resendTime;
        }

        public int getValidTime() {
            return validTime;
        }

        public void setResendTime(int resendTime) {
            this.resendTime = resendTime;
        }

        public void setValidTime(int validTime) {
            this.validTime = validTime;
        }
    }
}
