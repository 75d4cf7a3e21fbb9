package com.belrano.orig.shared.service;

import com.belrano.core.ulo.common.properties.SystemConfig;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Stand-in for the framework's service locator: a JDBC connection to the database that the
 * settings name (DB_URL, DB_USER, DB_PASSWORD). Every database type maps to that one database.
 */
public class OrigServiceLocator {

	private static final OrigServiceLocator instance = new OrigServiceLocator();

	public static OrigServiceLocator getInstance() {
		return instance;
	}

	public Connection getConnection(int dbType) throws SQLException {
		return DriverManager.getConnection(SystemConfig.getProperty("DB_URL"),
				SystemConfig.getProperty("DB_USER"), SystemConfig.getProperty("DB_PASSWORD"));
	}
}
