/*
 * Response to adding a task: the response head, plus the new task's id as a String in task_id.
 */
package com.renrotro.mengyue.http;

public class ResponseTaskAddBean {
	private ResponseHeadBean head;

	private String task_id;

	public ResponseHeadBean getHead() {
		return head;
	}

	public String getTask_id() {
		return task_id;
	}

	public void setHead(ResponseHeadBean head) {
		this.head = head;
	}

	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}

}
