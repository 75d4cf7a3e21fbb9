/*
 * Serializable holder that exposes a text description through a getter and setter, next to a
 * BigDecimal jobstatus field.
 */
package com.belrano.im.app.valueList.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class ImStatusDataM implements Serializable, Cloneable{
	private String description;
	private BigDecimal jobstatus;
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
}
