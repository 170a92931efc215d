/*
 * Response for one task: the TaskBean, a UserBean, a list of Integer values in next_action, and
 * the response head. All of them are stored and returned unchanged.
 */
package com.renrotro.mengyue.http;

import com.renrotro.mengyue.task.model.TaskBean;
import com.renrotro.mengyue.user.UserBean;

import java.util.List;

public class ResponseTaskDetailBean {
	private ResponseHeadBean head;

	/**
	 * The elements are boxed Integers, so unboxing a null element to int throws a
	 * NullPointerException.
	 */
	private List<Integer> next_action;

	private TaskBean task;

	private UserBean user;

	public ResponseHeadBean getHead() {
		return head;
	}

	public List<Integer> getNext_action() {
		return next_action;
	}

	public TaskBean getTask() {
		return task;
	}

	public UserBean getUser() {
		return user;
	}

	public void setHead(ResponseHeadBean head) {
		this.head = head;
	}

	public void setNext_action(List<Integer> next_action) {
		this.next_action = next_action;
	}

	public void setTask(TaskBean task) {
		this.task = task;
	}

	public void setUser(UserBean user) {
		this.user = user;
	}

}
