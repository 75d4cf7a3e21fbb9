/*
 * Holds one reason's code, type and description plus audit fields, with one plain getter and
 * setter each and no checks.
 */
package com.belrano.im.app.common.model;

import java.io.Serializable;
import java.util.Date;

public class ReasonM implements Serializable, Cloneable {

	/**
	 * reasonCode is a String, and nothing in this class ties it to the String reasonId that
	 * ImDocTypeReasonDataM carries.
	 */
	private String reasonCode;
	private String reasonType;
	private String reasonDesc;
	private String createBy;
	/**
	 * The getters hand back the stored Date objects, not copies.
	 */
	private Date createDate;
	private String updateBy;
	private Date updateDate;

	public String getReasonCode() {
		return reasonCode;
	}
	public void setReasonCode(String reasonCode) {
		this.reasonCode = reasonCode;
	}
	public String getReasonType() {
		return reasonType;
	}
	public void setReasonType(String reasonType) {
		this.reasonType = reasonType;
	}
	public String getReasonDesc() {
		return reasonDesc;
	}
	public void setReasonDesc(String reasonDesc) {
		this.reasonDesc = reasonDesc;
	}
	public String getCreateBy() {
		return createBy;
	}
	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	public String getUpdateBy() {
		return updateBy;
	}
	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}
	public Date getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}
}
