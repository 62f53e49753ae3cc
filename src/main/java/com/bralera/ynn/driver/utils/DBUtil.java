/*
 * Persists location, login and order values in one private SharedPreferences file through typed
 * static setters and getters. Location, city, switch, order time and timestamp go through setParam
 * and getParam as plain entries. User, order, address, token, run, sign, id, random, current order
 * and phone values go through putEncryptString and getString, which pass both key and value
 * through AesCbcUtils before storage. A value must be read back through the same path it was
 * written with, because the two paths store under different keys.
 */
package com.bralera.ynn.driver.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bralera.ynn.driver.MyApplication;

import java.io.IOException;

public class DBUtil {
	/**
	 * Opened once, when the class is first initialised; every accessor below reads and writes
	 * through this shared instance.
	 */
	public static SharedPreferences mSharePres = MyApplication.getInstance().getSharedPreferences(DBUtil.FILE_NAME, Context.MODE_PRIVATE);


	/**
	 * SharedPreferences的文件名
	 */
	public static final String FILE_NAME = "TenCentlov";

	public static final String LATITUDE = "latitude";
	public static final String LONGITUDE = "longitude";
	public static final String CITYNAME = "cityName";
	public static final String CITYCODE = "cityCode";
	public static final String USERID = "userId";
	public static final String SWITCH = "switch";
	public static final String TOKEN = "token";
	public static final String RUNID = "runid";
	public static final String ID = "id";
	public static final String ORDERTIME = "ordertime";
	public static final String SIGN = "sign";
	public static final String RANDOM = "random";
	public static final String PHONE = "phone";
	public static final String TIMESTAMP = "Timestamp";
	public static final String ORDERID = "orderId";
	public static final String CURRENTORDERID = "currentorderid";
	public static final String ADDRESS = "address";

	public static void clearData(){
		mSharePres.edit();
		// Removes every entry, plain and encrypted alike; commit writes synchronously, unlike the
		// apply calls used by the setters.
		mSharePres.edit().clear().commit();
	}

	// 加密失败时返回原值
	public static String encryptPreference(String value) {

		String strResult = "";
		try {
			strResult = AesCbcUtils.encrypt4Php(value, "TenCentlov", "TenCentlov");
		} catch (Exception e) {
			e.printStackTrace();
			// Because putEncryptString and getString both encrypt the key here, a failure makes
			// them store and look up the plain key instead.
			strResult = value;
		}
		return strResult;
	}

	public static String decryptPreference(String value) {
		String strResult = value;
		// Only IOException is caught, leaving the stored text as the result; unchecked exceptions
		// from decrypt4Php reach the caller of getString.
		try {
			strResult = AesCbcUtils.decrypt4Php(value, "TenCentlov", "TenCentlov");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return strResult;
	}


	public static void setLatitude(String latitude) {
		setParam(LATITUDE, latitude);
	}

	public static void setLongitude(String longitude) {
		setParam(LONGITUDE, longitude);
	}

	public static void setCityname(String cityname) {
		setParam(CITYNAME, cityname);
	}

	public static void setCitycode(String citycode) {
		setParam(CITYCODE, citycode);
	}

	public static void setUserid(String userid) {
		putEncryptString(USERID, userid);
	}

	public static void setOrderid(String orderid) {
		putEncryptString(ORDERID, orderid);
	}

	public static void setAddress(String address) {
		putEncryptString(ADDRESS, address);
	}

	public static void setSwitch(boolean bl) {
		setParam(SWITCH, bl);
	}

	public static void setToken(String userid) {
		putEncryptString(TOKEN, userid);
	}

	public static void setRunid(String userid) {
		putEncryptString(RUNID, userid);
	}

	public static void setSign(String sign) {
		putEncryptString(SIGN, sign);
	}

	public static void setId(String token) {
		putEncryptString(ID, token);
	}

	public static void setOrdertime(String time) {
		setParam(ORDERTIME, time);
	}

	public static void setCurrentorderid(String currentorderid) {
		putEncryptString(CURRENTORDERID, currentorderid);
	}

	public static void setRandom(String random) {
		putEncryptString(RANDOM, random);
	}

	public static void setPhone(String phone) {
		putEncryptString(PHONE, phone);
	}

	public static void setTimestamp(String timestamp) {
		setParam(TIMESTAMP, timestamp);
	}

	public static String getLatitude() {
		return (String) getParam(LATITUDE, "");
	}

	public static String getLongitude() {
		return (String) getParam(LONGITUDE, "");
	}

	public static String getCityname() {
		return (String) getParam(CITYNAME, "");
	}

	public static String getCitycode() {
		return (String) getParam(CITYCODE, "");
	}

	public static String getUserid() {
		return getString(USERID, "");
	}

	public static String getOrderid() {
		return getString(ORDERID, "");
	}

	public static String getAddress() {
		return getString(ADDRESS, "");
	}

	public static String getToken() {
		return getString(TOKEN, "");
	}

	public static boolean getSwitch() {
		return (boolean) getParam(SWITCH, false);
	}

	public static String getId() {
		return getString(ID, "");
	}

	public static String getOrdertime() {
		// Defaults to "0" rather than an empty string, so callers get a numeric-looking value when
		// nothing was saved; getCurrentorderid does the same.
		return (String) getParam(ORDERTIME, "0");
	}

	public static String getRunid() {
		return getString(RUNID, "");
	}

	public static String getSign() {
		return getString(SIGN, "");
	}

	public static String getCurrentorderid() {
		return getString(CURRENTORDERID, "0");
	}

	public static String getRandom() {
		return getString(RANDOM, "");
	}

	public static String getPhone() {
		return getString(PHONE, "");
	}

	public static String getTimestamp() {
		return (String) getParam(TIMESTAMP, "");
	}


	/**
	 * 存入数据
	 *
	 * @param key   key for Data
	 * @param value value for Data
	 */
	public static void setParam(String key, Object value) {
		// A null value is ignored and leaves any earlier entry for the key in place; types other
		// than these five wrappers are stored as their toString text.
		if (value != null) {
			SharedPreferences.Editor editor = mSharePres.edit();
			if (value instanceof String) {
				editor.putString(key, (String) value);
			} else if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
			} else if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
			} else if (value instanceof Float) {
				editor.putFloat(key, (Float) value);
			} else if (value instanceof Long) {
				editor.putLong(key, (Long) value);
			} else {
				editor.putString(key, value.toString());
			}
			// apply updates the in-memory map at once, so later reads see the value, and queues
			// the disk write without waiting for it.
			editor.apply();
		}
	}

	/**
	 * 获取保存的数据
	 *
	 * @param key      key
	 * @param defValue 默认值
	 * @return 查询到的数据
	 */
	public static Object getParam(String key, Object defValue) {
		// The stored type is picked from the default's runtime class, so the default must be
		// non-null and match the type setParam wrote; e.g. getParam(SWITCH, false) selects
		// getBoolean, and a mismatched stored type makes SharedPreferences throw
		// ClassCastException.
		String type = defValue.getClass().getSimpleName();
		if ("String".equals(type)) {
			return mSharePres.getString(key, (String) defValue);
		} else if ("Integer".equals(type)) {
			return mSharePres.getInt(key, (Integer) defValue);
		} else if ("Boolean".equals(type)) {
			return mSharePres.getBoolean(key, (Boolean) defValue);
		} else if ("Float".equals(type)) {
			return mSharePres.getFloat(key, (Float) defValue);
		} else if ("Long".equals(type)) {
			return mSharePres.getLong(key, (Long) defValue);
		}
		// Defaults of any other class, such as a Double, fall through to null.
		return null;
	}


	//加密存储
	public static void putEncryptString(String key, String value) {
		// An empty key or null value is skipped instead of removing the existing entry.
		if (TextUtils.isEmpty(key) || value == null) {
			return;
		}
		SharedPreferences.Editor editor = mSharePres.edit();
		// Because the key is encrypted too, the stored key differs from the constant name and only
		// getString can find the entry.
		editor.putString(encryptPreference(key), encryptPreference(value));
		editor.apply();
	}

	//加密取出
	public static String getString(String key, String defValue) {
		// The key is encrypted the same way to locate the entry, which matches only if encrypting
		// the same key yields the same text on each call.
		String value = mSharePres.getString(encryptPreference(key), null);
		if (value == null)
			return defValue;
		// A missing entry returns defValue without decrypting; a present one is decrypted.
		return decryptPreference(value);
	}
}
