/*
 * Holds a sign string three levels deep: the outer object keeps an int encryptFlag next to a
 * DataBeanX, which wraps code, desc and a DataBean holding sign. Reading it takes
 * getData().getData().getSign(), and either getData() call returns null if that level was never
 * set.
 */
package com.bralera.ynn.driver.bean;

import java.io.Serializable;

public class SignBean implements Serializable {

    public DataBeanX data;
    /**
     * Sits on the outer object, so it is read at the top level rather than next to code and desc.
     */
    public int encryptFlag;

    public DataBeanX getData() {
        return data;
    }

    public int getEncryptFlag() {
        return encryptFlag;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setEncryptFlag(int encryptFlag) {
        this.encryptFlag = encryptFlag;
    }

    public static class DataBeanX {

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

        public static class DataBean {

            public String sign;

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
