/*
 * Holds one shared Gson for turning objects into JSON text, org.json objects or arrays, and back
 * into beans. It also offers a well-formedness check and code/message constants for failed
 * requests. getInstance lazily creates a single JsonUtils whose Gson is built once with a fixed
 * date format, and all conversions go through it.
 */
package com.bralera.ynn.driver.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * Each code pairs with the JsonMessage field of the same name, e.g. BadJson "10001" goes with
     * JsonMessage.BadJson.
     */
    public static class JsonCode{
        public static final String BadJson = "10001";
        public static final String Http = "10002";
        public static final String Exception = "500";
    }

    public static class JsonMessage{
        public static final String  BadJson = "数据格式错误";
        public static final String Http = "请检查网络";
        public static final String  Exception = "接口出错";
    }

    public static JsonUtils jsonUtil;
    public Gson gson;
    public GsonBuilder builder = new GsonBuilder();

    public JsonUtils() {
        builder.setDateFormat("yyyy-MM-dd hh:mm:ss");
        gson = builder.create();
    }

    /**
     * Synchronized so two threads calling first at the same time cannot both create an instance.
     */
    public static synchronized JsonUtils getInstance() {

        if (null == jsonUtil) {
            jsonUtil = new JsonUtils();
        }

        return jsonUtil;
    }

    /**
     * Serializes with Gson and then reparses with org.json. It throws JSONException when obj
     * serializes to something other than an object, such as a list, which belongs in
     * fromObject_Array instead.
     */
    public JSONObject fromObject(Object obj) throws JSONException{
        JSONObject jo = null;

        jo = new JSONObject(gson.toJson(obj));
        return jo;
    }

    public JSONArray fromObject_Array(Object obj) throws JSONException{
        JSONArray ja = null;

        ja = new JSONArray(gson.toJson(obj));
        return ja;
    }

    public static boolean isBadJson(String json) {
        return !isGoodJson(json);
    }

    /**
     * Only syntax is checked, so any parseable value, e.g. "3" or "[]", counts as good.
     */
    public static boolean isGoodJson(String json) {
        try {
            JsonParser.parseString(json);
            return true;
        } catch (JsonParseException ex) {

        }
        return false;
    }

    /**
     * Returns Object, so callers cast to classType themselves; malformed text makes Gson throw.
     */
    public Object toBean(String jsonstring, Class<?> classType) {
        return gson.fromJson(jsonstring, classType);
    }

    public Object toBean(JSONObject jsonObject, Class<?> classType){
        return toBean(jsonObject.toString(),classType);
    }

    public String toString(Object obj) {
        return gson.toJson(obj);
    }

}
