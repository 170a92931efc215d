/*
 * Holds a list of DiaryBean entries under diaries, plus the response head. The getters return the
 * stored references unchanged, and null when never set.
 */
package com.renrotro.mengyue.http;

import com.renrotro.mengyue.diary.model.DiaryBean;

import java.util.List;

public class ResponseDiaryListBean {
	private List<DiaryBean> diaries;

	private ResponseHeadBean head;

	public List<DiaryBean> getDiaries() {
		return diaries;
	}

	public ResponseHeadBean getHead() {
		return head;
	}

	public void setDiaries(List<DiaryBean> diaries) {
		this.diaries = diaries;
	}

	public void setHead(ResponseHeadBean head) {
		this.head = head;
	}

}
