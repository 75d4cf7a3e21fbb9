package com.belrano.service.common.util;

import java.security.SecureRandom;
import java.sql.Timestamp;
import java.util.Random;

/**
 * Stand-in for the framework's service helpers: the current time and random tokens of letters and
 * digits.
 */
public class ServiceUtil {

	private static final String TOKEN_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final Random random = new SecureRandom();

	public static Timestamp getCurrentTimestamp() {
		return new Timestamp(System.currentTimeMillis());
	}

	public static String token(int length) {
		StringBuilder token = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			token.append(TOKEN_CHARS.charAt(random.nextInt(TOKEN_CHARS.length())));
		}
		return token.toString();
	}
}
