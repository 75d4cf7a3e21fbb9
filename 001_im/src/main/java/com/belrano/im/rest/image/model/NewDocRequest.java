/*
 * Carries a qr2 value and a list of document type strings. The list starts empty, not null, and
 * getDocTypes returns that same list, so callers can add to it in place.
 */
package com.belrano.im.rest.image.model;

import java.io.Serializable;
import java.util.ArrayList;

public class NewDocRequest implements Serializable,Cloneable {
	
	private String qr2;
	private ArrayList<String> docTypes = new ArrayList<String>();
	public String getQr2() {
		return qr2;
	}
	public void setQr2(String qr2) {
		this.qr2 = qr2;
	}
	public ArrayList<String> getDocTypes() {
		return docTypes;
	}
	public void setDocTypes(ArrayList<String> docTypes) {
		this.docTypes = docTypes;
	}
	
	
}
