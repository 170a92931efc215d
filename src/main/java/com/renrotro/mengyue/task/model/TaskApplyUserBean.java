/*
 * Pairs a user with a time string for one task application; it is a plain holder with no checks,
 * and both fields start as null.
 */
package com.renrotro.mengyue.task.model;

import com.renrotro.mengyue.user.UserBean;

public class TaskApplyUserBean {
	private String time;
	private UserBean user;// 对方用户对象

	public String getTime() {
		return time;
	}

	public UserBean getUser() {
		return user;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUser(UserBean user) {
		this.user = user;
	}

}
