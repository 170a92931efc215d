/*
 * Carries community diary entries under diaries, together with the response head. The list is kept
 * by reference, so changes made through the list from getDiaries also change this object.
 */
package com.renrotro.mengyue.http;

import com.renrotro.mengyue.community.model.CommunityDiaryBean;

import java.util.List;

public class ResponseCommunityDiaryBean {
	private List<CommunityDiaryBean> diaries;

	private ResponseHeadBean head;

	public List<CommunityDiaryBean> getDiaries() {
		return diaries;
	}

	public ResponseHeadBean getHead() {
		return head;
	}

	public void setDiaries(List<CommunityDiaryBean> diaries) {
		this.diaries = diaries;
	}

	public void setHead(ResponseHeadBean head) {
		this.head = head;
	}
	
}
