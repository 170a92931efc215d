/*
 * Response for a user's info: a UserBean, one DiaryBean and the response head. The diary field is
 * a single reference, so this response carries only one diary.
 */
package com.renrotro.mengyue.http;

import com.renrotro.mengyue.diary.model.DiaryBean;
import com.renrotro.mengyue.user.UserBean;

public class ResponseUserInfoBean {
	private DiaryBean diary;

	private ResponseHeadBean head;

	private UserBean user;

	public DiaryBean getDiary() {
		return diary;
	}

	public ResponseHeadBean getHead() {
		return head;
	}

	public UserBean getUser() {
		return user;
	}

	public void setDiary(DiaryBean diary) {
		this.diary = diary;
	}

	public void setHead(ResponseHeadBean head) {
		this.head = head;
	}

	public void setUser(UserBean user) {
		this.user = user;
	}

}
