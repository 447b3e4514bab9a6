/*
 * Static helpers that format numbers to two decimals, round to int, remove duplicate strings from
 * a list, turn metres into kilometre text, and convert or compare date strings. There is no shared
 * state; each call builds its own formatters.
 */
package com.callerex.member.util;

import android.annotation.SuppressLint;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.TimeZone;

public class CommonUtil {
	/**
	 * The pattern "########.00 " drops the leading zero when |d| < 1 and appends a space, and the
	 * branches correct for that. Near zero gives "0.00" with no space. For 0.5 the format gives
	 * ".50 ", so the result is "0.50 ". From 0.995 up to 1 it rounds to "1.00 ", so no prefix is
	 * needed. Every result except "0.00" ends in a space.
	 */
	public static String conversionDouble(double d){
		String dPrice;
	 // 1||||大于-0.005并且小于0.005||||
	if ((d < 0.005) && (d > -0.005)) {
            dPrice = "0.00";

        }// 2||||大于等于0.005小于0.995||||
        else if ((d >= 0.005) && (d < 0.995)) {
            DecimalFormat df = new DecimalFormat("########.00 ");
            String dff = df.format(d);
            dPrice = "0" + dff;
        }// 3||||大于等于0.995小于1.0||||
        else if ((d >= 0.995) && (d < 1)) {
            DecimalFormat df = new DecimalFormat("########.00 ");
            String dff = df.format(d);
            dPrice = dff;
        }// 4||||小于等于-0.005并且大于-0.995||||
        else if ((d <= -0.005) && (d > -0.995)) {
            DecimalFormat df = new DecimalFormat("########.00 ");
            String dff = df.format(d);
            // For -0.3 the format gives "-.30 "; substring(1) drops the minus, giving "-0" + ".30
            // " = "-0.30 ".
            dPrice = "-0" +dff.substring(1);
        }// 5||||小于等于-0.995或大于等于1.0||||
        else {
            DecimalFormat df = new DecimalFormat("########.00 ");

            dPrice =  df.format(d);
        }

           return dPrice;	
	}

	/**
	 * 数据类型强转
	 * 
	 * @param d
	 * @return
	 */
	public static int conversionInt(double d) {
		// Adds 0.5 and truncates toward zero: 2.5 gives 3 and 2.4 gives 2, but -2.6 gives -2,
		// because -2.1 truncates upward.
		int i = (int) (d + 0.5);
		return i;
	}

	/**
	 * 判断字符串是否是数字
	 * 
	 * @param s
	 */
	public static void isNum(String s) {
		// Accepts digits with an optional fractional part and no sign or exponent, so "-1" or
		// "1e3" throws ClassCastException; the conversionDouble result is discarded.
		if (s.matches("\\d+(\\.\\d+)?")) {
			if (s.indexOf(".") > 0) {
				System.out.println("浮点类型");
			} else {
				System.out.println("整形类型");
			}
			conversionDouble(Double.parseDouble(s));
		} else {
			throw new ClassCastException("不是数值类型");
		}
	}

	/**
	 * 去除集合里的重复对象
	 * 
	 * @param list
	 * @return
	 */
	public static LinkedList removeDuplicatedElements(LinkedList list) {
		// Elements are cast to String, so any other element type throws ClassCastException. Later
		// duplicates are removed in place through the iterator, keeping first occurrences in
		// order, and the same list is returned.
		HashSet<String> set = new HashSet<String>();
		for (Iterator iter = list.listIterator(); iter.hasNext();) {
			String str = (String) iter.next();
			if (!set.contains(str)) {
				set.add(str);
			} else {
				iter.remove();
			}
		}
		return list;
	}

	/**
	 * 将double类型的距离强转为100m, 1公里这样的的距离类型
	 * 
	 * @param distance
	 * @return
	 */
	public static String conversionDistance(Double distance) {
		String s;
		// The Double is unboxed, so null throws NullPointerException. Otherwise the value is
		// rounded to tenths of a kilometre: 1234 becomes round(12.34) = 12, then 1.2公里. Below 100
		// it shows 0.1公里, and 0 gives "".
		if (distance != 0) {
			double dis = Math.round(distance / 100) / 10.0;
			if (distance < 100) {
				s = 0.1 + "公里";
			} else {
				s = dis + "公里";
			}
		} else {
			s = "";
		}
		return s;
	}

	/**
	 * 将获取到的转换成我们需要的时间格式
	 * 
	 * @param
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String conversionTime(String str) {
		// Expects the text Date.toString produces, read with US month and day names, and reformats
		// it as yyyy-MM-dd HH:mm:ss in the default zone. A ParseException is only printed and d
		// stays null, so the format call then throws.
		SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy",
				Locale.US);
		Date d = null;
		try {
			d = sdf.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf1.format(d);
	}

	/**
	 *
	 * 判断两个日期的大小time1>time2返回正数
	 * @param date1
	 * @param date2
	 * @return
	 * @throws Exception
	 */
	@SuppressLint("SimpleDateFormat")
	public static int compareDateByString(String date1, String date2)
			throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		int result = 0;
		// Identical strings return 0 without parsing. Otherwise the result is 1 when date1 is
		// later and -1 in every other case, including two spellings of the same day; a parse
		// failure leaves 0.
		if (!date1.equals(date2)) {
			try {
				Date date1Str = format.parse(date1);
				Date date2Str = format.parse(date2);
				if (date1Str.after(date2Str))
					result = 1;
				else
					result = -1;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@SuppressLint("SimpleDateFormat")
	public static String unixTimestampToDate(String timestamp) {
		// The timestamp is read as milliseconds since the epoch and always shown in GMT+8,
		// whatever the device zone; a value in seconds would land near 1970.
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sd.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return sd.format(new Date(Long.parseLong(timestamp)));
	}
}
