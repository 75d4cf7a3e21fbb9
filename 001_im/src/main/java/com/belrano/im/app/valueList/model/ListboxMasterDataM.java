/*
 * Serializable bean for one listbox choice row: listbox, field and choice ids, displayName and
 * enDisplayName, sixteen numbered systemId slots, ten numbered mapping slots, an eafId, an active
 * status, a sequence, a remark and audit fields. Every field is a String, including the dates and
 * seq. Values therefore pass through as text, with no parsing, ordering or validation in this
 * class. Each field has a plain getter and setter pair.
 */
package com.belrano.im.app.valueList.model;

import java.io.Serializable;

public class ListboxMasterDataM implements Serializable, Cloneable{
	/**
	 * listboxId, fieldId and choiceId are plain Strings. Nothing here requires them to be set,
	 * non-empty or unique.
	 */
	private String listboxId;
	private String fieldId;
	private String choiceId;
	private String displayName;
	private String enDisplayName;
	/**
	 * createDate and updateDate hold text in whatever format the caller supplies. Comparing them
	 * as Strings orders them character by character, not by time.
	 */
	private String createDate;
	private String createBy;
	private String updateBy;
	private String updateDate;
	/**
	 * systemId1 to systemId16 are independent slots. Nothing in this class gives a slot number a
	 * meaning, so callers choose a slot by its accessor name.
	 */
	private String systemId1;
	private String systemId2;
	private String systemId3;
	private String systemId4;
	private String systemId5;
	private String systemId6;
	private String systemId7;
	private String systemId8;
	private String systemId9;
	private String systemId10;
	private String systemId11;
	private String systemId12;
	private String systemId13;
	private String systemId14;
	private String systemId15;
	private String systemId16;
	/**
	 * activeStatus is free text, and no allowed values are checked here.
	 */
	private String activeStatus;
	private String eafId;
	/**
	 * seq is a String, so sorting on it compares text. For example "10" sorts before "9" unless
	 * callers pad or parse the value.
	 */
	private String seq;
	/**
	 * mapping1 to mapping10 follow the same pattern as the systemId slots: ten unrelated String
	 * fields, each with one getter and setter.
	 */
	private String mapping1;
	private String mapping2;
	private String mapping3;
	private String mapping4;
	private String mapping5;
	private String mapping6;
	private String mapping7;
	private String mapping8;
	private String mapping9;
	private String mapping10;
	private String remark;
	
	
	/**
	 * Getters return the stored reference and setters assign it. No copy is needed because every
	 * value is an immutable String.
	 */
	public String getListboxId() {
		return listboxId;
	}
	public void setListboxId(String listboxId) {
		this.listboxId = listboxId;
	}
	public String getFieldId() {
		return fieldId;
	}
	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}
	public String getChoiceId() {
		return choiceId;
	}
	public void setChoiceId(String choiceId) {
		this.choiceId = choiceId;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getEnDisplayName() {
		return enDisplayName;
	}
	/**
	 * The parameter name differs in case from the field, but the assignment goes through this and
	 * targets enDisplayName, so the setter behaves like the others.
	 */
	public void setEnDisplayName(String enDisplayNAme) {
		this.enDisplayName = enDisplayNAme;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getCreateBy() {
		return createBy;
	}
	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}
	public String getUpdateBy() {
		return updateBy;
	}
	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}
	public String getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	public String getSystemId1() {
		return systemId1;
	}
	public void setSystemId1(String systemId1) {
		this.systemId1 = systemId1;
	}
	public String getSystemId2() {
		return systemId2;
	}
	public void setSystemId2(String systemId2) {
		this.systemId2 = systemId2;
	}
	public String getSystemId3() {
		return systemId3;
	}
	public void setSystemId3(String systemId3) {
		this.systemId3 = systemId3;
	}
	public String getSystemId4() {
		return systemId4;
	}
	public void setSystemId4(String systemId4) {
		this.systemId4 = systemId4;
	}
	public String getSystemId5() {
		return systemId5;
	}
	public void setSystemId5(String systemId5) {
		this.systemId5 = systemId5;
	}
	public String getSystemId6() {
		return systemId6;
	}
	public void setSystemId6(String systemId6) {
		this.systemId6 = systemId6;
	}
	public String getSystemId7() {
		return systemId7;
	}
	public void setSystemId7(String systemId7) {
		this.systemId7 = systemId7;
	}
	public String getSystemId8() {
		return systemId8;
	}
	public void setSystemId8(String systemId8) {
		this.systemId8 = systemId8;
	}
	public String getSystemId9() {
		return systemId9;
	}
	public void setSystemId9(String systemId9) {
		this.systemId9 = systemId9;
	}
	public String getSystemId10() {
		return systemId10;
	}
	public void setSystemId10(String systemId10) {
		this.systemId10 = systemId10;
	}
	public String getSystemId11() {
		return systemId11;
	}
	public void setSystemId11(String systemId11) {
		this.systemId11 = systemId11;
	}
	public String getSystemId12() {
		return systemId12;
	}
	public void setSystemId12(String systemId12) {
		this.systemId12 = systemId12;
	}
	public String getSystemId13() {
		return systemId13;
	}
	public void setSystemId13(String systemId13) {
		this.systemId13 = systemId13;
	}
	public String getSystemId14() {
		return systemId14;
	}
	public void setSystemId14(String systemId14) {
		this.systemId14 = systemId14;
	}
	public String getSystemId15() {
		return systemId15;
	}
	public void setSystemId15(String systemId15) {
		this.systemId15 = systemId15;
	}
	public String getSystemId16() {
		return systemId16;
	}
	public void setSystemId16(String systemId16) {
		this.systemId16 = systemId16;
	}
	public String getActiveStatus() {
		return activeStatus;
	}
	public void setActiveStatus(String activeStatus) {
		this.activeStatus = activeStatus;
	}
	public String getEafId() {
		return eafId;
	}
	public void setEafId(String eafId) {
		this.eafId = eafId;
	}
	public String getSeq() {
		return seq;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public String getMapping1() {
		return mapping1;
	}
	public void setMapping1(String mapping1) {
		this.mapping1 = mapping1;
	}
	public String getMapping2() {
		return mapping2;
	}
	public void setMapping2(String mapping2) {
		this.mapping2 = mapping2;
	}
	public String getMapping3() {
		return mapping3;
	}
	public void setMapping3(String mapping3) {
		this.mapping3 = mapping3;
	}
	public String getMapping4() {
		return mapping4;
	}
	public void setMapping4(String mapping4) {
		this.mapping4 = mapping4;
	}
	public String getMapping5() {
		return mapping5;
	}
	public void setMapping5(String mapping5) {
		this.mapping5 = mapping5;
	}
	public String getMapping6() {
		return mapping6;
	}
	public void setMapping6(String mapping6) {
		this.mapping6 = mapping6;
	}
	public String getMapping7() {
		return mapping7;
	}
	public void setMapping7(String mapping7) {
		this.mapping7 = mapping7;
	}
	public String getMapping8() {
		return mapping8;
	}
	public void setMapping8(String mapping8) {
		this.mapping8 = mapping8;
	}
	public String getMapping9() {
		return mapping9;
	}
	public void setMapping9(String mapping9) {
		this.mapping9 = mapping9;
	}
	/**
	 * Last of the numbered mapping slots. There is no indexed access, so adding a slot means
	 * adding a new field and its own getter and setter.
	 */
	public String getMapping10() {
		return mapping10;
	}
	public void setMapping10(String mapping10) {
		this.mapping10 = mapping10;
	}
	/**
	 * Like every field in this class, remark stays null until set, and the getter returns it
	 * unchanged.
	 */
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
