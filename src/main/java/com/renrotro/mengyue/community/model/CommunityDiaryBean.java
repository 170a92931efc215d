/*
 * Carries one community feed entry: a diary post, its author's profile, the post's comments and
 * the distance to the current user, as one Serializable object so it can be put into an Intent or
 * Bundle.
 */
package com.renrotro.mengyue.community.model;

import com.renrotro.mengyue.diary.model.DiaryBean;
import com.renrotro.mengyue.diary.model.DiaryCommentBean;
import com.renrotro.mengyue.user.UserBean;

import java.io.Serializable;
import java.util.List;

/**
 * 社区信息Bean
 */
public class CommunityDiaryBean implements Serializable {
	private DiaryBean infor;// 心情日记
	private UserBean user;// 用户基本信息
	private List<DiaryCommentBean> replies;// 评论
	/**
	 * Holds 0 until setDistance is called; no unit is fixed here.
	 */
	private double distance;// 跟当前用户距离

	public double getDistance() {
		return distance;
	}

	public DiaryBean getInfor() {
		return infor;
	}

	public List<DiaryCommentBean> getReplies() {
		return replies;
	}

	public UserBean getUser() {
		return user;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setInfor(DiaryBean diaryBean) {
		this.infor = diaryBean;
	}

	public void setReplies(List<DiaryCommentBean> comments) {
		this.replies = comments;
	}

	public void setUser(UserBean user) {
		this.user = user;
	}

}
