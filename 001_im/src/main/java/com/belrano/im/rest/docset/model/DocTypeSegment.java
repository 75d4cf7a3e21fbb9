/*
 * Holds one document-type entry: code, group and follow-up remark strings, plus two lists, one of
 * DocumentSegment entries and one of FollowupReason codes. The constructor starts both lists
 * empty. The add methods append to a list and recreate it if a setter has set it to null. Getters
 * hand out the live lists.
 */
package com.belrano.im.rest.docset.model;

import java.util.ArrayList;

public class DocTypeSegment {

	private String DocTypeCode;
	private String DocTypeGroup;
	private String FollowUpRemark;
	private ArrayList<DocumentSegment> DocumentSegment;
	private ArrayList<FollowupReason> FollowupReason;
	
	
	public DocTypeSegment() {
		super();
		this.DocumentSegment	 = new ArrayList<DocumentSegment>();
		this.FollowupReason		 = new ArrayList<FollowupReason>();
	}
	
	public String getDocTypeCode() {
		return DocTypeCode;
	}
	public void setDocTypeCode(String docTypeCode) {
		DocTypeCode = docTypeCode;
	}
	public String getDocTypeGroup() {
		return DocTypeGroup;
	}
	public void setDocTypeGroup(String docTypeGroup) {
		DocTypeGroup = docTypeGroup;
	}
	public String getFollowUpRemark() {
		return FollowUpRemark;
	}
	public void setFollowUpRemark(String followUpRemark) {
		FollowUpRemark = followUpRemark;
	}
	public ArrayList<DocumentSegment> getDocumentSegment() {
		return DocumentSegment;
	}
	public void setDocumentSegment(ArrayList<DocumentSegment> documentSegment) {
		DocumentSegment = documentSegment;
	}
	/**
	 * Example: after setDocumentSegment(null), one call here leaves a new list of size 1.
	 * Duplicate entries are kept.
	 */
	public void addDocumentSegment(DocumentSegment documentSegment){
		if(DocumentSegment==null){
			DocumentSegment = new ArrayList<DocumentSegment>();
		}
		this.DocumentSegment.add(documentSegment);
	}
	public ArrayList<com.belrano.im.rest.docset.model.FollowupReason> getFollowupReason() {
		return FollowupReason;
	}
	/**
	 * Stores the given list itself, so later addFollowupReason calls append to the caller's list.
	 */
	public void setFollowupReason(
			ArrayList<com.belrano.im.rest.docset.model.FollowupReason> followupReason) {
		FollowupReason = followupReason;
	}
	public void addFollowupReason(FollowupReason followupReason){
		if(FollowupReason==null){
			FollowupReason = new ArrayList<FollowupReason>();
		}
		this.FollowupReason.add(followupReason);
	}
	
}
