/*
 * Reads values from an org.json object, logging any error and returning null or 0 instead of
 * throwing.
 */
package com.belrano.im.common.util;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class JSONObjectUtil {
	private static transient Logger logger = Logger.getLogger(JSONObjectUtil.class);
	
	public static String getString(JSONObject jsonObject, String attrName){
		try{
			return jsonObject.getString(attrName);
		}catch(Exception e){
			logger.fatal("ERROR",e);
		}
		return null;
	}
	
	/**
	 * A missing or non-numeric attribute and a stored 0 both return 0.
	 */
	public static int getInt(JSONObject jsonObject, String attrName){
		try{
			return jsonObject.getInt(attrName);
		}catch(Exception e){
			logger.fatal("ERROR",e);
		}
		return 0;
	}
}
