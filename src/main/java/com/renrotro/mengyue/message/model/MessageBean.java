/*
 * One stored chat message: an IM account, the body text, the send time, the direction and a read
 * value. MessageAdapter parses messageBody with MessageUtil and compares messageType with
 * IMUtil.MSG_TYPE_OUT to pick the own side of a row.
 */
package com.renrotro.mengyue.message.model;

public class MessageBean {
	private String im_account;
	private String messageBody;// 内容
	private long messageTime;// 发送时间
	private int messageType;// 0-接收，1-发送
	private int read;

	public String getIm_account() {
		return im_account;
	}

	public String getMessageBody() {
		return messageBody;
	}

	public long getMessageTime() {
		return messageTime;
	}

	public int getMessageType() {
		return messageType;
	}

	public int getRead() {
		return read;
	}

	public void setIm_account(String im_account) {
		this.im_account = im_account;
	}

	public void setMessageBody(String messageBody) {
		this.messageBody = messageBody;
	}

	public void setMessageTime(long messageTime) {
		this.messageTime = messageTime;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public void setRead(int read) {
		this.read = read;
	}

}
