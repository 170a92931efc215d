/*
 * Combines the request head with a user-info body in one object. Each field stays null until its
 * setter is called.
 */
package com.renrotro.mengyue.http;

public class RequestUserInfoBean {
	private RequestBodyUserInfoBean body;

	private RequestHeadBean head;

	public RequestBodyUserInfoBean getBody() {
		return body;
	}

	public RequestHeadBean getHead() {
		return head;
	}

	public void setBody(RequestBodyUserInfoBean body) {
		this.body = body;
	}

	public void setHead(RequestHeadBean head) {
		this.head = head;
	}

}
