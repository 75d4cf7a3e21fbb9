/*
 * Small static conversions between strings, numbers and timestamps, plus path and random-digit
 * helpers, layered on FormatUtil.
 */
package com.belrano.im.common.image.util;

import com.belrano.core.ulo.common.display.FormatUtil;
import com.belrano.core.ulo.common.util.Util;

import java.security.SecureRandom;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.apache.log4j.Logger;

public class IMFormatUtil extends FormatUtil {  
  private static transient Logger logger = Logger.getLogger(IMFormatUtil.class);
  final static String KEY = "0123456789";
  public IMFormatUtil(){
    super();
  }
  
  /**
   * Returns 0 instead of throwing when the text is null or not a valid integer, e.g. "12a" gives
   * 0.
   */
  public static Integer toInteger(String Value){
    try{
      return Integer.valueOf(Value);
    }catch(Exception ex){
      return 0;
    }
  }
  
  /**
   * The pattern gives a compact form with milliseconds and a numeric zone offset, the same one
   * TimeStampToDate parses back. A null timestamp makes format throw, so null is returned.
   */
  public static String toString(Timestamp timeStamp) {
    try {
      SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS Z");
      return f.format(timeStamp);
    } catch (Exception e) {
      return null;
    }
  }
  public static Date TimeStampToDate(String timestamp){
    try {
      SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS Z");
      return f.parse(timestamp);
    } catch (Exception e) {
      logger.fatal("ERROR ",e);
    }
    return null;
  }
  public static void main(String[] args) {
	  String path = "\\user\\image";
	  
	  System.out.println("path >> " + path);
	  
	  System.out.println(httpPath(path));
  }
  
  public static String httpPath(String path) {
	  
	  if( !Util.empty(path)) {
		  path = path.replaceAll("\\\\", "/").substring(1);   
	  } else {
		  path = "";
	  }
	  
	  return path;
  }
  static Random rnd = new SecureRandom();
  /**
   * Draws each of len characters uniformly from KEY with one shared SecureRandom; a negative len
   * throws from the StringBuilder constructor.
   */
  public static String tokenNumber(int len) {
      StringBuilder key = new StringBuilder(len);
      for (int i = 0; i < len; i++) {
    	  key.append(KEY.charAt(rnd.nextInt(KEY.length())));
	  }
	  return key.toString();
  }
  
  /**
   * Unlike toInteger, only empty input maps to 0; non-numeric text still throws
   * NumberFormatException.
   */
  public static int getInt(String num) {
	  if( Util.empty(num)) num = "0";
	  return Integer.parseInt(num);
  }
  
  public static String getString(int num) {
	  return String.valueOf(num);
  }
}
