package com.renrotro.mengyue.diary.model;

import com.renrotro.mengyue.user.UserBean;

import java.io.Serializable;

/**
 * 日记评论。Filled by Gson from diary/getreplylist and the community feeds' replies, or built by
 * hand for a comment just sent. Serializable because CommunityDiaryBean holds a list of them.
 */
public class DiaryCommentBean implements Serializable {

	/**
	 * Null when the JSON has no user object, so readers of the commenter must allow for that.
	 */
	private UserBean user;// 评论者
	/**
	 * Unix time in seconds, as a string.
	 */
	private String time;
	/**
	 * For a comment built by hand, this is the text just sent.
	 */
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
