/*
 * Holds one attachment's identifiers, file name and path, and audit fields, as a bean with a plain
 * getter and setter per field and no checks.
 */
package com.belrano.im.app.common.model;

import java.io.Serializable;
import java.util.Date;

public class AttachmentDataM implements Serializable, Cloneable {

	private String pkId;
	/**
	 * Links the attachment to a transaction; CustomerM and ImJobM also carry a field with this
	 * name.
	 */
	private String transactionId;
	private String fileName;
	/**
	 * Kept apart from fileName; nothing in this class joins the two into one location.
	 */
	private String filePath;
	private String createBy;
	/**
	 * Dates are java.util.Date, and the getters hand back the stored, mutable object itself.
	 */
	private Date createDate;
	private String updateBy;
	private Date updateDate;

	public String getPkId() {
		return pkId;
	}
	public void setPkId(String pkId) {
		this.pkId = pkId;
	}
	public String getTransactionId() {
		return transactionId;
	}
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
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
