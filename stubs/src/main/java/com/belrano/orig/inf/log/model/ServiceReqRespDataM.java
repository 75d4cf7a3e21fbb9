package com.belrano.orig.inf.log.model;

import java.io.Serializable;

/**
 * Stand-in for the framework's service log bean: one request or response (reqResp is "REQ" or
 * "RESP") of a named service, with its content.
 */
public class ServiceReqRespDataM implements Serializable, Cloneable {

	private String serviceName;
	private String reqResp;
	private String content;

	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	public String getReqResp() {
		return reqResp;
	}
	public void setReqResp(String reqResp) {
		this.reqResp = reqResp;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
