/*
 * Carries the inputs for a split: two QR values, a transaction id, a list of image paths and two
 * text flags, each with plain accessors.
 */
package com.belrano.im.rest.image.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SplitImageRequest implements Serializable,Cloneable {
	private String qr1;
	private String qr2;
	private String transactionId;
	/**
	 * Starts as an empty list; add appends to whichever list is current, so add throws
	 * NullPointerException after setImgPaths(null).
	 */
	private ArrayList<String> imgPaths = new ArrayList<String>();
	/**
	 * Both flags start as "N", so a request whose flags are never set reads "N" rather than null;
	 * a setter call can still replace either one with null.
	 */
	private String rotateFlag = "N";
	private String classifyFlag = "N";
	
	public String getQr2() {
		return qr2;
	}
	public void setQr2(String qr2) {
		this.qr2 = qr2;
	}
	public String getTransactionId() {
		return transactionId;
	}
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	public ArrayList<String> getImgPaths() {
		return imgPaths;
	}
	public void setImgPaths(ArrayList<String> imgPaths) {
		this.imgPaths = imgPaths;
	}
	public void add(String path) {
		this.imgPaths.add(path);
	}
	public String getRotateFlag() {
		return rotateFlag;
	}
	public void setRotateFlag(String rotateFlag) {
		this.rotateFlag = rotateFlag;
	}
	public String getQr1() {
		return qr1;
	}
	public void setQr1(String qr1) {
		this.qr1 = qr1;
	}
	public String getClassifyFlag() {
		return classifyFlag;
	}
	public void setClassifyFlag(String classifyFlag) {
		this.classifyFlag = classifyFlag;
	}
	
	
}
