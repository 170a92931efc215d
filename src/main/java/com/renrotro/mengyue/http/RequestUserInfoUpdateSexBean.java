/*
 * Holds a sex-update body and the request head side by side. Each setter simply replaces the
 * stored reference, and null is accepted.
 */
package com.renrotro.mengyue.http;

public class RequestUserInfoUpdateSexBean {
	private RequestBodyUserInfoUpdateSexBean body;

	private RequestHeadBean head;

	public RequestBodyUserInfoUpdateSexBean getBody() {
		return body;
	}

	public RequestHeadBean getHead() {
		return head;
	}

	public void setBody(RequestBodyUserInfoUpdateSexBean body) {
		this.body = body;
	}

	public void setHead(RequestHeadBean head) {
		this.head = head;
	}

}
