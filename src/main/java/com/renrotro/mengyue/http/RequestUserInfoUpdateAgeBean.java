/*
 * Carries an age-update body next to the request head. Each getter returns whatever reference its
 * matching setter last stored, and null if it was never set.
 */
package com.renrotro.mengyue.http;

public class RequestUserInfoUpdateAgeBean {
	private RequestBodyUserInfoUpdateAgeBean body;

	private RequestHeadBean head;

	public RequestBodyUserInfoUpdateAgeBean getBody() {
		return body;
	}

	public RequestHeadBean getHead() {
		return head;
	}

	public void setBody(RequestBodyUserInfoUpdateAgeBean body) {
		this.body = body;
	}

	public void setHead(RequestHeadBean head) {
		this.head = head;
	}

}
