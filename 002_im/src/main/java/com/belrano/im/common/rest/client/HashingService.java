/*
 * Hashes a string with the SHA-256 hasher supplied by HashingFactory.
 */
package com.belrano.im.common.rest.client;

import com.belrano.core.ulo.security.exception.EncryptionException;
import com.belrano.core.ulo.security.hash.Hasher;
import com.belrano.core.ulo.security.hash.HashingFactory;

import org.apache.log4j.Logger;

public class HashingService {
	private static transient Logger logger = Logger.getLogger(HashingService.class);
	
	public static String getHashValue(String value){
		Hasher hash = HashingFactory.getSHA256Hasher();
		
		String hashedText = "";
		// On EncryptionException the error is only logged and the empty string is returned, so
		// callers must treat an empty result as a failed hash.
		try {
			hashedText = hash.getHashCode(value);
		} catch (EncryptionException e) {
			logger.fatal("ERROR",e);
		}
		
		return hashedText;
	}
}
