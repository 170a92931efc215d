/*
 * Holds one VersionBean under the field versionbean, written all in lowercase, plus the response
 * head. Both references stay null until their setters are called.
 */
package com.renrotro.mengyue.http;

import com.renrotro.mengyue.message.model.VersionBean;

public class ResponseVersionBean {

	private ResponseHeadBean head;
	private VersionBean versionbean;
	public ResponseHeadBean getHead() {
		return head;
	}
	public VersionBean getVersionbean() {
		return versionbean;
	}
	public void setHead(ResponseHeadBean head) {
		this.head = head;
	}
	public void setVersionbean(VersionBean versionbean) {
		this.versionbean = versionbean;
	}

}
