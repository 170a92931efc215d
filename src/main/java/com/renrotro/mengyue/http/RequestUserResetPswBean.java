/*
 * Holds only a body of type RequestBodyUserRetPswBean, with no head field.
 */
package com.renrotro.mengyue.http;

public class RequestUserResetPswBean {
	private RequestBodyUserRetPswBean body;

	public RequestBodyUserRetPswBean getBody() {
		return body;
	}

	public void setBody(RequestBodyUserRetPswBean body) {
		this.body = body;
	}

}
