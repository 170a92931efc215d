/*
 * Its body is a single ThemeBean, set beside the response head. Both are plain references, null by
 * default.
 */
package com.renrotro.mengyue.http;

import com.renrotro.mengyue.model.ThemeBean;

public class ResponseThemeUpdateBean {
	private ThemeBean body;
	private ResponseHeadBean head;

	public ThemeBean getBody() {
		return body;
	}

	public ResponseHeadBean getHead() {
		return head;
	}

	public void setBody(ThemeBean body) {
		this.body = body;
	}

	public void setHead(ResponseHeadBean head) {
		this.head = head;
	}

}
