package com.belrano.core.ulo.common.util;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the framework's emptiness checks, for what the DAOs pass. Empty means what IMUtil
 * (which extends this class) says: null, blank or "null" text, no elements, the number 0.
 */
public class Util {

	public static boolean empty(String data) {
		return data == null || "null".equals(data) || data.trim().length() == 0;
	}

	public static boolean empty(List<?> list) {
		return list == null || list.isEmpty();
	}

	public static boolean empty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	public static boolean empty(int num) {
		return num == 0;
	}
}
