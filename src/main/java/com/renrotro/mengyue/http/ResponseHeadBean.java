/*
 * Status part used by the response beans: a ret string and a reason string, both nullable and
 * unchecked, in a class marked Serializable.
 */
package com.renrotro.mengyue.http;

import java.io.Serializable;

public class ResponseHeadBean implements Serializable {
	private String reason;

	private String ret;

	public String getReason() {
		return reason;
	}

	public String getRet() {
		return ret;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

}
