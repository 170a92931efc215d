/*
 * Pairs the response head with a list of diary comments, kept in the field CommentBean.
 */
package com.renrotro.mengyue.http;

import com.renrotro.mengyue.diary.model.DiaryCommentBean;

import java.util.List;

public class ResponseDiaryCommentBean {

	private List<DiaryCommentBean> CommentBean;

	private ResponseHeadBean head;

	
	
	public List<DiaryCommentBean> getCommentBean() {
		return CommentBean;
	}

	public ResponseHeadBean getHead() {
		return head;
	}

	public void setCommentBean(List<DiaryCommentBean> commentBean) {
		// No this is needed here, because the parameter commentBean differs from the field
		// CommentBean in the case of its first letter.
		CommentBean = commentBean;
	}

	public void setHead(ResponseHeadBean head) {
		this.head = head;
	}

}
