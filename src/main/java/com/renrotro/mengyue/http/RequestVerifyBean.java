/*
 * Wraps a single verify body with no head. The body stays null until setBody runs.
 */
package com.renrotro.mengyue.http;

public class RequestVerifyBean {
	private RequestBodyVerifyBean body;

	public RequestBodyVerifyBean getBody() {
		return body;
	}

	public void setBody(RequestBodyVerifyBean body) {
		this.body = body;
	}

}
