package com.belrano.core.ulo.common.properties;

/**
 * Stand-in for the framework's constants: read from the same settings as SystemConfig.
 */
public class SystemConstant {

	public static String getConstant(String key) {
		return SystemConfig.getProperty(key);
	}
}
