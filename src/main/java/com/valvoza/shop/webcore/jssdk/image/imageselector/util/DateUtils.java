/*
 * Formats timestamps as date strings and gives a file's last-modified date as yyyy-MM-dd.
 */
package com.valvoza.shop.webcore.jssdk.image.imageselector.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	public static String formatDate(long timestamp) {
		return format(timestamp, "yyyy-MM-dd");
	}
	
	public static String format(long timestamp, String pattern) {
		// Creating a new formatter on each call means no SimpleDateFormat instance, which is not
		// thread-safe, is shared between callers.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
		return sdf.format(new Date(timestamp));
	}
	
	public static String getFileDate(String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			return formatDate(file.lastModified());
		}
		
		// A missing file gives this fixed date instead of null.
		return "1970-01-01";
	}
}
