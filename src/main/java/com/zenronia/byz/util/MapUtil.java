/*
 * Looks up a string in a map and returns an empty string when the key is missing or its value is
 * null.
 */
package com.zenronia.byz.util;

import java.util.Map;

/**
 * Map取值
 */
public class MapUtil {

	/**
	 * 取key的值, 没有或为null时返回""
	 */
	public static String get(Map<String, String> map, String key) {
		String value = map.get(key);
		return value == null ? "" : value;
	}

}
