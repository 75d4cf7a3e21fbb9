/*
 * Generates time-based identifiers and tokens, and converts timestamps to and from GMT text for
 * request and response messages. The ID generators pair a formatted current time with random
 * digits from one shared Random. Each method builds its own SimpleDateFormat, since that class is
 * not thread-safe.
 */
package com.belrano.im.common.util;

import com.belrano.core.ulo.common.date.ApplicationDate;
import com.belrano.service.common.util.ServiceUtil;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Random;
import java.util.TimeZone;

import javax.xml.bind.DatatypeConverter;

import org.apache.log4j.Logger;

public class IMServiceUtil extends ServiceUtil {

	private static transient Logger logger = Logger.getLogger(IMServiceUtil.class);
	
	public static final String JSON_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";
	
	/**
	 * Joins userId, the request time as ddMMyyyyHHmmss and the inherited token(5), then
	 * Base64-encodes the bytes in the platform charset. For example, user u1 gives u1 plus 14
	 * digits plus 5 characters before encoding. Any exception makes it return null.
	 */
	public static String generateTokenId(String userId, Timestamp requestTimestamp) {
		SimpleDateFormat date = new SimpleDateFormat("ddMMyyyyHHmmss"); 
		String tokenId = null;

		try {
			String uniqueId = userId + date.format(requestTimestamp) + token(5);
			logger.debug("uniqueId generated for user >> " + userId);
			tokenId = DatatypeConverter.printBase64Binary(uniqueId.getBytes());
		} catch (Exception e) {
			logger.fatal("Error parsing date for token "+e.getMessage(),e);
			e.printStackTrace();
		}
		// Only whether a token exists is logged, never its value.
		logger.debug("tokenId generated >> "+(tokenId != null));
		return tokenId;
	}

	/**
	 * Second resolution: two calls within the same second return the same 12-digit value.
	 */
	public static String generateDateTimeId(){
		SimpleDateFormat date = new SimpleDateFormat("yyMMddHHmmss"); 
		String transectionId = date.format(getCurrentTimestamp());
		return transectionId;
		
	}
	
	/**
	 * Gives 15 time digits plus 3 random digits, 18 characters in all; two calls in the same
	 * millisecond still collide with a 1 in 1000 chance.
	 */
	public static String generateUniqueId(){
		SimpleDateFormat date = new SimpleDateFormat("yyMMddHHmmssSSS"); 
		String transectionId = date.format(getCurrentTimestamp())+numberToken(3);
		return transectionId;
	}
	
	/**
	 * Same as generateUniqueId but with a four-digit year, giving 20 characters.
	 */
	public static String generateImageUniqueId(){
		SimpleDateFormat date = new SimpleDateFormat("yyyyMMddHHmmssSSS"); 
		String transectionId = date.format(getCurrentTimestamp())+numberToken(3);
		return transectionId;
	}
	
	 static final String KEY = "0123456789";
	 static Random rnd = new Random();
	 
	 /**
	  * Draws each character uniformly from the ten digits; len 0 gives an empty string.
	  */
	 public static String numberToken(int len)
		{
			StringBuilder key = new StringBuilder(len);
			for (int i = 0; i < len; i++)
				key.append(KEY.charAt(rnd.nextInt(KEY.length())));
			return key.toString();
	}

	/**
	 * In GMT the XXX pattern prints Z, so the result ends in .SSSZ.
	 */
	public static String getReqRespTimestamp(){
		SimpleDateFormat sdf = new SimpleDateFormat(JSON_DATE_FORMAT);
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		return sdf.format(ApplicationDate.getTimestamp());
	}
	
	/**
	 * The offset written in the text decides the instant; the result is a java.sql.Date that keeps
	 * the full milliseconds.
	 */
	public static Date getReqRespTimestamp(String time) throws ParseException{
		SimpleDateFormat sdf = new SimpleDateFormat(JSON_DATE_FORMAT);
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		Date reqDate = new Date(sdf.parse(time).getTime());
		return reqDate;
	}
	
	/**
	 * Requires a literal trailing Z, and the GMT zone makes the fields read as UTC; text with any
	 * other offset fails with ParseException.
	 */
	public static Timestamp getTimestamp(String timestamp) throws ParseException{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		return new Timestamp(sdf.parse(timestamp).getTime());
	}
	
}
