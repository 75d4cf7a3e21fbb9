package com.belrano.core.ulo.common.properties;

import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the framework's configuration: reads the project's settings file im.properties from
 * the classpath; a JVM system property of the same name overrides a key.
 */
public class SystemConfig {

	private static Properties settings;

	public static String getProperty(String key) {
		String value = System.getProperty(key);
		return value != null ? value : settings().getProperty(key);
	}

	private static synchronized Properties settings() {
		if (settings == null) {
			Properties loaded = new Properties();
			try (InputStream in = SystemConfig.class.getResourceAsStream("/im.properties")) {
				if (in != null) loaded.load(in);
			} catch (Exception e) {
				throw new IllegalStateException("im.properties: " + e.getMessage(), e);
			}
			settings = loaded;
		}
		return settings;
	}
}
