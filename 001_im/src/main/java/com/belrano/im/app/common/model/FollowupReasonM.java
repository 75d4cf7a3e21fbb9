/*
 * Serializable bean for a follow-up reason tied to a transaction id and a doc type id, with a
 * remark, audit fields, a follow_reason string, an auto flag and a list of detail entries. The
 * detail list starts empty. It can be replaced whole with setReasonDetails or grown one entry at a
 * time with addReasonDetails, which rebuilds the list if null was set. toString prints the details
 * through the list's own toString.
 */
package com.belrano.im.app.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FollowupReasonM implements Serializable, Cloneable{

	private String reasonid;
	/**
	 * transactionid and doctypeid are primitive longs that default to 0, so an unset id cannot be
	 * told apart from an id of 0.
	 */
	private long transactionid;
	private String applicanttype;
	private long doctypeid;
	private String remark;
	private String createdby;
	private Date createddate;
	private String updatedby;
	private Date updateddate;
	/**
	 * Starts as an empty ArrayList, so getReasonDetails returns a usable list until a caller sets
	 * null.
	 */
	private List<FollowupReasonDetailM> reasonDetails = new ArrayList<FollowupReasonDetailM>();
	private String follow_reason;
	/**
	 * Defaults to false and is not included in toString output.
	 */
	private boolean autoFollowupReason = false;
	
	public String getReasonid() {
		return reasonid;
	}
	public void setReasonid(String reasonid) {
		this.reasonid = reasonid;
	}
	public long getTransactionid() {
		return transactionid;
	}
	public void setTransactionid(long transactionid) {
		this.transactionid = transactionid;
	}
	public String getApplicanttype() {
		return applicanttype;
	}
	public void setApplicanttype(String applicanttype) {
		this.applicanttype = applicanttype;
	}
	public long getDoctypeid() {
		return doctypeid;
	}
	public void setDoctypeid(long doctypeid) {
		this.doctypeid = doctypeid;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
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
	public List<FollowupReasonDetailM> getReasonDetails() {
		return reasonDetails;
	}
	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up
	 * here. A null argument is accepted, and addReasonDetails recovers from it.
	 */
	public void setReasonDetails(List<FollowupReasonDetailM> reasonDetails) {
		this.reasonDetails = reasonDetails;
	}
	/**
	 * If setReasonDetails(null) left no list, a new empty ArrayList is created before appending.
	 * Duplicate and null entries are appended without checks.
	 */
	public void addReasonDetails(FollowupReasonDetailM reasonDetail) {
		if(this.reasonDetails == null){
			this.reasonDetails = new ArrayList<FollowupReasonDetailM>(); 
		}
		
		this.reasonDetails.add(reasonDetail);
	}
	public String getFollow_reason() {
		return follow_reason;
	}
	public void setFollow_reason(String follow_reason) {
		this.follow_reason = follow_reason;
	}
	
	public boolean isAutoFollowupReason() {
		return autoFollowupReason;
	}
	public void setAutoFollowupReason(boolean autoFollowupReason) {
		this.autoFollowupReason = autoFollowupReason;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// No leading newline here. reasonDetails prints as a bracketed, comma-separated list of
		// each detail's toString, or as null if the list was set to null.
		builder.append("FollowupReasonM [reasonid=");
		builder.append(reasonid);
		builder.append(", transactionid=");
		builder.append(transactionid);
		builder.append(", applicanttype=");
		builder.append(applicanttype);
		builder.append(", doctypeid=");
		builder.append(doctypeid);
		builder.append(", remark=");
		builder.append(remark);
		builder.append(", createdby=");
		builder.append(createdby);
		builder.append(", createddate=");
		builder.append(createddate);
		builder.append(", updatedby=");
		builder.append(updatedby);
		builder.append(", updateddate=");
		builder.append(updateddate);
		builder.append(", reasonDetails=");
		builder.append(reasonDetails);
		builder.append(", follow_reason=");
		builder.append(follow_reason);
		builder.append("]");
		return builder.toString();
	}
	
	
	
	
	
	
}
