/*
 * Pairs a version body with the common request head. Both references start null, and each setter
 * replaces its reference whole.
 */
package com.renrotro.mengyue.http;

public class RequestVersionBean {
	private RequestBodyVersionBean body;

	private RequestHeadBean head;

	public RequestBodyVersionBean getBody() {
		return body;
	}

	public RequestHeadBean getHead() {
		return head;
	}

	public void setBody(RequestBodyVersionBean body) {
		this.body = body;
	}

	public void setHead(RequestHeadBean head) {
		this.head = head;
	}

}
