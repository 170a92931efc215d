/*
 * Groups a user-info update body with the request head, so one object holds both parts. Nothing is
 * validated or copied when a value is set.
 */
package com.renrotro.mengyue.http;

public class RequestUserInfoUpdateBean {
	private RequestBodyUserInfoUpdateBean body;

	private RequestHeadBean head;

	public RequestBodyUserInfoUpdateBean getBody() {
		return body;
	}

	public RequestHeadBean getHead() {
		return head;
	}

	public void setBody(RequestBodyUserInfoUpdateBean body) {
		this.body = body;
	}

	public void setHead(RequestHeadBean head) {
		this.head = head;
	}

}
