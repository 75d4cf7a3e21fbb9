/*
 * Mutable serializable holder linking a token id to a user id and the time of the last request;
 * each accessor reads or writes its field directly, with no validation or defaults beyond null.
 */
package com.belrano.im.app.common.control.model;

import java.io.Serializable;
import java.sql.Timestamp;

public class TokenM implements Serializable, Cloneable {
    private String tokenId;
    private String userId;
    private Timestamp lastRequestTime;
    
	public String getTokenId() {
		return tokenId;
	}
	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}
	public Timestamp getLastRequestTime() {
		return lastRequestTime;
	}
	public void setLastRequestTime(Timestamp lastRequestTime) {
		this.lastRequestTime = lastRequestTime;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	} 
    
}
