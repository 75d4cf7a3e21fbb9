/*
 * Describes one image produced by a split: file names for the image and its thumbnail, a path
 * stored as a prefix and a relative part, a document type id, a classification text, a page number
 * and a sequence number. The derived getters join these strings by plain concatenation and add no
 * separator, so each path part must already end with one.
 */
package com.belrano.im.rest.image.model;

import java.io.Serializable;

public class SplitImage implements Serializable, Cloneable {
	
	private String imageFileName;
	private String imageThumbFileName;
	
	private String perfixPath;
	private String path;
	
	private String docTypeId;
	private String classification;
	
	private int pageNo;
	private int seq;
	
	public String getImageFileName() {
		return imageFileName;
	}
	public void setImageFileName(String imageFileName) {
		this.imageFileName = imageFileName;
	}
	public String getImageThumbFileName() {
		return imageThumbFileName;
	}
	public void setImageThumbFileName(String imageThumbFileName) {
		this.imageThumbFileName = imageThumbFileName;
	}
	public String getPerfixPath() {
		return perfixPath;
	}
	public void setPerfixPath(String perfixPath) {
		this.perfixPath = perfixPath;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	/**
	 * Returns perfixPath followed by path; for example "/data/" and "tx1/" give "/data/tx1/". A
	 * null part shows up as the text "null" in the result.
	 */
	public String getFullPath() {
		return perfixPath+path;
	}
	/**
	 * Returns the full path plus the image name, for example "/data/tx1/p1.jpg". getPathImageFile
	 * below leaves out the prefix and gives "tx1/p1.jpg".
	 */
	public String getImageFile() {
		return getFullPath()+getImageFileName();
	}
	public String getPathImageFile() {
		return getPath()+getImageFileName();
	}
	/**
	 * These two thumbnail variants follow the same rule: getPathThumbFile joins only the relative
	 * path with the thumbnail name, and getThumbFile also puts perfixPath in front.
	 */
	public String getPathThumbFile() {
		return getPath()+getImageThumbFileName();
	}
	public String getThumbFile() {
		return getFullPath()+getImageThumbFileName();
	}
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
	public String getClassification() {
		return classification;
	}
	public void setClassification(String classification) {
		this.classification = classification;
	}
	public int getSeq() {
		return seq;
	}
	public void setSeq(int seq) {
		this.seq = seq;
	}
	
}
