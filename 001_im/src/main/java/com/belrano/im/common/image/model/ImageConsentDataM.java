/*
 * Groups an output file name, a branch number, a consent reference and a list of images into one
 * value.
 */
package com.belrano.im.common.image.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageConsentDataM implements Serializable, Cloneable {

	private String outputFile;
	/**
	 * Starts as an empty list, so getImages returns non-null until setImages is given null. The
	 * getter returns this live list, and the setter stores the caller's list without copying it.
	 */
	private List<ImageDataM> images = new ArrayList<ImageDataM>();
	private String branchNo;
	private String consentRefNo;

	public String getOutputFile() {
		return outputFile;
	}
	public void setOutputFile(String outputFile) {
		this.outputFile = outputFile;
	}
	public List<ImageDataM> getImages() {
		return images;
	}
	public void setImages(List<ImageDataM> images) {
		this.images = images;
	}
	public String getBranchNo() {
		return branchNo;
	}
	public void setBranchNo(String branchNo) {
		this.branchNo = branchNo;
	}
	public String getConsentRefNo() {
		return consentRefNo;
	}
	public void setConsentRefNo(String consentRefNo) {
		this.consentRefNo = consentRefNo;
	}
}
