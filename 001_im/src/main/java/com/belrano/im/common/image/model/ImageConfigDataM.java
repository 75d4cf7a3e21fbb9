/*
 * Mutable, serializable holder for per-page settings: an int page number, which reads 0 until set,
 * and three strings for docTypeId, rotation and editallow, each null until its setter is called.
 */
package com.belrano.im.common.image.model;

import java.io.Serializable;

public class ImageConfigDataM implements Serializable, Cloneable{
	
	private int pageNo;
	private String docTypeId;
	private String rotation;
	private String editallow;
	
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
	public String getRotation() {
		return rotation;
	}
	public void setRotation(String rotation) {
		this.rotation = rotation;
	}
	public String getEditallow() {
		return editallow;
	}
	public void setEditallow(String editallow) {
		this.editallow = editallow;
	}
	
	
	
}
