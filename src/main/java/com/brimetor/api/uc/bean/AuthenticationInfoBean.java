/*
 * Maps a response with code, message, status and identifier fields through fastjson. Every field
 * is a String, so values that look numeric keep their text form.
 */
package com.brimetor.api.uc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AuthenticationInfoBean implements Serializable {
	@JSONField(name = "code")
	private String code;
	@JSONField(name = "gatherFaceUrl")
	private String gatherFaceUrl;
	@JSONField(name = "message")
	private String message;
	@JSONField(name = "orderNo")
	private String orderNo;
	@JSONField(name = "requestNo")
	private String requestNo;
	@JSONField(name = "status")
	private String status;

	public String getCode() {
		return this.code;
	}

	public String getGatherFaceUrl() {
		return this.gatherFaceUrl;
	}

	public String getMessage() {
		return this.message;
	}

	public String getOrderNo() {
		return this.orderNo;
	}

	public String getRequestNo() {
		return this.requestNo;
	}

	public String getStatus() {
		return this.status;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setGatherFaceUrl(String gatherFaceUrl) {
		this.gatherFaceUrl = gatherFaceUrl;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
