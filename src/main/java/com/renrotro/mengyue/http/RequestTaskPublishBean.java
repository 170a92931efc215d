/*
 * Wraps a task-publish body together with the common request head. The accessors store and return
 * the same references, without copying or checks.
 */
package com.renrotro.mengyue.http;

public class RequestTaskPublishBean {
	private RequestBodyTaskPublishBean body;

	private RequestHeadBean head;

	public RequestBodyTaskPublishBean getBody() {
		return body;
	}

	public RequestHeadBean getHead() {
		return head;
	}

	public void setBody(RequestBodyTaskPublishBean body) {
		this.body = body;
	}

	public void setHead(RequestHeadBean head) {
		this.head = head;
	}

}
