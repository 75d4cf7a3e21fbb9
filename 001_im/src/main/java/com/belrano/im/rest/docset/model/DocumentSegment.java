/*
 * Flat, mutable record for one document. It has int sequence numbers and string fields for the
 * internal id, applicant and customer identity, CIS number, format, source, content type and
 * fixed-zone flag. It also holds two ID/page pairs, one labelled original and one labelled new.
 * There is no constructor or logic, so every string starts null and every int starts 0.
 */
package com.belrano.im.rest.docset.model;

public class DocumentSegment {

	/**
	 * Seq and DocTypeSeq are ints, so a segment built without setting them reports 0 for both.
	 */
	private int Seq;
	private int DocTypeSeq;
	private String IMInternalID;
	private String ApplicantType;
	private String CustomerID;
	private String CustomerIDType;
	private String CISNumber;
	private String FixedZoneFlag;
	private String DocumentFormat;
	private String DocumentSource;
	private String DocContentType;
	/**
	 * The original pair and the new pair are stored separately, so setting the new ID or page
	 * leaves the original values unchanged.
	 */
	private String CMSOriginalID;
	/**
	 * Page numbers are plain ints with no range check; any value, including 0 or a negative
	 * number, is stored as given.
	 */
	private int CMSOriginalPageNo;
	private String CMSNewID;
	private int CMSNewPageNo;
	
	public int getSeq() {
		return Seq;
	}
	public void setSeq(int seq) {
		Seq = seq;
	}
	public int getDocTypeSeq() {
		return DocTypeSeq;
	}
	public void setDocTypeSeq(int docTypeSeq) {
		DocTypeSeq = docTypeSeq;
	}
	public String getIMInternalID() {
		return IMInternalID;
	}
	public void setIMInternalID(String iMInternalID) {
		IMInternalID = iMInternalID;
	}
	public String getApplicantType() {
		return ApplicantType;
	}
	public void setApplicantType(String applicantType) {
		ApplicantType = applicantType;
	}
	public String getCustomerID() {
		return CustomerID;
	}
	public void setCustomerID(String customerID) {
		CustomerID = customerID;
	}
	public String getCustomerIDType() {
		return CustomerIDType;
	}
	public void setCustomerIDType(String customerIDType) {
		CustomerIDType = customerIDType;
	}
	public String getCISNumber() {
		return CISNumber;
	}
	public void setCISNumber(String cISNumber) {
		CISNumber = cISNumber;
	}
	public String getFixedZoneFlag() {
		return FixedZoneFlag;
	}
	public void setFixedZoneFlag(String fixedZoneFlag) {
		FixedZoneFlag = fixedZoneFlag;
	}
	public String getDocumentFormat() {
		return DocumentFormat;
	}
	public void setDocumentFormat(String documentFormat) {
		DocumentFormat = documentFormat;
	}
	public String getDocumentSource() {
		return DocumentSource;
	}
	public void setDocumentSource(String documentSource) {
		DocumentSource = documentSource;
	}
	public String getDocContentType() {
		return DocContentType;
	}
	public void setDocContentType(String docContentType) {
		DocContentType = docContentType;
	}
	public String getCMSOriginalID() {
		return CMSOriginalID;
	}
	public void setCMSOriginalID(String cMSOriginalID) {
		CMSOriginalID = cMSOriginalID;
	}
	public int getCMSOriginalPageNo() {
		return CMSOriginalPageNo;
	}
	public void setCMSOriginalPageNo(int cMSOriginalPageNo) {
		CMSOriginalPageNo = cMSOriginalPageNo;
	}
	public String getCMSNewID() {
		return CMSNewID;
	}
	public void setCMSNewID(String cMSNewID) {
		CMSNewID = cMSNewID;
	}
	public int getCMSNewPageNo() {
		return CMSNewPageNo;
	}
	public void setCMSNewPageNo(int cMSNewPageNo) {
		CMSNewPageNo = cMSNewPageNo;
	}
	
}
