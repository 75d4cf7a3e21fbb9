package com.belrano.core.ulo.common.date;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Stand-in for the framework's application clock: the current time of this machine.
 */
public class ApplicationDate {

	public static Timestamp getTimestamp() {
		return new Timestamp(System.currentTimeMillis());
	}

	public static Date getDate() {
		return new Date();
	}
}
