/*
 * Serializable reply record for a retrieve-file call. It carries the same header block and
 * KbankError list as the attach reply, plus the document's raw bytes, its details and a
 * CMSOriginalID. Setters fill it, error() adds errors one at a time, and getters read it back.
 * toString sums up the document details without the bytes.
 */
package com.belrano.im.rest.attach.model;

import com.belrano.im.rest.kbank.model.KbankError;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;

public class RetrieveFileResponse implements Serializable, Cloneable {

	private String FuncNm;
	private String RqUID;
	private String RsAppId;
	private String RsUID;
	private Timestamp RsDt;
	private String StatusCode;
	/**
	 * The constructor creates this list empty; error() appends to whichever list is held at the
	 * time.
	 */
	private ArrayList<KbankError> Error;
	private String CorrID;
	private String IMInternalID;
	/**
	 * The setter and getter pass the same array reference both ways, so later edits to that array
	 * by either side change what this response holds.
	 */
	private byte[] contentFile;
	/**
	 * Plain ints, unlike the Integer fields of the attach reply, so an unset seq or docTypeSeq
	 * reads as 0, the same as an explicit 0.
	 */
	private int seq;
	private int docTypeSeq;
	private String docTypeGroup;
	private String documentSource;
	private String fixedZoneFlag;
	private String docContentType;
	private String IMURL;
	private String CMSOriginalID;
	
	
	public RetrieveFileResponse() {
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
	 * Returns the live list, so callers can add to it directly as well as through error().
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
	public byte[] getContentFile() {
		return contentFile;
	}
	public void setContentFile(byte[] contentFile) {
		this.contentFile = contentFile;
	}
	public int getSeq() {
		return seq;
	}
	public void setSeq(int seq) {
		this.seq = seq;
	}
	public int getDocTypeSeq() {
		return docTypeSeq;
	}
	public void setDocTypeSeq(int docTypeSeq) {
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
	public String getCMSOriginalID() {
		return CMSOriginalID;
	}
	public void setCMSOriginalID(String cMSOriginalID) {
		CMSOriginalID = cMSOriginalID;
	}
	public void error(KbankError error){
		this.Error.add(error);
	}
	
	/**
	 * Ends with CMSOriginalID and leaves out contentFile, the header fields and the errors, so the
	 * byte content never enters the string.
	 */
	@Override
	public String toString() {
		return "\nRetrieveFileResponse [IMInternalID=" + IMInternalID + ", seq=" + seq + ", docTypeSeq=" + docTypeSeq
				+ ", docTypeGroup=" + docTypeGroup + ", documentSource=" + documentSource + ", fixedZoneFlag="
				+ fixedZoneFlag + ", docContentType=" + docContentType + ", IMURL=" + IMURL + ", CMSOriginalID="
				+ CMSOriginalID + "]";
	}
	
	
}
