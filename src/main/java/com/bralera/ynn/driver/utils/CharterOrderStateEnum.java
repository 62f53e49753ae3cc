/*
 * Charter order states, each with a numeric code, an event text, a status description and a button
 * label. A static map built from values() serves lookups by code. The codes are grouped by
 * hundreds: 1xx to 5xx cover booking through dispatch, 6xx driver progress, 7xx service, 8xx
 * settlement, and 9xx closing or finishing.
 */
package com.bralera.ynn.driver.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 包车订单状态
 */
public enum CharterOrderStateEnum {

    INITIAL(0, "", "", ""),
    ORDER_BOOKED(101, "订单创建", "待支付", ""),
    ORDER_PAID(201, "订单支付", "待服务商确认", ""),
    SP_CONFIRMED(301, "服务商确认", "服务商已确认", ""),
    CAR_DISPATCHED(401, "订单派车", "已派车", ""),
    DRIVER_DISPATCHED(501, "指派司机", "已派司机", ""),
    DRIVER_PICKED_UP_CAR(601, "司机取车", "待出发", "去接乘客"),
    DRIVER_SET_OFF(602, "司机出发", "司机已出发", "到达上车点"),
    DRIVER_ARRIVED(603, "司机到达", "司机已到达", "行程开始"),

    SERVICE_STARTED(701, "开始服务", "服务中（开始计费）", ""),
    SERVICE_PAUSED(702, "暂停服务", "服务中（暂停计费）", "行程开始"),
    SERVICE_STOPPED(709, "结束服务", "服务已结束", ""),

    SETTLEMENT_CONFIRMED(801, "（司机）确认结算", "待（用户）结算", ""),
    ORDER_CLOSED(911, "（支付/确认超时）关闭订单", "已取消（系统取消）", ""),
    ORDER_CANCELLED_BY_USER(921, "用户取消订单", "已取消（乘客取消）", ""),
    ORDER_CANCELLED_BY_SP(931, "服务商取消订单", "已取消（服务商取消）", ""),
    ORDER_FINISHED(999, "完结结算（支付/退款）", "已完成", "");

    public final String desc;
    /**
     * The constructor takes code, event, desc and button in that order, which differs from the
     * order these fields are declared in.
     */
    public final String event;    // 订单事件描述
    public final int code;
    /**
     * An empty string means the state has no action label. Only 601, 602, 603 and 702 have one.
     */
    public final String button;


    public static Map<Integer, CharterOrderStateEnum> codeEnumMap = new HashMap<>();

    static {
        for (CharterOrderStateEnum orderStateEnum : CharterOrderStateEnum.values()) {
            // INITIAL is mapped under code 0 like any other state.
            codeEnumMap.put(orderStateEnum.code, orderStateEnum);
        }
    }

    CharterOrderStateEnum(int code, String event, String desc, String button) {
        this.code = code;
        this.event = event;
        this.desc = desc;
        this.button = button;
    }

    public static CharterOrderStateEnum fromCode(Integer code) {
        // Codes with no state, and null, return null.
        return codeEnumMap.get(code);
    }


    public static String getButton(Integer code) {
        CharterOrderStateEnum orderStateEnum = fromCode(code);

        // The result can be a label, such as 601 giving "去接乘客". It can be an empty string for a
        // known state with no button, such as 701. It is null for an unknown code such as 123.
        return orderStateEnum != null ? orderStateEnum.button : null;
    }

    public static String getDesc(Integer code) {
        CharterOrderStateEnum orderStateEnum = fromCode(code);

        // Returns the status text shown for the code, or null when the code has no state.
        return orderStateEnum != null ? orderStateEnum.desc : null;
    }

}
