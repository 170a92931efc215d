/*
 * Response for one diary: the DiaryBean, its creator as a UserBean, a further list of UserBean
 * entries, and the response head. All are plain references that stay null until set.
 */
package com.renrotro.mengyue.http;

import com.renrotro.mengyue.diary.model.DiaryBean;
import com.renrotro.mengyue.user.UserBean;

import java.util.List;

public class ResponseDiaryDetialBean {
	private UserBean creator;

	private DiaryBean diaryBean;

	private ResponseHeadBean head;

	/**
	 * A list of users held apart from creator; the name is singular although the field holds a
	 * List.
	 */
	private List<UserBean> userBean;

	public UserBean getCreator() {
		return creator;
	}

	public DiaryBean getDiaryBean() {
		return diaryBean;
	}

	public ResponseHeadBean getHead() {
		return head;
	}

	public List<UserBean> getUserBean() {
		return userBean;
	}

	public void setCreator(UserBean creator) {
		this.creator = creator;
	}

	public void setDiaryBean(DiaryBean diaryBean) {
		this.diaryBean = diaryBean;
	}

	public void setHead(ResponseHeadBean head) {
		this.head = head;
	}

	public void setUserBean(List<UserBean> userBean) {
		this.userBean = userBean;
	}

}
