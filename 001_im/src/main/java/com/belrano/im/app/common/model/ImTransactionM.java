/*
 * Pairs a transaction id with an integer job status and the names of the users who created and
 * last updated it; unlike the other models, it keeps no audit dates.
 */
package com.belrano.im.app.common.model;

import java.io.Serializable;

public class ImTransactionM implements Serializable, Cloneable {

	private String transactionId;
	/**
	 * This is a primitive int, so an unset status reads as 0.
	 */
	private int jobStatus;
	private String createdBy;
	private String updatedBy;

	public String getTransactionId() {
		return transactionId;
	}
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	public int getJobStatus() {
		return jobStatus;
	}
	public void setJobStatus(int jobStatus) {
		this.jobStatus = jobStatus;
	}
	public String getCreatedBy() {
		return createdBy;
	}
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}
	public String getUpdatedBy() {
		return updatedBy;
	}
	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}
}
