/*
 * Carries a list of TaskCommentBean entries under comments, plus the response head. getComments
 * returns the very list that was set, not a copy.
 */
package com.renrotro.mengyue.http;

import com.renrotro.mengyue.task.model.TaskCommentBean;

import java.util.List;

public class ResponseTaskCommentsBean {
	private List<TaskCommentBean> comments;

	private ResponseHeadBean head;

	public List<TaskCommentBean> getComments() {
		return comments;
	}

	public ResponseHeadBean getHead() {
		return head;
	}

	public void setComments(List<TaskCommentBean> comments) {
		this.comments = comments;
	}

	public void setHead(ResponseHeadBean head) {
		this.head = head;
	}

}
