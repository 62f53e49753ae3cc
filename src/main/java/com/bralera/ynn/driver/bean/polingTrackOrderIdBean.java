/*
 * Holds an int code and a text desc beside a DataBean whose only field is the trackOrderId string,
 * all as plain public fields with trivial accessors.
 */
package com.bralera.ynn.driver.bean;

import java.io.Serializable;

public class polingTrackOrderIdBean implements Serializable {

    public int code;
    public String desc;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * getData() returns null until a DataBean is set, and trackOrderId starts null, so both levels
     * need a check before use.
     */
    public static class DataBean {

        public String trackOrderId;

        public String getTrackOrderId() {
            return trackOrderId;
        }

        public void setTrackOrderId(String trackOrderId) {
            this.trackOrderId = trackOrderId;
        }
    }
}
