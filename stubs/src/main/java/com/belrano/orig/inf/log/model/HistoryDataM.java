package com.belrano.orig.inf.log.model;

import java.io.Serializable;

/**
 * Stand-in for the framework's history bean: one action taken on a transaction.
 */
public class HistoryDataM implements Serializable, Cloneable {

	private String transactionId;
	private String action;
	private String description;
	private String createBy;

	public String getTransactionId() {
		return transactionId;
	}
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getCreateBy() {
		return createBy;
	}
	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}
}
