/*
 * Pairs the shared RequestHeadBean with a task-list body. Both are plain references that stay null
 * until their setters run.
 */
package com.renrotro.mengyue.http;

public class RequestTaskListBean {
	private RequestBodyTaskListBean body;

	private RequestHeadBean head;

	public RequestBodyTaskListBean getBody() {
		return body;
	}

	public RequestHeadBean getHead() {
		return head;
	}

	public void setBody(RequestBodyTaskListBean body) {
		this.body = body;
	}

	public void setHead(RequestHeadBean head) {
		this.head = head;
	}

}
