/*
 * Login response that bundles the response head, a token string, the UserBean, an
 * XmppEnvironmentBean and the psw field. No field is transient, so default Java serialization
 * writes all five, psw and token included.
 */
package com.renrotro.mengyue.http;

import com.renrotro.mengyue.user.UserBean;
import com.renrotro.mengyue.user.XmppEnvironmentBean;

import java.io.Serializable;

public class ResponseLoginBean implements Serializable {
	private ResponseHeadBean head;

	/**
	 * The password the user typed; the app sets it after login, the reply does not carry it.
	 */
	private String psw;

	/**
	 * The token string, stored exactly as given, with no validation.
	 */
	private String token;

	private UserBean user;

	private XmppEnvironmentBean xmpp;

	public ResponseHeadBean getHead() {
		return head;
	}

	public String getPsw() {
		return psw;
	}

	public String getToken() {
		return token;
	}

	public UserBean getUser() {
		return user;
	}

	public XmppEnvironmentBean getXmpp() {
		return xmpp;
	}

	public void setHead(ResponseHeadBean head) {
		this.head = head;
	}

	public void setPsw(String psw) {
		this.psw = psw;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUser(UserBean user) {
		this.user = user;
	}

	public void setXmpp(XmppEnvironmentBean xmpp) {
		this.xmpp = xmpp;
	}

}
