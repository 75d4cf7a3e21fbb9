/*
 * Keeps an in-memory cache of authentication tokens keyed by token id, and also checks tokens
 * against a remote service over HTTP. init must run first: it reads the size threshold and expiry
 * time from SystemConstant into static fields that validateToken and clearExpiredToken depend on.
 * addToken records a token or refreshes its last request time. validateToken treats a cached token
 * as live while less than the expiry time has passed since that request, and clearExpiredToken
 * prunes stale entries once the cache reaches the threshold. authToken and getTokenUser bypass the
 * cache and ask URLs configured in SystemConfig.
 */
package com.belrano.im.common.control;

import com.belrano.core.ulo.common.date.ApplicationDate;
import com.belrano.core.ulo.common.display.FormatUtil;
import com.belrano.core.ulo.common.properties.SystemConfig;
import com.belrano.core.ulo.common.properties.SystemConstant;
import com.belrano.im.app.common.control.model.TokenM;

import java.net.URI;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class TokenControlManager {
	private static transient Logger logger = Logger.getLogger(TokenControlManager.class);
	/**
	 * Both stay 0 until init runs. With a zero expiry, any cached token whose last request is not
	 * in the future counts as expired.
	 */
	private static int MAX_TOKEN_LIMIT = 0;
	private static long TIME_TO_EXPIRE = 0;
	
	static ConcurrentHashMap<String, TokenM> authTokenMap = new ConcurrentHashMap<String, TokenM>(); 
    
    private TokenControlManager() {
    	
    }
    
    /**
     * For example, an EXPIRE_TIME_LIMIT of 30 gives 30 × 60 × 1000 = 1,800,000 ms. The 60L makes
     * the product a long, so large minute values do not overflow int. A non-numeric value makes
     * parseInt throw.
     */
    public static void init(){
    	String maxTokens = SystemConstant.getConstant("MAX_TOKEN_LIMIT");
    	String expireTimeLimit = SystemConstant.getConstant("EXPIRE_TIME_LIMIT");
    	
    	MAX_TOKEN_LIMIT = Integer.parseInt(maxTokens);
    	// Expire time limit is configured in minutes
    	TIME_TO_EXPIRE = Integer.parseInt(expireTimeLimit) * 60L * 1000;
    }
    
    public static void addToken(String tokenId, String userId, Timestamp requestTimestamp){
    	
    	TokenM tokenM = authTokenMap.get(tokenId);
    	// An existing token only gets its time refreshed; the userId argument is ignored for it.
    	if (tokenM != null) {
    		
			tokenM.setLastRequestTime(requestTimestamp);
			
		} else {
			
			tokenM = new TokenM();
    		tokenM.setTokenId(tokenId);
    		tokenM.setUserId(userId);
    		tokenM.setLastRequestTime(requestTimestamp);
    		authTokenMap.put(tokenId, tokenM);
		}
    }
    
    public static boolean validateToken(String tokenId){
    	
    	TokenM tokenM = authTokenMap.get(tokenId);
    	if (tokenM != null) {
			
    		Timestamp currTime = ApplicationDate.getTimestamp();
    		
    		long timeExist = currTime.getTime() - tokenM.getLastRequestTime().getTime();
    		
    		// Expiry is inclusive: with a 1,800,000 ms limit, a token last used exactly 30 minutes
    		// ago is already invalid. Expired entries are not removed here.
    		if (timeExist >= TIME_TO_EXPIRE) {
				return false;
    		}
    		
    		return true;
    	}
    	
    	return false;
    }
    
    public static TokenM getToken(String tokenId){
    	return authTokenMap.get(tokenId);
    }

    public static boolean clearExpiredToken(){
    	
    	// The size is checked once without the lock, to skip locking while the cache is below the
    	// threshold. It is checked again inside the lock because another thread may have pruned in
    	// the meantime. Only expired entries are removed, so the map can stay at or above the
    	// limit.
    	if (authTokenMap.size() >= MAX_TOKEN_LIMIT) {
			
    		Timestamp currTime = ApplicationDate.getTimestamp();
    		
    		long timeExist = 0;
    		synchronized (authTokenMap){
    			
    			if (authTokenMap.size() >= MAX_TOKEN_LIMIT) {
					
    				// ConcurrentHashMap iterators tolerate concurrent changes and support remove.
    				// Because addToken does not take this lock, it can keep running during the
    				// sweep.
    				Iterator<TokenM> iter = authTokenMap.values().iterator();

    				while (iter.hasNext()) {
						
    					TokenM tokenM = iter.next();
    					
    					timeExist = currTime.getTime() - tokenM.getLastRequestTime().getTime();
    					if (timeExist >= TIME_TO_EXPIRE) {
    						iter.remove();
						}
					}
				}
    		}
    		
    		
    	}
    	// Returns true whether or not anything was removed.
    	return true;
    }
    
    public static boolean authToken(String tokenId){
    	
		try {
			
			RestTemplate restTemplate = new RestTemplate();
			// Prepare URL
			
			String URL = SystemConfig.getProperty("IM_VALIDATE_TOKEN_URL").replace("{tokenId}", FormatUtil.displayText(tokenId));
			logger.debug("URL >> " + URL);
			
			// Send the request as GET
			ResponseEntity<String> responseEntity = restTemplate.getForEntity(URI.create(URL), String.class);
			
			String tokenFlag = responseEntity.getBody();
			logger.debug("tokenFlag >> " + tokenFlag);
			// Only a body of exactly Y authorises the token. Any other body, a failed request or
			// an error building the URI yields false.
			if ("Y".equals(tokenFlag)) {
				return true;
			}
		} catch (Exception e) {
			logger.fatal("ERROR",e);
		}
		
    	return false;
    }
    
    public static String getTokenUser(String tokenId){
    	
		try {
			
			RestTemplate restTemplate = new RestTemplate();
			// Prepare URL
			
			String URL = SystemConfig.getProperty("IM_USER_TOKEN_URL").replace("{tokenId}", FormatUtil.displayText(tokenId));
			logger.debug("URL >> " + URL);
			
			// Send the request as GET
			ResponseEntity<String> responseEntity = restTemplate.getForEntity(URI.create(URL), String.class);
			
			String tokenUser = responseEntity.getBody();
			logger.debug("tokenUser >> " + tokenUser);
			// The response body is returned as sent; any failure is logged and gives an empty
			// string instead.
			return tokenUser;
		} catch (Exception e) {
			logger.fatal("ERROR",e);
		}
		
    	return "";
    }
    
}
