/*
 * Holds a fee breakdown as a tree of plain mutable holders. The outer object carries an int code
 * and a text desc beside one DataBean. That DataBean pairs a single AmountInfoBean of totals with
 * a list of FeeListBean entries, and each entry lists its RouterFeesBean line items. Nothing is
 * computed or validated, and every field is public with a matching getter and setter. Reaching a
 * line item means getData().getFeeList().get(i).getRouterFees(), with a null check at each link,
 * because reference fields start null and int fields start at 0.
 */
package com.bralera.ynn.driver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from each class's shape. Adding or removing
 * a field in any of these classes changes that class's derived version, and stored instances of
 * the old shape then no longer deserialize.
 */
public class OrderFeeDetailBean implements Serializable {

    /**
     * Plain int, so an instance that was never filled reads 0 here, and callers cannot tell that
     * from a code of 0 that was set on purpose.
     */
    public int code;
    /**
     * Null until set, since nothing creates a DataBean on demand, so getData() can return null.
     */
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
     * Neither field is initialised, so both getters return null rather than empty values until a
     * setter or direct assignment fills them.
     */
    public static class DataBean implements Serializable {

        public AmountInfoBean amountInfo;
        public List<FeeListBean> feeList;

        public AmountInfoBean getAmountInfo() {
            return amountInfo;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through the returned list
         * show up in this bean and for anyone else holding the same list.
         */
        public List<FeeListBean> getFeeList() {
            return feeList;
        }

        public void setAmountInfo(AmountInfoBean amountInfo) {
            this.amountInfo = amountInfo;
        }

        public void setFeeList(List<FeeListBean> feeList) {
            this.feeList = feeList;
        }

        /**
         * Ten independent int totals, none derived from another here. For example, settleAmount is
         * whatever was stored and is not recomputed from grossAmount and reduceAmount. Each is a
         * 32-bit int, so nothing above 2147483647 can be held.
         */
        public static class AmountInfoBean implements Serializable {

            public int bookingAmount;
            public int couponAmount;
            public int grossAmount;
            public int paidAmount;
            public int payableAmount;
            public int reduceAmount;
            public int refundAmount;
            public int settleAmount;
            public int spAdjustmentAmount;
            public int totalAmount;

            public int getBookingAmount() {
                return bookingAmount;
            }

            public int getCouponAmount() {
                return couponAmount;
            }

            public int getGrossAmount() {
                return grossAmount;
            }

            public int getPaidAmount() {
                return paidAmount;
            }

            public int getPayableAmount() {
                return payableAmount;
            }

            public int getReduceAmount() {
                return reduceAmount;
            }

            public int getRefundAmount() {
                return refundAmount;
            }

            public int getSettleAmount() {
                return settleAmount;
            }

            public int getSpAdjustmentAmount() {
                return spAdjustmentAmount;
            }

            public int getTotalAmount() {
                return totalAmount;
            }

            public void setBookingAmount(int bookingAmount) {
                this.bookingAmount = bookingAmount;
            }

            public void setCouponAmount(int couponAmount) {
                this.couponAmount = couponAmount;
            }

            public void setGrossAmount(int grossAmount) {
                this.grossAmount = grossAmount;
            }

            public void setPaidAmount(int paidAmount) {
                this.paidAmount = paidAmount;
            }

            public void setPayableAmount(int payableAmount) {
                this.payableAmount = payableAmount;
            }

            public void setReduceAmount(int reduceAmount) {
                this.reduceAmount = reduceAmount;
            }

            public void setRefundAmount(int refundAmount) {
                this.refundAmount = refundAmount;
            }

            public void setSettleAmount(int settleAmount) {
                this.settleAmount = settleAmount;
            }

            public void setSpAdjustmentAmount(int spAdjustmentAmount) {
                this.spAdjustmentAmount = spAdjustmentAmount;
            }

            public void setTotalAmount(int totalAmount) {
                this.totalAmount = totalAmount;
            }
        }

        /**
         * One entry of the fee list; routerFees holds its line items and, like every list in this
         * file, starts null.
         */
        public static class FeeListBean implements Serializable {

            public String orderId;
            public String routerId;
            public int routerType;
            public int totalMileage;
            public int totalTime;
            public List<RouterFeesBean> routerFees;
            /**
             * A long, unlike the int fields beside it, so it keeps full 64-bit values that would
             * not fit in totalTime or totalMileage.
             */
            public long startDate;
            public int routerScope;

            public long getStartDate() {
                return startDate;
            }

            public int getRouterScope() {
                return routerScope;
            }

            public void setStartDate(long startDate) {
                this.startDate = startDate;
            }

            public void setRouterScope(int routerScope) {
                this.routerScope = routerScope;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getRouterId() {
                return routerId;
            }

            public int getRouterType() {
                return routerType;
            }

            public int getTotalMileage() {
                return totalMileage;
            }

            public int getTotalTime() {
                return totalTime;
            }

            public List<RouterFeesBean> getRouterFees() {
                return routerFees;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setRouterId(String routerId) {
                this.routerId = routerId;
            }

            public void setRouterType(int routerType) {
                this.routerType = routerType;
            }

            public void setTotalMileage(int totalMileage) {
                this.totalMileage = totalMileage;
            }

            public void setTotalTime(int totalTime) {
                this.totalTime = totalTime;
            }

            public void setRouterFees(List<RouterFeesBean> routerFees) {
                this.routerFees = routerFees;
            }

            /**
             * Compared with the RouterFeesBean nested in OrderRouterBean, this type adds date and
             * num. The two are separate types, so one cannot be passed where the other is
             * expected, and values must be copied field by field.
             */
            public static class RouterFeesBean implements Serializable {

                /**
                 * amount, num and unitPrice are stored separately and never checked against each
                 * other. A bean with num 3 and unitPrice 10 keeps whatever amount was set, not 30.
                 */
                public int amount;
                /**
                 * This code belongs to the line item and is separate from the outer
                 * OrderFeeDetailBean.code, which only shares the name.
                 */
                public int code;
                public long date;
                public String desc;
                public int id;
                public int num;
                public String unitDesc;
                public int unitPrice;

                public int getAmount() {
                    return amount;
                }

                public int getCode() {
                    return code;
                }

                public long getDate() {
                    return date;
                }

                public String getDesc() {
                    return desc;
                }

                public int getId() {
                    return id;
                }

                public int getNum() {
                    return num;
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

                public void setDate(long date) {
                    this.date = date;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public void setUnitDesc(String unitDesc) {
                    this.unitDesc = unitDesc;
                }

                public void setUnitPrice(int unitPrice) {
                    this.unitPrice = unitPrice;
                }
            }
        }
    }
}
