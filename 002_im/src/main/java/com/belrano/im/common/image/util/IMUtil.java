/*
 * Emptiness checks over common value and collection types, with an Object overload that routes by
 * runtime type, plus a parser from text to java.sql.Date.
 */
package com.belrano.im.common.image.util;

import com.belrano.core.ulo.common.util.Util;

import java.math.BigDecimal;
import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class IMUtil extends Util{

  public IMUtil() { 
    super();
  }
  /**
   * Also treats the literal text "null" and whitespace-only strings as empty.
   */
  public static boolean empty(String data) {
    if(data==null || ("null").equals(data) || data.length() == 0 || data.trim().length() == 0 ){
        return true;
    }
    return false;
  }
  public static boolean empty(ArrayList<?> vList) {  
    if(vList==null || vList.size()==0 || vList.isEmpty()){
        return true;
    }
    return false;
  }
  public static boolean empty(Vector<?> vVect) {
    if(vVect == null || vVect.size()==0  || vVect.isEmpty()){
      return true;
    }
    return false;
  }
  public static boolean empty(BigDecimal num) {
    if(num == null){
      return true;
    }
    return false;
  }
  public static boolean empty(HashMap<?,?> hashMap) {  
    if(hashMap==null || hashMap.size()==0 || hashMap.isEmpty()){
        return true;
    }
    return false;
  }
  public static boolean empty(Date date) {
    if(date==null){
        return true;
    }
    return false;
  }
  public static boolean empty(List<?> vList) {
    if(vList == null || vList.size()==0  || vList.isEmpty()){
      return true;
    }
    return false;
  }
  public static boolean empty(Set<?> vSet) {
    if(vSet == null || vSet.size()==0  || vSet.isEmpty()){
      return true;
    }
    return false;
  }
  
  /**
   * Only the types tested here get special rules. Integer 0 counts as empty, while any other
   * non-null object, such as a Long 0 or a Map that is not a HashMap, is non-empty. Date here is
   * java.sql.Date, so a plain java.util.Date also falls through as non-empty.
   */
  public static boolean empty(Object obj){
     if(obj instanceof String ){
       return IMUtil.empty((String) obj);
     }else if(obj instanceof ArrayList){
         return IMUtil.empty((ArrayList<?>)obj);
     }else if(obj instanceof Vector){  
       return IMUtil.empty((Vector<?>)obj);
     }else if(obj instanceof BigDecimal){  
       return IMUtil.empty((BigDecimal)obj);
     }else if(obj instanceof Date){  
       return IMUtil.empty((Date)obj);
     }else if(obj instanceof HashMap){  
       return IMUtil.empty((HashMap<?,?>)obj);
     }else if(obj instanceof List){  
       return IMUtil.empty((List<?>)obj);
     }else if(obj instanceof Set){  
       return IMUtil.empty((Set<?>)obj);
     }else if(obj instanceof Integer){ 
       int val = (Integer)obj;
       if(val ==0){
         return true;
       }
     }
     // Reached for null, for a non-zero Integer, and for types without a branch.
     if(obj==null)return true;
     return false;
  }
  
  /**
   * Parses day/month/year with 24-hour time, and the time of day is kept in the millisecond value.
   * Unparseable or null input yields null instead of an exception.
   */
  public static Date stringToSqlDate(String dateString){
    Date dateSql=null;
    try {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        java.util.Date dateUtil = dateFormat.parse(dateString);
        dateSql = new java.sql.Date(dateUtil.getTime());
    } catch (Exception ex) {
       
    }
    return dateSql;
  }
  
}
