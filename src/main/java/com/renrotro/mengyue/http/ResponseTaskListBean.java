/*
 * Its body is a list of TaskBean entries rather than a nested body bean, and it sits next to the
 * response head.
 */
package com.renrotro.mengyue.http;

import com.renrotro.mengyue.task.model.TaskBean;

import java.util.List;

public class ResponseTaskListBean {
	private List<TaskBean> body;
	private ResponseHeadBean head;

	public List<TaskBean> getBody() {
		return body;
	}

	public ResponseHeadBean getHead() {
		return head;
	}

	public void setBody(List<TaskBean> body) {
		this.body = body;
	}

	public void setHead(ResponseHeadBean head) {
		this.head = head;
	}

}
