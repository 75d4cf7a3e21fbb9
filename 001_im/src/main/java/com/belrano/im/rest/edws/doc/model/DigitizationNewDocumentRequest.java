/*
 * Holds the fields of one new-document request as mutable bean properties in three groups: request
 * header values (function name, request id and timestamp, application id, terminal id, language
 * preference, correlation id), customer and form details (document, type, set, organization and
 * user ids, QR code, internal document type and four dates), and a group with authorization text,
 * object type name, content file path and docbase. Every getter returns its field as stored and
 * every setter overwrites it without checks, so any property stays null until it is set.
 */
package com.belrano.im.rest.edws.doc.model;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * Default Java serialization works here because every field is a String, a java.sql.Date or a
 * java.sql.Timestamp, and each of those types is serializable itself.
 */
public class DigitizationNewDocumentRequest  implements Serializable ,Cloneable{
	
	/**
	 * These header fields start with a capital letter, so their setters assign without this: the
	 * lowercase parameter, such as funcNm, does not shadow FuncNm.
	 */
	private String FuncNm;
    private String RqUID;
    /**
     * RqDt is a java.sql.Timestamp, while the four date fields below are java.sql.Date because of
     * the import, not java.util.Date.
     */
    private java.sql.Timestamp RqDt;
    private String RqAppId;
    private String TerminalId;
    private String UserLangPref;
    private String CorrID;
    
    private String custDocId;
    private String custTypeId;
    private String setId;
    private String organizationId;
    private String userId;
    private Date complatedDate;
    private String formQrCode;
    private String intDocType;
    private Date summitedDate;
    private Date uploadedDate;
    private Date classifiedDate;
    
    
    private String Authorization;
    private String ObjectTypeName;
    private String contentFilePath;
    private String Docbase;
    
    public String getFuncNm() {
		return FuncNm;
	}
	public void setFuncNm(String funcNm) {
		FuncNm = funcNm;
	}
	public String getRqUID() {
		return RqUID;
	}
	public void setRqUID(String rqUID) {
		RqUID = rqUID;
	}
	/**
	 * Returns the stored Timestamp object itself, not a copy, so calling setTime on the result
	 * also changes this request; the Date getters below behave the same way.
	 */
	public Timestamp getRqDt() {
		return RqDt;
	}
	public void setRqDt(Timestamp rqDt) {
		RqDt = rqDt;
	}
	public String getRqAppId() {
		return RqAppId;
	}
	public void setRqAppId(String rqAppId) {
		RqAppId = rqAppId;
	}
	public String getTerminalId() {
		return TerminalId;
	}
	public void setTerminalId(String terminalId) {
		TerminalId = terminalId;
	}
	public String getUserLangPref() {
		return UserLangPref;
	}
	public void setUserLangPref(String userLangPref) {
		UserLangPref = userLangPref;
	}
	public String getCorrID() {
		return CorrID;
	}
	public void setCorrID(String corrID) {
		CorrID = corrID;
	}
	public String getCustDocId() {
		return custDocId;
	}
	public void setCustDocId(String custDocId) {
		this.custDocId = custDocId;
	}
	public String getCustTypeId() {
		return custTypeId;
	}
	public void setCustTypeId(String custTypeId) {
		this.custTypeId = custTypeId;
	}
	public String getSetId() {
		return setId;
	}
	public void setSetId(String setId) {
		this.setId = setId;
	}
	public String getOrganizationId() {
		return organizationId;
	}
	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public Date getComplatedDate() {
		return complatedDate;
	}
	public void setComplatedDate(Date complatedDate) {
		this.complatedDate = complatedDate;
	}
	public String getFormQrCode() {
		return formQrCode;
	}
	public void setFormQrCode(String formQrCode) {
		this.formQrCode = formQrCode;
	}
	public String getIntDocType() {
		return intDocType;
	}
	public void setIntDocType(String intDocType) {
		this.intDocType = intDocType;
	}
	public Date getSummitedDate() {
		return summitedDate;
	}
	public void setSummitedDate(Date summitedDate) {
		this.summitedDate = summitedDate;
	}
	public Date getUploadedDate() {
		return uploadedDate;
	}
	public void setUploadedDate(Date uploadedDate) {
		this.uploadedDate = uploadedDate;
	}
	public Date getClassifiedDate() {
		return classifiedDate;
	}
	public void setClassifiedDate(Date classifiedDate) {
		this.classifiedDate = classifiedDate;
	}
	public String getAuthorization() {
		return Authorization;
	}
	public void setAuthorization(String authorization) {
		Authorization = authorization;
	}
	public String getObjectTypeName() {
		return ObjectTypeName;
	}
	public void setObjectTypeName(String objectTypeName) {
		ObjectTypeName = objectTypeName;
	}
	public String getContentFilePath() {
		return contentFilePath;
	}
	public void setContentFilePath(String contentFilePath) {
		this.contentFilePath = contentFilePath;
	}
	public String getDocbase() {
		return Docbase;
	}
	public void setDocbase(String docbase) {
		Docbase = docbase;
	}
    

}
