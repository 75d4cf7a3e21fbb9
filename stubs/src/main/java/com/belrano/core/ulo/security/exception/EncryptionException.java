package com.belrano.core.ulo.security.exception;

/**
 * Stand-in for the framework's hashing failure.
 */
public class EncryptionException extends Exception {

	public EncryptionException(String message, Throwable cause) {
		super(message, cause);
	}
}
