package com.app.net.core;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * SimpleDateFormat is created on each call, so concurrent callers share no formatter.
 */
public class DateFormatUtil {
	/**
	 * format the given date, or the current date if none is given
	 * @param format
	 * @return
	 */
	public static String formatDate(String format, Date d) {
		// "kk" is the hour 1-24, so midnight prints as 24.
		if (TextUtils.isEmpty(format)) {
			format = "yyyy-MM-dd kk:mm:ss";
		}
		if(d == null){
			d = new Date();
		}
		String result = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			result = sdf.format(d);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
