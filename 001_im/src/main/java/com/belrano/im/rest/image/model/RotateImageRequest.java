/*
 * Carries one int angle, which defaults to 0, and a list of RotateImage entries. The list starts
 * empty, and add appends to whichever list is current, so add throws NullPointerException after
 * setRotateImages(null).
 */
package com.belrano.im.rest.image.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RotateImageRequest implements Serializable,Cloneable{
	
	private int angle;
	private List<RotateImage> rotateImages = new ArrayList<RotateImage>();
	
	public List<RotateImage> getRotateImages() {
		return rotateImages;
	}
	public void setRotateImages(List<RotateImage> rotateImages) {
		this.rotateImages = rotateImages;
	}
	public void add(RotateImage rotateImage) {
		this.rotateImages.add(rotateImage);
	}
	public int getAngle() {
		return angle;
	}
	public void setAngle(int angle) {
		this.angle = angle;
	}
}
