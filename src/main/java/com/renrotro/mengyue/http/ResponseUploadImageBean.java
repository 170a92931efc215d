/*
 * Response to an image upload: the response head plus two strings, res_id and svr_addr, each
 * stored and returned exactly as set.
 */
package com.renrotro.mengyue.http;

public class ResponseUploadImageBean {

	private ResponseHeadBean head;

	private String res_id;

	private String svr_addr;

	public ResponseHeadBean getHead() {
		return head;
	}

	public String getRes_id() {
		return res_id;
	}

	public String getSvr_addr() {
		return svr_addr;
	}

	public void setHead(ResponseHeadBean head) {
		this.head = head;
	}

	public void setRes_id(String res_id) {
		this.res_id = res_id;
	}

	public void setSvr_addr(String svr_addr) {
		this.svr_addr = svr_addr;
	}

}
