/*
 * Serializable reply record for an attach-file call. It holds a header block (function name,
 * request and response ids, response time, status code and correlation id), a growing list of
 * KbankError entries, and the attached document's details: internal id, sequence numbers, group,
 * source, fixed-zone flag, content type and URL. Callers fill it through setters, add errors one
 * at a time with error(), and read it back through getters. toString prints only the document
 * details.
 */
package com.belrano.im.rest.attach.model;

import com.belrano.im.rest.kbank.model.KbankError;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;

public class AttachFileResponse implements Serializable, Cloneable {
	private String FuncNm;
	private String RqUID;
	private String RsAppId;
	private String RsUID;
	private Timestamp RsDt;
	private String StatusCode;
	/**
	 * The constructor creates this list, so it is non-null from the start; setError can replace it
	 * with any list, and error() then appends to that one.
	 */
	private ArrayList<KbankError> Error;
	private String CorrID;
	private String IMInternalID;
	/**
	 * Integer rather than int, so an unset seq or docTypeSeq reads as null, not 0.
	 */
	private Integer seq;
	private Integer docTypeSeq;
	private String docTypeGroup;
	private String documentSource;
	private String fixedZoneFlag;
	private String docContentType;
	private String IMURL;
	
	
	
	public AttachFileResponse() {
		super();
		this.Error = new ArrayList<KbankError>();
	}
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
	public String getRsAppId() {
		return RsAppId;
	}
	public void setRsAppId(String rsAppId) {
		RsAppId = rsAppId;
	}
	public String getRsUID() {
		return RsUID;
	}
	public void setRsUID(String rsUID) {
		RsUID = rsUID;
	}
	public Timestamp getRsDt() {
		return RsDt;
	}
	public void setRsDt(Timestamp rsDt) {
		RsDt = rsDt;
	}
	public String getStatusCode() {
		return StatusCode;
	}
	public void setStatusCode(String statusCode) {
		StatusCode = statusCode;
	}
	/**
	 * Returns the live list, not a copy, so changes the caller makes show up in this response.
	 */
	public ArrayList<KbankError> getError() {
		return Error;
	}
	public void setError(ArrayList<KbankError> error) {
		Error = error;
	}
	public String getCorrID() {
		return CorrID;
	}
	public void setCorrID(String corrID) {
		CorrID = corrID;
	}
	public String getIMInternalID() {
		return IMInternalID;
	}
	public void setIMInternalID(String iMInternalID) {
		IMInternalID = iMInternalID;
	}
	public Integer getSeq() {
		return seq;
	}
	public void setSeq(Integer seq) {
		this.seq = seq;
	}
	public Integer getDocTypeSeq() {
		return docTypeSeq;
	}
	public void setDocTypeSeq(Integer docTypeSeq) {
		this.docTypeSeq = docTypeSeq;
	}
	public String getDocTypeGroup() {
		return docTypeGroup;
	}
	public void setDocTypeGroup(String docTypeGroup) {
		this.docTypeGroup = docTypeGroup;
	}
	public String getDocumentSource() {
		return documentSource;
	}
	public void setDocumentSource(String documentSource) {
		this.documentSource = documentSource;
	}
	public String getFixedZoneFlag() {
		return fixedZoneFlag;
	}
	public void setFixedZoneFlag(String fixedZoneFlag) {
		this.fixedZoneFlag = fixedZoneFlag;
	}
	public String getDocContentType() {
		return docContentType;
	}
	public void setDocContentType(String docContentType) {
		this.docContentType = docContentType;
	}
	public String getIMURL() {
		return IMURL;
	}
	public void setIMURL(String iMURL) {
		IMURL = iMURL;
	}
	/**
	 * Appends one error to the list held at the time; passing the same object twice adds it twice.
	 */
	public void error(KbankError error){
		this.Error.add(error);
	}
	/**
	 * Leaves out the header fields and the error list, and starts with a newline so each response
	 * begins on its own line in multi-line output.
	 */
	@Override
	public String toString(){
		return "\nAttachFileResponse [" +
				"IMInternalID=" + IMInternalID + ", seq=" + seq + ", docTypeSeq=" + docTypeSeq + ", docTypeGroup=" + docTypeGroup
				+ ", documentSource=" + documentSource + ", fixedZoneFlag=" + fixedZoneFlag + ", docContentType=" + docContentType
				+ ", IMURL=" + IMURL + "]";
	}
}
