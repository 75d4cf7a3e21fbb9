/*
 * Links one document type id to one reason id, with audit fields, as a plain bean; the
 * ImDocTypeReasonDAO methods take and return it.
 */
package com.belrano.im.app.valueList.model;

import java.io.Serializable;
import java.sql.Timestamp;

public class ImDocTypeReasonDataM implements Serializable, Cloneable {

	/**
	 * This is a primitive int, so an unset id reads as 0. DocTypeM keeps docTypeId as a String, so
	 * moving between the two needs a parse or conversion.
	 */
	private int doctypeId;
	private String reasonId;
	private String createBy;
	private Timestamp createDate;
	private String updateBy;
	private Timestamp updateDate;

	public int getDoctypeId() {
		return doctypeId;
	}
	public void setDoctypeId(int doctypeId) {
		this.doctypeId = doctypeId;
	}
	public String getReasonId() {
		return reasonId;
	}
	public void setReasonId(String reasonId) {
		this.reasonId = reasonId;
	}
	public String getCreateBy() {
		return createBy;
	}
	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}
	public Timestamp getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}
	public String getUpdateBy() {
		return updateBy;
	}
	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}
	public Timestamp getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(Timestamp updateDate) {
		this.updateDate = updateDate;
	}
}
