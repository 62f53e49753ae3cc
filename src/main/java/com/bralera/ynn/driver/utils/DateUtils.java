/*
 * Converts between millisecond timestamps, Date and Calendar values and formatted text for display
 * and day comparisons. Each formatting method creates a new SimpleDateFormat with the default
 * locale and time zone, and the methods taking a String expect decimal milliseconds. isRing builds
 * on isSameData, which builds on isSameDay, to detect a first stamp that opens a new day at 00:00.
 */
package com.bralera.ynn.driver.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	public static String formatTime(long time) {
		// Splits a millisecond duration into whole days, hours and minutes, discarding seconds;
		// e.g. 90061000 gives 1 day, the remaining 3661000 gives 1 hour and the remaining 61000
		// gives 1 minute, so "1天1小时1分钟".
		long l_day = time / (1000 * 60 * 60 * 24);
		long l_hour = (time - l_day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
		long l_minute = (time - l_day * (1000 * 60 * 60 * 24) - l_hour * (1000 * 60 * 60)) / (1000 * 60);
		// Leading zero units are left out, and anything under a minute, including negative input,
		// yields "0分钟".
		if (l_day > 0) {
			return l_day + "天" + l_hour + "小时" + l_minute + "分钟";
		} else if (l_hour > 0) {
			return l_hour + "小时" + l_minute + "分钟";
		} else if (l_minute > 0) {
			return l_minute + "分钟";
		}
		return "0分钟";
	}

	public static String getDate(){
		Date date = new Date();//当前时间
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
		String times = sdf2.format(date);
		return times;
	}
	//得到当前时间
	public static String getDates(){
		Date date = new Date();//当前时间
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss");
		String times = sdf2.format(date);
		return times;
	}

	//将date转换成秒级时间戳
	public static int getSecondTimestamp(Date date){
		if (null == date) {
			return 0;
		}
		String timestamp = String.valueOf(date.getTime());
		int length = timestamp.length();
		// Drops the last three digits of the millisecond text, truncating to seconds:
		// 1500000000123 becomes 1500000000. Stamps below 1000 give 0, and a second count above
		// Integer.MAX_VALUE makes Integer.valueOf throw NumberFormatException.
		if (length > 3) {
			return Integer.valueOf(timestamp.substring(0,length-3));
		} else {
			return 0;
		}
	}
	//将时间戳转换成时间
	public static String stampToTime(String time){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		// Non-numeric or null text makes Long.parseLong throw NumberFormatException; the same
		// holds for the other stamp converters below.
		String str=simpleDateFormat.format(new Date(Long.parseLong(time)));
		return str;
	}
	//年，月，日，时，分
	public static String stampToTimestart(String time){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date();
		String str=simpleDateFormat.format(new Date(Long.parseLong(time)));
		return str;
	}
	//得到当前时间
	public static String getDategang(){
		Date date = new Date();//当前时间
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String times = sdf2.format(date);
		return times;
	}
	//将时间戳转换年月日
	public static String stampToTimestartYMD(String time){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		String str=simpleDateFormat.format(new Date(Long.parseLong(time)));
		return str;
	}
	//将时间戳转换出 时分
	public static String stampToTimeHHmm(String time){
		// Yields four digits, e.g. "0000" for any moment in the first minute after midnight, which
		// is the form isRing compares against.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HHmm");
		Date date = new Date();
		String str=simpleDateFormat.format(new Date(Long.parseLong(time)));
		return str;

	}
	//两个时间戳是否在同一天
	public static boolean isSameData(String time1,String time2){
		   boolean bl= false;
		try {
			Calendar date = Calendar.getInstance() ;
			Calendar now = Calendar.getInstance() ;
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss"); //进行时间转换格式
			SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
			Long time_1= new Long(time1);
			Long time_2= new Long(time2);
			// DateFormat.format accepts the Long as a Number; the text round trip drops the
			// milliseconds before each Calendar is set.
			String d1 = format.format (time_1);
			String d2 = format1.format (time_2);
			Date d3 = format .parse ( d1);
			Date d4 = format1 .parse ( d2);
			date.setTime(d3);
			now.setTime(d4);
			bl = isSameDay(date, now) ;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bl;
		}
	//判断两个日期是否为同一天
	public static boolean isSameDay(Calendar calDateA, Calendar calDateB) {
		// Same day means equal era, year and day of year as read from each Calendar; a null
		// argument gives false.
		return calDateA != null && calDateB != null
						&& calDateA.get(Calendar.ERA) == calDateB.get(Calendar.ERA)
						&& calDateA.get(Calendar.YEAR) == calDateB.get(Calendar.YEAR)
						&& calDateA.get(Calendar.DAY_OF_YEAR) == calDateB.get(Calendar.DAY_OF_YEAR);
	}
	//不在同一天且第一个时间为 00:00 时返回 true
	public static boolean isRing(String time1,String time2){
			// True only when the stamps fall on different days and time1 lies between 00:00:00 and
			// 00:00:59, e.g. time1 at 00:00:30 and time2 on the previous evening.
			if (isSameData(time1,time2)){
				return false;
			}else {
				String str=stampToTimeHHmm(time1);
				// Writes both stamps, the same-day result and time1's HHmm to standard output,
				// calling isSameData a second time.
				System.out.println("zhuangtai:"+isSameData(time1,time2)+ "   "+time1 +"   "+time2+"     "+time1+"    "+stampToTimeHHmm(time1));
				return "0000".equals(str);
			}
		}

}
