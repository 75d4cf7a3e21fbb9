/*
 * Holds one field name and value pair of a follow-up reason, matching a row of
 * IM_FOLLOW_REASON_DETAIL as FollowupReasonDetailDAOImpl maps it.
 */
package com.belrano.im.app.common.model;

import java.io.Serializable;
import java.util.Date;

public class FollowupReasonDetailM implements Serializable, Cloneable {

	/**
	 * Together with fieldname, this picks the row that FollowupReasonDetailDAOImpl updates or
	 * deletes.
	 */
	private String reasonid;
	private String fieldname;
	/**
	 * An update writes fieldvalue and updatedby plus a fresh update time, and leaves both key
	 * fields as they are.
	 */
	private String fieldvalue;
	private String createdby;
	/**
	 * These are read back from the table; writes stamp ApplicationDate times and ignore them.
	 */
	private Date createddate;
	private String updatedby;
	private Date updateddate;

	public String getReasonid() {
		return reasonid;
	}
	public void setReasonid(String reasonid) {
		this.reasonid = reasonid;
	}
	public String getFieldname() {
		return fieldname;
	}
	public void setFieldname(String fieldname) {
		this.fieldname = fieldname;
	}
	public String getFieldvalue() {
		return fieldvalue;
	}
	public void setFieldvalue(String fieldvalue) {
		this.fieldvalue = fieldvalue;
	}
	public String getCreatedby() {
		return createdby;
	}
	public void setCreatedby(String createdby) {
		this.createdby = createdby;
	}
	public Date getCreateddate() {
		return createddate;
	}
	public void setCreateddate(Date createddate) {
		this.createddate = createddate;
	}
	public String getUpdatedby() {
		return updatedby;
	}
	public void setUpdatedby(String updatedby) {
		this.updatedby = updatedby;
	}
	public Date getUpdateddate() {
		return updateddate;
	}
	public void setUpdateddate(Date updateddate) {
		this.updateddate = updateddate;
	}
}
