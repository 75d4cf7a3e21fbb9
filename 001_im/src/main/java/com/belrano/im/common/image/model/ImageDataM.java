/*
 * Describes one image by imgId and imgPath, with cmsNewId kept as a String and cmsNewPageId as an
 * int.
 */
package com.belrano.im.common.image.model;

import java.io.Serializable;

public class ImageDataM implements Serializable, Cloneable {

	private String imgId;
	private String imgPath;
	private String cmsNewId;
	/**
	 * This is a primitive int, so an unset page id reads as 0.
	 */
	private int cmsNewPageId;

	public String getImgId() {
		return imgId;
	}
	public void setImgId(String imgId) {
		this.imgId = imgId;
	}
	public String getImgPath() {
		return imgPath;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public String getCmsNewId() {
		return cmsNewId;
	}
	public void setCmsNewId(String cmsNewId) {
		this.cmsNewId = cmsNewId;
	}
	public int getCmsNewPageId() {
		return cmsNewPageId;
	}
	public void setCmsNewPageId(int cmsNewPageId) {
		this.cmsNewPageId = cmsNewPageId;
	}
}
