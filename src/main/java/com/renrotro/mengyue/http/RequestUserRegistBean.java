/*
 * Holds just a registration body, with no request head. The body stays null until set.
 */
package com.renrotro.mengyue.http;

public class RequestUserRegistBean {
	private RequestBodyUserRegistBean body;

	public RequestBodyUserRegistBean getBody() {
		return body;
	}

	public void setBody(RequestBodyUserRegistBean body) {
		this.body = body;
	}

}
