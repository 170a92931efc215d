/*
 * Lists TaskApplyUserBean entries under users, with a partner_id string and the response head. All
 * three are plain references, null until set.
 */
package com.renrotro.mengyue.http;

import com.renrotro.mengyue.task.model.TaskApplyUserBean;

import java.util.List;

public class ResponseTaskApplyListBean {

	private ResponseHeadBean head;

	private String partner_id;

	/**
	 * getUsers returns this very list, so edits made to it change this object.
	 */
	private List<TaskApplyUserBean> users;

	public ResponseHeadBean getHead() {
		return head;
	}

	public String getPartner_id() {
		return partner_id;
	}

	public List<TaskApplyUserBean> getUsers() {
		return users;
	}

	public void setHead(ResponseHeadBean head) {
		this.head = head;
	}

	public void setPartner_id(String partner_id) {
		this.partner_id = partner_id;
	}

	public void setUsers(List<TaskApplyUserBean> users) {
		this.users = users;
	}

}
