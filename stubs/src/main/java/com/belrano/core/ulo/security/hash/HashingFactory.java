package com.belrano.core.ulo.security.hash;

/**
 * Stand-in for the framework's hasher factory.
 */
public class HashingFactory {

	public static Hasher getSHA256Hasher() {
		return new Hasher("SHA-256");
	}
}
