/*
 * Bean for one job record: its own key, application and transaction ids, eighteen generic string
 * parameters and audit fields. It has one plain getter and setter per field, with no validation
 * and no defaults beyond Java's nulls.
 */
package com.belrano.im.app.common.model;

import java.io.Serializable;
import java.sql.Timestamp;

public class ImJobM implements Serializable, Cloneable {

	/**
	 * pkId, applicationId and transactionId are all strings; nothing here ties them to one
	 * another.
	 */
	private String pkId;
	/**
	 * ImRuleM has an applicationId too, but nothing in this class links a job to a rule.
	 */
	private String applicationId;
	private String transactionId;
	/**
	 * param1 to param18 are untyped string slots, and this class gives none of them a meaning,
	 * format or required order. Whatever code fills them and whatever code reads them must agree
	 * on each slot.
	 */
	private String param1;
	private String param2;
	private String param3;
	private String param4;
	private String param5;
	private String param6;
	private String param7;
	private String param8;
	private String param9;
	/**
	 * The slot names run without gaps from param1 to param18. Nothing indexes them, so adding a
	 * slot means a new field plus its own getter and setter.
	 */
	private String param10;
	private String param11;
	private String param12;
	private String param13;
	private String param14;
	private String param15;
	private String param16;
	private String param17;
	private String param18;
	private String createBy;
	/**
	 * The audit dates here are java.sql.Timestamp, while ImRuleM uses java.util.Date. Copying a
	 * rule date into a job therefore needs a conversion such as new Timestamp(date.getTime()).
	 */
	private Timestamp createDate;
	private String updateBy;
	private Timestamp updateDate;

	public String getPkId() {
		return pkId;
	}
	public void setPkId(String pkId) {
		this.pkId = pkId;
	}
	public String getApplicationId() {
		return applicationId;
	}
	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}
	public String getTransactionId() {
		return transactionId;
	}
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	public String getParam1() {
		return param1;
	}
	public void setParam1(String param1) {
		this.param1 = param1;
	}
	public String getParam2() {
		return param2;
	}
	public void setParam2(String param2) {
		this.param2 = param2;
	}
	public String getParam3() {
		return param3;
	}
	public void setParam3(String param3) {
		this.param3 = param3;
	}
	public String getParam4() {
		return param4;
	}
	public void setParam4(String param4) {
		this.param4 = param4;
	}
	public String getParam5() {
		return param5;
	}
	public void setParam5(String param5) {
		this.param5 = param5;
	}
	public String getParam6() {
		return param6;
	}
	public void setParam6(String param6) {
		this.param6 = param6;
	}
	public String getParam7() {
		return param7;
	}
	public void setParam7(String param7) {
		this.param7 = param7;
	}
	public String getParam8() {
		return param8;
	}
	public void setParam8(String param8) {
		this.param8 = param8;
	}
	public String getParam9() {
		return param9;
	}
	public void setParam9(String param9) {
		this.param9 = param9;
	}
	public String getParam10() {
		return param10;
	}
	public void setParam10(String param10) {
		this.param10 = param10;
	}
	public String getParam11() {
		return param11;
	}
	public void setParam11(String param11) {
		this.param11 = param11;
	}
	public String getParam12() {
		return param12;
	}
	public void setParam12(String param12) {
		this.param12 = param12;
	}
	public String getParam13() {
		return param13;
	}
	public void setParam13(String param13) {
		this.param13 = param13;
	}
	public String getParam14() {
		return param14;
	}
	public void setParam14(String param14) {
		this.param14 = param14;
	}
	public String getParam15() {
		return param15;
	}
	public void setParam15(String param15) {
		this.param15 = param15;
	}
	public String getParam16() {
		return param16;
	}
	public void setParam16(String param16) {
		this.param16 = param16;
	}
	public String getParam17() {
		return param17;
	}
	public void setParam17(String param17) {
		this.param17 = param17;
	}
	public String getParam18() {
		return param18;
	}
	public void setParam18(String param18) {
		this.param18 = param18;
	}
	public String getCreateBy() {
		return createBy;
	}
	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}
	/**
	 * Returns the stored Timestamp itself, so calling setTime on the result changes this job.
	 */
	public Timestamp getCreateDate() {
		return createDate;
	}
	/**
	 * Stores the caller's Timestamp without copying it, so later changes by the caller show
	 * through here.
	 */
	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}
	public String getUpdateBy() {
		return updateBy;
	}
	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}
	public Timestamp getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(Timestamp updateDate) {
		this.updateDate = updateDate;
	}
}
