/*
 * Keeps a path prefix and a path, and joins them on request.
 */
package com.belrano.im.common.image.model;

import java.io.Serializable;

public class PathFile implements Serializable, Cloneable {

	private String perfixPath;
	private String path;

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
	 * perfixPath followed by path, joined with no separator.
	 */
	public String getFullPath() {
		// For example, "/data/" and "a.jpg" give "/data/a.jpg", but "/data" gives "/dataa.jpg"; a
		// null part becomes the text "null".
		return perfixPath+path;
	}
}
