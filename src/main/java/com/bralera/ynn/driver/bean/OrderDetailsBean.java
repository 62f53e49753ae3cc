/*
 * Gson target of the decrypted order-detail reply: code and desc, then a DataBean that groups the
 * order into nested info objects. These cover amount, driver, package, user, booked and actual
 * route ends, contact, car and station, plus the list of added services. Every class is
 * Serializable, so the whole tree can be put into a Bundle or an Intent extra. A nested object or
 * list is null when the JSON lacks it, not empty.
 */
package com.bralera.ynn.driver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The decrypted getOrderDetail reply. Amounts are in fen, times and durations in milliseconds.
 */
public class OrderDetailsBean implements Serializable {
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean implements Serializable {
        public String orderId;
        public int orderState;
        public String paymentMainOrderId;
        public String companyLogo;
        public String companyName;
        public int rentDays;
        public String carBootSize;
        public String carGroupImage;
        /**
         * Milliseconds, so 5400000 is 90 minutes.
         */
        public long serviceDuration;
        public long packageLimitHour;
        public AmountInfo amountInfo;
        public DriverInfo driverInfo;
        public PackageInfo packageInfo;
        public UserInfo userInfo;
        public BookingStartRouterInfo bookingStartRouterInfo;
        public BookingEndRouterInfo bookingEndRouterInfo;
        public ActualStartRouterInfo actualStartRouterInfo;
        public ActualEndRouterInfo actualEndRouterInfo;
        public ContactInfo contactInfo;
        public AssignedCarDetailInfo assignedCarDetailInfo;
        public StationInfo stationInfo;
        /**
         * Null, not empty, when the reply carries no vasList.
         */
        public List<Vas> vasList;
    }

    public static class AmountInfo implements Serializable {
        /**
         * In fen: 12345 is 123.45 after division by 100.
         */
        public long totalAmount;
    }

    public static class DriverInfo implements Serializable {
        public String driverName;
        public String driverPhone;
    }

    public static class PackageInfo implements Serializable {
        public String packageName;
    }

    public static class UserInfo implements Serializable {
        public String userId;
        public String userRemark;
    }

    public static class BookingStartRouterInfo implements Serializable {
        public long bookingStartTime;
        public String bookingStartAddress;
    }

    public static class BookingEndRouterInfo implements Serializable {
        public String bookingEndAddress;
    }

    public static class ActualStartRouterInfo implements Serializable {
        /**
         * A coordinate missing from the JSON parses as 0.0.
         */
        public double actualStartLat;
        public double actualStartLng;
        public String actualStartAddress;
    }

    public static class ActualEndRouterInfo implements Serializable {
        public double actualEndLat;
        public double actualEndLng;
        public String actualEndAddress;
    }

    public static class ContactInfo implements Serializable {
        public String contactName;
        public String contactPhone;
    }

    public static class AssignedCarDetailInfo implements Serializable {
        public int carPassengerSeat;
        public String carNumber;
        public String carModelName;
        public String carColor;
    }

    public static class StationInfo implements Serializable {
        public String stationName;
        public String stationAddress;
        public String stationPhone;
        /**
         * Same rule as the route coordinates: absent values stay 0.0.
         */
        public double stationLat;
        public double stationLng;
    }

    /**
     * An added service: quantity per use times frequency.
     */
    public static class Vas implements Serializable {
        public String name;
        public int quantity;
        public int frequency;
        public String remark;
    }
}
