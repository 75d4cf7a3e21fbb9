/*
 * Serializable bean describing an image record: ids, an image path and a thumbnail path, page and
 * doc type numbers, a classification, the cmsOriginal and cmsNew id and page pairs, format, source
 * and content type, an angle, an edit flag, a boxed ordering value, audit dates and an attached
 * CustomerM. The class-level Jackson setting drops null properties from JSON output. Each accessor
 * reads or writes its field directly, and toString prints only some of the fields.
 */
package com.belrano.im.app.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.sql.Date;

/**
 * NON_NULL leaves out only null references, such as seq, customer, the String fields and the
 * dates. Primitive ints like pagenumber or angle are always written, even at their default 0.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ImageM implements Serializable, Cloneable{
	  /**
	   * Package-private fields, so classes in the same package can set them without the accessors.
	   */
	  String imgid;
	  String hashId;
	  String transactionId;
	  String imgpath;
	  String imgthumbpath;
	  /**
	   * pagenumber, doctypeid and classification are primitive ints, so an unset value reads 0 and
	   * still appears in JSON as 0.
	   */
	  int pagenumber;
	  int doctypeid;
	  int classification;
	  String jobtype;
	  String applicantType;
	  String cmsOriginalId;
	  /**
	   * The cms page numbers are ints, while the ids they pair with are Strings that may be null.
	   */
	  int cmsOriginalPageNo;
	  String cmsNewId;
	  int cmsNewPageId;
	  String docFormat;
	  String docSource;
	  String contentType;
	  String createdby;
	  /**
	   * java.sql.Date here, unlike the java.util.Date used by the other beans. It is a subclass,
	   * so it can be passed wherever a java.util.Date is expected.
	   */
	  Date createddate;
	  String updatedby;
	  Date updateddate;
	  /**
	   * angle is a plain int. Nothing here limits it to a range or normalises it.
	   */
	  int angle;
	  int editallow;
	  /**
	   * seq is a boxed Integer, so it can be null, and then NON_NULL drops it from JSON. The other
	   * numeric fields cannot be null.
	   */
	  Integer seq;
	  
	  /**
	   * Held by reference, with no copy made on get or set. Under NON_NULL it is left out of JSON
	   * when null.
	   */
	  CustomerM customer;
	  
	public String getImgid() {
		return imgid;
	}
	public void setImgid(String imgid) {
		this.imgid = imgid;
	}
	public String getHashId() {
		return hashId;
	}
	public void setHashId(String hashId) {
		this.hashId = hashId;
	}
	public String getTransactionId() {
		return transactionId;
	}
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	public String getImgpath() {
		return imgpath;
	}
	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}
	public String getImgthumbpath() {
		return imgthumbpath;
	}
	public void setImgthumbpath(String imgthumbpath) {
		this.imgthumbpath = imgthumbpath;
	}
	public int getPagenumber() {
		return pagenumber;
	}
	public void setPagenumber(int pagenumber) {
		this.pagenumber = pagenumber;
	}
	public int getDoctypeid() {
		return doctypeid;
	}
	public void setDoctypeid(int doctypeid) {
		this.doctypeid = doctypeid;
	}
	public int getClassification() {
		return classification;
	}
	public void setClassification(int classification) {
		this.classification = classification;
	}
	public String getJobtype() {
		return jobtype;
	}
	public void setJobtype(String jobtype) {
		this.jobtype = jobtype;
	}
	public String getApplicantType() {
		return applicantType;
	}
	public void setApplicantType(String applicantType) {
		this.applicantType = applicantType;
	}
	public String getCmsOriginalId() {
		return cmsOriginalId;
	}
	public void setCmsOriginalId(String cmsOriginalId) {
		this.cmsOriginalId = cmsOriginalId;
	}
	public int getCmsOriginalPageNo() {
		return cmsOriginalPageNo;
	}
	public void setCmsOriginalPageNo(int cmsOriginalPageNo) {
		this.cmsOriginalPageNo = cmsOriginalPageNo;
	}
	public String getCmsNewId() {
		return cmsNewId;
	}
	public void setCmsNewId(String cmsNewId) {
		this.cmsNewId = cmsNewId;
	}
	public int getCmsNewPageId() {
		return cmsNewPageId;
	}
	public void setCmsNewPageId(int cmsNewPageId) {
		this.cmsNewPageId = cmsNewPageId;
	}
	public String getDocFormat() {
		return docFormat;
	}
	public void setDocFormat(String docFormat) {
		this.docFormat = docFormat;
	}
	public String getDocSource() {
		return docSource;
	}
	public void setDocSource(String docSource) {
		this.docSource = docSource;
	}
	public String getContentType() {
		return contentType;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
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
	public int getEditallow() {
		return editallow;
	}
	public void setEditallow(int editallow) {
		this.editallow = editallow;
	}
	public int getAngle() {
		return angle;
	}
	public void setAngle(int angle) {
		this.angle = angle;
	}
	public CustomerM getCustomer() {
		return customer;
	}
	public void setCustomer(CustomerM customer) {
		this.customer = customer;
	}
	public Integer getSeq() {
		return seq;
	}
	public void setSeq(Integer seq) {
		this.seq = seq;
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// The leading newline makes list elements print one per line. The label originalId shows
		// cmsOriginalId and jobType shows jobtype. hashId, transactionId, cmsNewId, both cms page
		// numbers, angle, editallow, seq and customer are not printed.
		builder.append("\nImageM [imgid=");
		builder.append(imgid);
		builder.append(", imgpath=");
		builder.append(imgpath);
		builder.append(", imgthumbpath=");
		builder.append(imgthumbpath);
		builder.append(", pagenumber=");
		builder.append(pagenumber);
		builder.append(", doctypeid=");
		builder.append(doctypeid);
		builder.append(", classification=");
		builder.append(classification);
		builder.append(", jobType=");
		builder.append(jobtype);
		builder.append(", createdby=");
		builder.append(createdby);
		builder.append(", createddate=");
		builder.append(createddate);
		builder.append(", updatedby=");
		builder.append(updatedby);
		builder.append(", updateddate=");
		builder.append(updateddate);
		builder.append(", applicantType=");
		builder.append(applicantType);
		builder.append(", originalId=");
		builder.append(cmsOriginalId);
		builder.append(", docTypeId=");
		builder.append(doctypeid);
		builder.append(", docSource=");
		builder.append(docSource);
		builder.append(", docFormat=");
		builder.append(docFormat);
		builder.append(", contentType=");
		builder.append(contentType);
		builder.append("]");
		return builder.toString();
	}
	
	
	  
	  
}
