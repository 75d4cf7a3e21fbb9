/*
 * Carries one page's classification result: a page number, a document type id and two string
 * flags, editallow and receive, with plain accessors and a text form built by toString.
 */
package com.belrano.im.rest.image.model;

import java.io.Serializable;

public class ImageClassifyDataM implements Serializable,Cloneable{
	/**
	 * Because pageNo is a primitive int, it reads 0 until set rather than null.
	 */
	private int pageNo;
	private String docTypeId;
	private String editallow;
	private String receive;
	
	public int getPageNo() {
		return pageNo;
	}
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public String getDocTypeId() {
		return docTypeId;
	}
	public void setDocTypeId(String docTypeId) {
		this.docTypeId = docTypeId;
	}
	public String getEditallow() {
		return editallow;
	}
	public void setEditallow(String editallow) {
		this.editallow = editallow;
	}
	public String getReceive() {
		return receive;
	}
	public void setReceive(String receive) {
		this.receive = receive;
	}
	/**
	 * Builds text such as "ImageClassifyDataM [pageNo=3, docTypeId=A1, editallow=Y, receive=N]"; a
	 * null string field is written as "null".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ImageClassifyDataM [pageNo=");
		builder.append(pageNo);
		builder.append(", docTypeId=");
		builder.append(docTypeId);
		builder.append(", editallow=");
		builder.append(editallow);
		builder.append(", receive=");
		builder.append(receive);
		builder.append("]");
		return builder.toString();
	}
}
