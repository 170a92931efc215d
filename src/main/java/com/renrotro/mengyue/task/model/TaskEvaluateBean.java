/*
 * Holds one evaluation: a text description, an int level, an int exception value and the user it
 * concerns, with plain accessors and no checks.
 */
package com.renrotro.mengyue.task.model;

import com.renrotro.mengyue.user.UserBean;

public class TaskEvaluateBean {

	private String description;
	private int exception;
	/**
	 * A new bean's default of 0 equals TaskUtil.EVALUATE_LEVEL_GOOD, so an unset level cannot be
	 * told apart from a good one.
	 */
	private int level;
	private UserBean user;

	public String getDescription() {
		return description;
	}

	public int getException() {
		return exception;
	}

	public int getLevel() {
		return level;
	}

	public UserBean getUser() {
		return user;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setException(int exception) {
		this.exception = exception;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setUser(UserBean user) {
		this.user = user;
	}

}
