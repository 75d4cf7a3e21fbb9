/*
 * Carries one image-processing job: two QR values, a scan user, a transaction id, a TIFF file
 * reference, an int job type, a chronicle id, a priority, a source id, a QR apply type and a user
 * id. Each field has one plain accessor pair that stores and returns the value unchanged. toString
 * renders the fields from Qr1 through QRApplyType in declaration order.
 */
package com.belrano.im.rest.image.model;

import java.io.Serializable;

public class ImageProcessRequest implements Serializable,Cloneable {
	
	private String Qr1;
	private String Qr2;
	private String WebScanUser;
	private String TransactionId;
	private String TiffFile;
	/**
	 * JobType is the only primitive field, so it reads 0 when unset, while every String field
	 * reads null.
	 */
	private int JobType;
	private String DocumentChronicleID;
	private String Priority;
	private String SourceId;
	private String QRApplyType;
	private String userId;
	
	public String getQr1() {
		return Qr1;
	}
	/**
	 * Some setters write this.Field and others just Field; both forms assign the same capitalized
	 * field, because the lowercase parameter never shadows it.
	 */
	public void setQr1(String qr1) {
		this.Qr1 = qr1;
	}
	public String getQr2() {
		return Qr2;
	}
	public void setQr2(String qr2) {
		this.Qr2 = qr2;
	}
	public String getWebScanUser() {
		return WebScanUser;
	}
	public void setWebScanUser(String webScanUser) {
		this.WebScanUser = webScanUser;
	}
	public String getTransactionId() {
		return TransactionId;
	}
	public void setTransactionId(String transactionId) {
		TransactionId = transactionId;
	}
	public String getTiffFile() {
		return TiffFile;
	}
	public void setTiffFile(String tiffFile) {
		TiffFile = tiffFile;
	}
	public int getJobType() {
		return JobType;
	}
	public void setJobType(int jobType) {
		JobType = jobType;
	}
	public String getDocumentChronicleID() {
		return DocumentChronicleID;
	}
	public void setDocumentChronicleID(String documentChronicleID) {
		DocumentChronicleID = documentChronicleID;
	}
	public String getPriority() {
		return Priority;
	}
	public void setPriority(String priority) {
		Priority = priority;
	}
	public String getSourceId() {
		return SourceId;
	}
	public void setSourceId(String sourceId) {
		SourceId = sourceId;
	}
	public String getQRApplyType() {
		return QRApplyType;
	}
	public void setQRApplyType(String qRApplyType) {
		QRApplyType = qRApplyType;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * Output looks like "ImageProcessRequest [Qr1=a, Qr2=b, WebScanUser=u, TransactionId=t,
	 * TiffFile=f, JobType=0, DocumentChronicleID=c, Priority=p, SourceId=s, QRApplyType=q]".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ImageProcessRequest [Qr1=");
		builder.append(Qr1);
		builder.append(", Qr2=");
		builder.append(Qr2);
		builder.append(", WebScanUser=");
		builder.append(WebScanUser);
		builder.append(", TransactionId=");
		builder.append(TransactionId);
		builder.append(", TiffFile=");
		builder.append(TiffFile);
		builder.append(", JobType=");
		builder.append(JobType);
		builder.append(", DocumentChronicleID=");
		builder.append(DocumentChronicleID);
		builder.append(", Priority=");
		builder.append(Priority);
		builder.append(", SourceId=");
		builder.append(SourceId);
		builder.append(", QRApplyType=");
		builder.append(QRApplyType);
		builder.append("]");
		return builder.toString();
	}
}
