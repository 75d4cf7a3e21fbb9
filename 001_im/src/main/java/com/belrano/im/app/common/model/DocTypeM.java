/*
 * Models one row of IM_DOCTYPE as DocTypeDAOImpl reads and writes it, with a plain getter and
 * setter per column.
 */
package com.belrano.im.app.common.model;

import java.io.Serializable;
import java.util.Date;

public class DocTypeM implements Serializable, Cloneable {

	/**
	 * If this is empty when createDocTypeData runs, it is replaced by a sequence-generated id
	 * before the insert.
	 */
	private String docTypeId;
	private String docTypeName;
	private String docTypeGroupId;
	/**
	 * This is a primitive int, so a NULL DOCTYPE_SEQ read by DocTypeDAOImpl arrives as 0.
	 */
	private int docTypeSeq;
	private String createBy;
	/**
	 * These are filled on lookup; inserts and updates in DocTypeDAOImpl stamp their own timestamps
	 * instead of writing these dates.
	 */
	private Date createDate;
	private String updateBy;
	private Date updateDate;

	public String getDocTypeId() {
		return docTypeId;
	}
	public void setDocTypeId(String docTypeId) {
		this.docTypeId = docTypeId;
	}
	public String getDocTypeName() {
		return docTypeName;
	}
	public void setDocTypeName(String docTypeName) {
		this.docTypeName = docTypeName;
	}
	public String getDocTypeGroupId() {
		return docTypeGroupId;
	}
	public void setDocTypeGroupId(String docTypeGroupId) {
		this.docTypeGroupId = docTypeGroupId;
	}
	public int getDocTypeSeq() {
		return docTypeSeq;
	}
	public void setDocTypeSeq(int docTypeSeq) {
		this.docTypeSeq = docTypeSeq;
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
