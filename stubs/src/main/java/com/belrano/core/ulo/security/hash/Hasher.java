package com.belrano.core.ulo.security.hash;

import com.belrano.core.ulo.security.exception.EncryptionException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stand-in for the framework's hasher: the digest of the text's UTF-8 bytes in lower-case hex.
 */
public class Hasher {

	private final String algorithm;

	Hasher(String algorithm) {
		this.algorithm = algorithm;
	}

	public String getHashCode(String text) throws EncryptionException {
		try {
			byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new EncryptionException(e.getMessage(), e);
		}
	}
}
