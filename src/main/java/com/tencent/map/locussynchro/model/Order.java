/*
 * Mutable holder for one order's id, status, driver status, route id, and distance and time
 * figures. Its setters store values without any checks.
 */
package com.tencent.map.locussynchro.model;

public class Order
{
  /**
   * Driver status codes; the driverStatus field starts at DRIVER_STATUS_STOPPED (0).
   */
  public static final int DRIVER_STATUS_LISTENING = 1;
  public static final int DRIVER_STATUS_SERVING = 2;
  public static final int DRIVER_STATUS_STOPPED = 0;
  public static final int STATUS_CHARGING_STARTED = 3;
  /**
   * Order status codes; orderStatus starts at STATUS_NO_ORDER (0), and no constant here is defined
   * for the value 1.
   */
  public static final int STATUS_NO_ORDER = 0;
  public static final int STATUS_ORDER_SENT = 2;
  /**
   * No constructor sets distance or time; they stay 0 unless their setters are called.
   */
  public int distance;
  public int driverStatus = 0;
  public int leftDistance;
  public int leftTime;
  /**
   * The order id defaults to "-1" and the route id to an empty string, so neither starts out null.
   */
  public String orderId = "-1";
  public int orderStatus = 0;
  public String routeId = "";
  public int time;
  
  public Order() {}
  
  public Order(String orderId, int orderStatus)
  {
    this.orderId = orderId;
    this.orderStatus = orderStatus;
  }
  
  /**
   * Sets leftDistance and leftTime but leaves distance and time at 0.
   */
  public Order(String orderId, int orderStatus, String routeId, int leftDistance, int leftTime, int driverStatus)
  {
    this.orderId = orderId;
    this.orderStatus = orderStatus;
    this.routeId = routeId;
    this.leftDistance = leftDistance;
    this.leftTime = leftTime;
    this.driverStatus = driverStatus;
  }
  
  public int getDistance()
  {
    return this.distance;
  }
  
  public int getDriverStatus()
  {
    return this.driverStatus;
  }
  
  public int getLeftDistance()
  {
    return this.leftDistance;
  }
  
  public int getLeftTime()
  {
    return this.leftTime;
  }
  
  public String getOrderId()
  {
    return this.orderId;
  }
  
  public int getOrderStatus()
  {
    return this.orderStatus;
  }
  
  public String getRouteId()
  {
    return this.routeId;
  }
  
  public int getTime()
  {
    return this.time;
  }
  
  public void setDistance(int distance)
  {
    this.distance = distance;
  }
  
  public void setDriverStatus(int driverStatus)
  {
    this.driverStatus = driverStatus;
  }
  
  public void setLeftDistance(int leftDistance)
  {
    this.leftDistance = leftDistance;
  }
  
  public void setLeftTime(int leftTime)
  {
    this.leftTime = leftTime;
  }
  
  public void setOrderId(String orderId)
  {
    this.orderId = orderId;
  }
  
  public void setOrderStatus(int orderStatus)
  {
    this.orderStatus = orderStatus;
  }
  
  public void setRouteId(String routeId)
  {
    this.routeId = routeId;
  }
  
  public void setTime(int time)
  {
    this.time = time;
  }
}
