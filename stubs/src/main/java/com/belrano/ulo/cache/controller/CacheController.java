package com.belrano.ulo.cache.controller;

import com.belrano.core.ulo.common.properties.SystemConfig;

/**
 * Stand-in for the framework's cache of configuration tables. The one cache used here,
 * SYSTEM_CONFIG, is read from the same settings as SystemConfig.
 */
public class CacheController {

	public static Object getCacheData(String cacheName, String key) {
		if (!"SYSTEM_CONFIG".equals(cacheName)) {
			throw new IllegalArgumentException("Unknown cache: " + cacheName);
		}
		return SystemConfig.getProperty(key);
	}
}
