/*
 * Holds one page of an order listing. The outer object carries an int code and a text desc beside
 * a DataBean, which records pageIndex, pageSize and total alongside the list of DataListBean rows
 * for that page. All members are public fields with matching getters and setters and no logic, so
 * the paging values are only stored and never checked against the list. Reference fields start
 * null and numbers start at 0 until set.
 */
package com.bralera.ynn.driver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java derives this class's serialization version from its shape because none is declared, so
 * changing its fields changes that version.
 */
public class OrderListBean implements Serializable {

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
     * pageIndex, pageSize and total are stored independently of dataList. For example, a page can
     * report pageSize 20 and total 45 while dataList holds any number of rows, holds none, or is
     * null.
     */
    public static class DataBean implements Serializable {

        public int pageIndex;
        public int pageSize;
        public int total;
        public List<DataListBean> dataList;

        /**
         * Returns the stored list reference, so a caller that modifies the list also modifies this
         * bean's page.
         */
        public List<DataListBean> getDataList() {
            return dataList;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One row of the listing. It keeps the booking start and end addresses and times apart
         * from the plain startAddress, startTime and endTime, and none of them is filled from
         * another. A row can therefore have one set filled while the other is left null or 0.
         */
        public static class DataListBean implements Serializable {

            public String bookingEndAddress;
            public long bookingEndTime;
            public String bookingStartAddress;
            public long bookingStartTime;
            public String carGroupId;
            public String carModelImage;
            public String carModelName;
            public long endTime;
            public String orderId;
            public String paymentMainOrderId;
            /**
             * Stored as given; it is not computed from startTime and endTime.
             */
            public int rentDays;
            public String startAddress;
            public long startTime;
            /**
             * status and statusName are stored independently, and setting one does not update the
             * other, so they can disagree.
             */
            public int status;
            public String statusName;
            /**
             * Stored as given and not derived from rentDays or any other field in this row.
             */
            public int totalAmount;
            public String userId;

            public String getBookingEndAddress() {
                return bookingEndAddress;
            }

            public long getBookingEndTime() {
                return bookingEndTime;
            }

            public String getBookingStartAddress() {
                return bookingStartAddress;
            }

            public long getBookingStartTime() {
                return bookingStartTime;
            }

            public String getCarGroupId() {
                return carGroupId;
            }

            public String getCarModelImage() {
                return carModelImage;
            }

            public String getCarModelName() {
                return carModelName;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getPaymentMainOrderId() {
                return paymentMainOrderId;
            }

            public int getRentDays() {
                return rentDays;
            }

            public String getStartAddress() {
                return startAddress;
            }

            public long getStartTime() {
                return startTime;
            }

            public int getStatus() {
                return status;
            }

            public String getStatusName() {
                return statusName;
            }

            public int getTotalAmount() {
                return totalAmount;
            }

            public String getUserId() {
                return userId;
            }

            public void setBookingEndAddress(String bookingEndAddress) {
                this.bookingEndAddress = bookingEndAddress;
            }

            public void setBookingEndTime(long bookingEndTime) {
                this.bookingEndTime = bookingEndTime;
            }

            public void setBookingStartAddress(String bookingStartAddress) {
                this.bookingStartAddress = bookingStartAddress;
            }

            public void setBookingStartTime(long bookingStartTime) {
                this.bookingStartTime = bookingStartTime;
            }

            public void setCarGroupId(String carGroupId) {
                this.carGroupId = carGroupId;
            }

            public void setCarModelImage(String carModelImage) {
                this.carModelImage = carModelImage;
            }

            public void setCarModelName(String carModelName) {
                this.carModelName = carModelName;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setPaymentMainOrderId(String paymentMainOrderId) {
                this.paymentMainOrderId = paymentMainOrderId;
            }

            public void setRentDays(int rentDays) {
                this.rentDays = rentDays;
            }

            public void setStartAddress(String startAddress) {
                this.startAddress = startAddress;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public void setTotalAmount(int totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
