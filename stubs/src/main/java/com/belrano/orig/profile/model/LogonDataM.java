package com.belrano.orig.profile.model;

import java.io.Serializable;

/**
 * Stand-in for the framework's logon bean: the signed-in user.
 */
public class LogonDataM implements Serializable, Cloneable {

	private String userName;

	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
