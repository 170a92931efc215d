package com.renrotro.mengyue.message.model;

/**
 * A chat message body as sent over XMPP and stored in the database, {"type":0,"content":"..."}.
 * type is MessageUtil.TYPE_TEXT, TYPE_IMAGE or TYPE_MAP.
 */
public class MessageContentTypeBean {
	/**
	 * A bean that was never filled has type 0 and a null content.
	 */
	private int type;
	private String content;

	public String getContent() {
		return content;
	}

	public int getType() {
		return type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setType(int type) {
		this.type = type;
	}
}
