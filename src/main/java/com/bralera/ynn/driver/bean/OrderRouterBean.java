/*
 * Holds a result whose data is a list rather than a single object. Each DataBean pairs an orderId
 * and a long date with a list of RouterFeesBean line items and a list of RouterListBean segments.
 * The classes only store values through public fields and trivial accessors. Lists start null and
 * are returned as the same references that were set.
 */
package com.bralera.ynn.driver.bean;

import java.io.Serializable;
import java.util.List;

public class OrderRouterBean implements Serializable {

    public int code;
    public String desc;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * routerFees and routerList are held separately with no link between their entries, so nothing
     * in this class ties the i-th fee to the i-th segment.
     */
    public static class DataBean {

        public long date;
        public String orderId;
        public List<RouterFeesBean> routerFees;
        public List<RouterListBean> routerList;

        public long getDate() {
            return date;
        }

        public String getOrderId() {
            return orderId;
        }

        public List<RouterFeesBean> getRouterFees() {
            return routerFees;
        }

        public List<RouterListBean> getRouterList() {
            return routerList;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setRouterFees(List<RouterFeesBean> routerFees) {
            this.routerFees = routerFees;
        }

        public void setRouterList(List<RouterListBean> routerList) {
            this.routerList = routerList;
        }

        /**
         * Holds the same fields as the line item nested in OrderFeeDetailBean except date and num,
         * but it is a separate type. Values must be copied field by field to move between the two.
         */
        public static class RouterFeesBean {

            public int amount;
            public int code;
            public String desc;
            public int id;
            public String unitDesc;
            public int unitPrice;

            public int getAmount() {
                return amount;
            }

            public int getCode() {
                return code;
            }

            public String getDesc() {
                return desc;
            }

            public int getId() {
                return id;
            }

            public String getUnitDesc() {
                return unitDesc;
            }

            public int getUnitPrice() {
                return unitPrice;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUnitDesc(String unitDesc) {
                this.unitDesc = unitDesc;
            }

            public void setUnitPrice(int unitPrice) {
                this.unitPrice = unitPrice;
            }
        }

        /**
         * startDate, endDate and totalMileage are not checked against each other, so nothing here
         * stops endDate from preceding startDate or totalMileage from being negative. The same
         * three fields appear in ServiceSettlementBean.DataBean.RouterListBean, which is another
         * distinct type.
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
