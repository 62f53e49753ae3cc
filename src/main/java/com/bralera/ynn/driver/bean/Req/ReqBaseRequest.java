/*
 * Groups four device and time strings that most request classes here carry as their baseRequest.
 * The constructor stores them as given, with no null, empty or format checks.
 */
package com.bralera.ynn.driver.bean.Req;

public class ReqBaseRequest {

    public String deviceId;  // 设备id
    public String deviceType;  // 设备类型
    public String platform;  // 平台名称
    public String timestamp;  // 时间戳

    public ReqBaseRequest(String deviceId,
                          String deviceType,
                          String platform,
                          String timestamp) {
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.platform = platform;
        this.timestamp = timestamp;
    }

}
