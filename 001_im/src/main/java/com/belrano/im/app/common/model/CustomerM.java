/*
 * Carries a transaction link, applicant type, card number and type, cisNumber and audit fields,
 * with one plain getter and setter each and no checks.
 */
package com.belrano.im.app.common.model;

import java.io.Serializable;
import java.util.Date;

public class CustomerM implements Serializable, Cloneable {

	private String transactionId;
	private String applicantType;
	/**
	 * Card number and card type are plain strings; no format or length rule is applied here.
	 */
	private String cardNo;
	private String cardType;
	private String cisNumber;
	/**
	 * The audit fields are spelled createby, createdate, updateby and updatedate, so their bean
	 * property names differ from the createBy style the other models use.
	 */
	private String createby;
	/**
	 * The getters return the stored Date objects themselves, not copies.
	 */
	private Date createdate;
	private String updateby;
	private Date updatedate;

	public String getTransactionId() {
		return transactionId;
	}
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	public String getApplicantType() {
		return applicantType;
	}
	public void setApplicantType(String applicantType) {
		this.applicantType = applicantType;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getCardType() {
		return cardType;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public String getCisNumber() {
		return cisNumber;
	}
	public void setCisNumber(String cisNumber) {
		this.cisNumber = cisNumber;
	}
	public String getCreateby() {
		return createby;
	}
	public void setCreateby(String createby) {
		this.createby = createby;
	}
	public Date getCreatedate() {
		return createdate;
	}
	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}
	public String getUpdateby() {
		return updateby;
	}
	public void setUpdateby(String updateby) {
		this.updateby = updateby;
	}
	public Date getUpdatedate() {
		return updatedate;
	}
	public void setUpdatedate(Date updatedate) {
		this.updatedate = updatedate;
	}
}
