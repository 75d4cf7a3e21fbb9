/*
 * Holds one reason-code string, null until set, with no other fields.
 */
package com.belrano.im.rest.docset.model;

public class FollowupReason {

	private String ReasonCode;

	
	public String getReasonCode() {
		return ReasonCode;
	}

	public void setReasonCode(String reasonCode) {
		ReasonCode = reasonCode;
	}
	
}
