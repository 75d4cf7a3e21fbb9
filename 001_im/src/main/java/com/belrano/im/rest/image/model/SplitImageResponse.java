/*
 * Extends ServiceResponse with an output path string and a list of SplitImage entries. The list
 * starts empty, not null, and getSplitImages returns that same list, so callers can fill it in
 * place.
 */
package com.belrano.im.rest.image.model;

import com.belrano.im.rest.common.model.ServiceResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SplitImageResponse extends ServiceResponse implements Serializable, Cloneable {
	private String imageOutputPath;
	private List<SplitImage> splitImages = new ArrayList<SplitImage>();
	
	public List<SplitImage> getSplitImages() {
		return splitImages;
	}
	public void setSplitImages(List<SplitImage> splitImages) {
		this.splitImages = splitImages;
	}
	public String getImageOutputPath() {
		return imageOutputPath;
	}
	public void setImageOutputPath(String imageOutputPath) {
		this.imageOutputPath = imageOutputPath;
	}
	
	
}
