/*
 * Maps fee item codes 1 to 17 to their display labels. A static map built once from values() lets
 * fromCode and getDesc resolve a code with one HashMap lookup.
 */
package com.bralera.ynn.driver.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 行程费用列表
 */
public enum ChargerItemPriceDescEnum {

    PACKAGE_FEE(1, "套餐"),
    OVER_TIME_FEE(2, "超时费"),
    OVER_MILEAGE_FEE(3, "超里程费"),
    DEADHEAD_MILEAGE_FEE(4, "空驶里程费"),
    ADDED_SERVICE_FEE(5, "增值服务费"),
    BREAKFAST_FEE(6, "早餐费"),
    LUNCH_FEE(7, "中餐费"),
    DINNER_FEE(8, "晚餐费"),
    NIGHT_SERVICE_FEE(9, "夜间服务费"),
    BOARDERS_FEE(10, "住宿费"),
    EXPREESWAY_FEE(11, "高速费"),
    CROSS_BRIDGE_FEE(12, "过桥费"),
    PARKING_FEE(13, "停车费"),
    CANCEL_ORDER_REFUND(14, "订单取消退款"),
    CANCEL_ORDER_DAMAGE(15, "订单取消违约金"),
    OTHER_FEE(16, "其它费用"),
    ROAD_TOLL_FEE(17, "过路费");

    public final String desc;
    public final Integer code;

    public static Map<Integer, ChargerItemPriceDescEnum> codeEnumMap = new HashMap<>();

    static {
        for (ChargerItemPriceDescEnum orderStateEnum : ChargerItemPriceDescEnum.values()) {
            // Codes are unique, so no entry overwrites another. This block runs after every
            // constant has been built, so all seventeen are present.
            codeEnumMap.put(orderStateEnum.code, orderStateEnum);
        }
    }

    ChargerItemPriceDescEnum(int code, String desc) {
        this.desc = desc;
        this.code = code;
    }

    public static ChargerItemPriceDescEnum fromCode(Integer code) {
        // An unknown code returns null. A null code also returns null, because HashMap allows a
        // null key and none is stored.
        return codeEnumMap.get(code);
    }

    public static String getDesc(Integer code) {
        ChargerItemPriceDescEnum chargerItemPriceDescEnum = fromCode(code);
        // getDesc returns null for a code with no constant, for example 18. A known code such as
        // 13 returns its label.
        return chargerItemPriceDescEnum != null ? chargerItemPriceDescEnum.desc : null;
    }
}
