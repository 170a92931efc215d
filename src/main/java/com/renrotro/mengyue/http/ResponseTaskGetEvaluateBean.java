/*
 * Holds two TaskEvaluateBean values, mine and others, beside the response head. Either may be null
 * until its setter runs, and each is returned as stored.
 */
package com.renrotro.mengyue.http;

import com.renrotro.mengyue.task.model.TaskEvaluateBean;

public class ResponseTaskGetEvaluateBean {
	private ResponseHeadBean head;

	private TaskEvaluateBean mine;

	private TaskEvaluateBean others;

	public ResponseHeadBean getHead() {
		return head;
	}

	public TaskEvaluateBean getMine() {
		return mine;
	}

	public TaskEvaluateBean getOthers() {
		return others;
	}

	public void setHead(ResponseHeadBean head) {
		this.head = head;
	}

	public void setMine(TaskEvaluateBean mine) {
		this.mine = mine;
	}

	public void setOthers(TaskEvaluateBean others) {
		this.others = others;
	}

}
