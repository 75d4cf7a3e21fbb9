/*
 * Plain serializable bean for per-page configuration: a page number, a doc type id and name, a
 * rotation, a rule key, an edit flag and audit fields. Every accessor reads or writes its field
 * directly. toString renders all eleven fields on one line.
 */
package com.belrano.im.app.common.model;

import java.io.Serializable;
import java.util.Date;

public class ConfigM implements Serializable, Cloneable{
	
	  /**
	   * Fields are package-private, so other classes in this package can read and assign them
	   * without going through the accessors.
	   */
	  String pkid;
	  /**
	   * Page number and rotation are stored as Strings, so nothing here parses them or checks them
	   * against a numeric range.
	   */
	  String pagenumber;
	  String doctypeid;
	  String doctypename;
	  String rotation;
	  String rulepkid;
	  /**
	   * editallow is a primitive int, so it reads 0 when never set, while the String and Date
	   * fields read null.
	   */
	  int editallow;
	  String createdby;
	  Date createddate;
	  String updatedby;
	  Date updateddate;
	  
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getPagenumber() {
		return pagenumber;
	}
	public void setPagenumber(String pagenumber) {
		this.pagenumber = pagenumber;
	}
	public String getDoctypeid() {
		return doctypeid;
	}
	public void setDoctypeid(String doctypeid) {
		this.doctypeid = doctypeid;
	}
	public String getDoctypename() {
		return doctypename;
	}
	public void setDoctypename(String doctypename) {
		this.doctypename = doctypename;
	}
	public String getRotation() {
		return rotation;
	}
	public void setRotation(String rotation) {
		this.rotation = rotation;
	}
	public String getRulepkid() {
		return rulepkid;
	}
	public void setRulepkid(String rulepkid) {
		this.rulepkid = rulepkid;
	}
	public int getEditallow() {
		return editallow;
	}
	public void setEditallow(int editallow) {
		this.editallow = editallow;
	}
	public String getCreatedby() {
		return createdby;
	}
	public void setCreatedby(String createdby) {
		this.createdby = createdby;
	}
	public Date getCreateddate() {
		return createddate;
	}
	public void setCreateddate(Date createddate) {
		this.createddate = createddate;
	}
	public String getUpdatedby() {
		return updatedby;
	}
	public void setUpdatedby(String updatedby) {
		this.updatedby = updatedby;
	}
	public Date getUpdateddate() {
		return updateddate;
	}
	public void setUpdateddate(Date updateddate) {
		this.updateddate = updateddate;
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// The leading newline makes each element start on its own line when a List of these is
		// printed, since the list's toString joins elements with ", ". Null fields print as the
		// text null.
		builder.append("\nConfigM [pkid=");
		builder.append(pkid);
		builder.append(", pagenumber=");
		builder.append(pagenumber);
		builder.append(", doctypeid=");
		builder.append(doctypeid);
		builder.append(", doctypename=");
		builder.append(doctypename);
		builder.append(", rotation=");
		builder.append(rotation);
		builder.append(", rulepkid=");
		builder.append(rulepkid);
		builder.append(", editallow=");
		builder.append(editallow);
		builder.append(", createdby=");
		builder.append(createdby);
		builder.append(", createddate=");
		builder.append(createddate);
		builder.append(", updatedby=");
		builder.append(updatedby);
		builder.append(", updateddate=");
		builder.append(updateddate);
		builder.append("]");
		return builder.toString();
	}
	
	
	
	
}
