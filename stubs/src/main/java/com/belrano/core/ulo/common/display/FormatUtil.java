package com.belrano.core.ulo.common.display;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the framework's display formatting: dates in a pattern and language, and text with
 * null shown as "".
 */
public class FormatUtil {

	public FormatUtil() {
	}

	public static String display(Date date, String language, String pattern) {
		return new SimpleDateFormat(pattern, new Locale(language)).format(date);
	}

	public static String displayText(String text) {
		return text == null ? "" : text;
	}
}
