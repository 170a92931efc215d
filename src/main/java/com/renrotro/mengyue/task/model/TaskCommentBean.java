package com.renrotro.mengyue.task.model;

import com.renrotro.mengyue.user.UserBean;

/**
 * One reply on a task, built by hand from the task/getreply replies; all fields stay null until
 * set.
 */
public class TaskCommentBean {
	private UserBean user;// 评论者
	/**
	 * A plain holder with no checks. time and content are kept exactly as set.
	 */
	private String time;
	private String content;

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

	public UserBean getUser() {
		return user;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUser(UserBean user) {
		this.user = user;
	}

}
