/*
 * Holds a settlement result in which an int code and a text desc wrap one DataBean. That DataBean
 * carries an overall startTime and endTime plus a list of RouterListBean segments, each with its
 * own start, end and mileage. It only stores values, with public fields and trivial accessors.
 */
package com.bralera.ynn.driver.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceSettlementBean implements Serializable {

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
     * The overall startTime and endTime are stored separately from the segments and are never
     * computed from them. Segments spanning 10 to 50 leave startTime and endTime at whatever was
     * set, or 0 if nothing was.
     */
    public static class DataBean {

        public long endTime;
        public long startTime;
        public List<RouterListBean> routerList;

        public long getEndTime() {
            return endTime;
        }

        public List<RouterListBean> getRouterList() {
            return routerList;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setRouterList(List<RouterListBean> routerList) {
            this.routerList = routerList;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        /**
         * Has the same shape as OrderRouterBean's RouterListBean but is its own class, so the two
         * are not interchangeable.
         */
        public static class RouterListBean {

            public long endDate;
            public long startDate;
            public int totalMileage;

            public long getEndDate() {
                return endDate;
            }

            public long getStartDate() {
                return startDate;
            }

            public int getTotalMileage() {
                return totalMileage;
            }

            public void setEndDate(long endDate) {
                this.endDate = endDate;
            }

            public void setStartDate(long startDate) {
                this.startDate = startDate;
            }

            public void setTotalMileage(int totalMileage) {
                this.totalMileage = totalMileage;
            }
        }
    }

}
