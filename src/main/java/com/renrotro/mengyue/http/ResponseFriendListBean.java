/*
 * Lists UserBean entries under users, next to the response head. The list is held by reference and
 * may be null.
 */
package com.renrotro.mengyue.http;

import com.renrotro.mengyue.user.UserBean;

import java.util.List;

public class ResponseFriendListBean {

	private ResponseHeadBean head;
	private List<UserBean> users;

	public ResponseHeadBean getHead() {
		return head;
	}

	public List<UserBean> getUsers() {
		return users;
	}

	public void setHead(ResponseHeadBean head) {
		this.head = head;
	}

	public void setUsers(List<UserBean> users) {
		this.users = users;
	}

}
