/*
 * Wraps only a login body. Unlike the requests that carry a head, it has no head field.
 */
package com.renrotro.mengyue.http;

public class RequestUserLoginBean {
	private RequestBodyUserLoginBean body;

	public RequestBodyUserLoginBean getBody() {
		return body;
	}

	public void setBody(RequestBodyUserLoginBean body) {
		this.body = body;
	}

}
