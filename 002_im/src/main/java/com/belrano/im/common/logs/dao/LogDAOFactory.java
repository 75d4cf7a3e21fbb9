/*
 * Hands out a new LogDAOImpl on each call; nothing is cached.
 */
package com.belrano.im.common.logs.dao;

public class LogDAOFactory {

	public static LogDAO getLogDAO(){
		return new LogDAOImpl();
	}
	
}
