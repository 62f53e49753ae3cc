/*
 * Gson target for the decrypted driver-info reply, where code and desc give the outcome and data
 * the driver's profile. The getters only return the public fields, so a key missing from the JSON
 * leaves null for strings and 0 for sex, which the sex rule reads as female.
 */
package com.bralera.ynn.driver.bean;

import java.io.Serializable;

/**
 * The decrypted getDriverInfo reply.
 */
public class DriverInfoBean implements Serializable {

    public int code;
    public String desc;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Null when the reply has no data object, so check it before reading the profile.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String name;
        public String phoneNumber;
        /**
         * 1 is male, anything else female.
         */
        public int sex;
        public String licenceName;
        public String cityName;
        public String companyName;
        public String cardId;

        public String getName() {
            return name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public int getSex() {
            return sex;
        }

        public String getLicenceName() {
            return licenceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCardId() {
            return cardId;
        }
    }
}
