package com.renrotro.mengyue.diary.model;

import java.io.Serializable;

/**
 * 心情日记。Filled by Gson from diary/getlist, diary/getdetail, user/getinfo and the community
 * feeds; Serializable because it travels as the intent extra "diary".
 */
public class DiaryBean implements Serializable {

	/**
	 * Kept as a string. Gson leaves any field absent from the JSON at its default: null, or 0 for
	 * the counts.
	 */
	private String id;
	/**
	 * Unix time in seconds, as a string.
	 */
	private String time;
	private String content;
	/**
	 * Image names joined with "|", e.g. "a.jpg|b.jpg".
	 */
	private String resource;
	/**
	 * Both counts are 0 when the JSON lacks them.
	 */
	private int approvals;// 点赞数
	private int replies;// 评论数

	public int getApprovals() {
		return approvals;
	}

	public String getContent() {
		return content;
	}

	public String getId() {
		return id;
	}

	public int getReplies() {
		return replies;
	}

	public String getResource() {
		return resource;
	}

	public String getTime() {
		return time;
	}

	public void setApprovals(int approvals) {
		this.approvals = approvals;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setReplies(int replies) {
		this.replies = replies;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
