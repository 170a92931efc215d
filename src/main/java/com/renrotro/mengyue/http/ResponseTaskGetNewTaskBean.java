/*
 * Describes a new task: its id string in task_id, an int task_type, a UserBean, and the response
 * head.
 */
package com.renrotro.mengyue.http;

import com.renrotro.mengyue.user.UserBean;

public class ResponseTaskGetNewTaskBean {
	private ResponseHeadBean head;

	private String task_id;

	/**
	 * task_type is a primitive int, so it reads 0 until set, whereas the other fields read null.
	 */
	private int task_type;

	private UserBean user;

	public ResponseHeadBean getHead() {
		return head;
	}

	public String getTask_id() {
		return task_id;
	}

	public int getTask_type() {
		return task_type;
	}

	public UserBean getUser() {
		return user;
	}

	public void setHead(ResponseHeadBean head) {
		this.head = head;
	}

	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}

	public void setTask_type(int task_type) {
		this.task_type = task_type;
	}

	public void setUser(UserBean user) {
		this.user = user;
	}

}
