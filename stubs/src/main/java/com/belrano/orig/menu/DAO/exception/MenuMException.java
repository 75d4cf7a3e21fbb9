package com.belrano.orig.menu.DAO.exception;

/**
 * Stand-in for the framework's menu DAO failure.
 */
public class MenuMException extends Exception {

	public MenuMException(String message) {
		super(message);
	}
}
