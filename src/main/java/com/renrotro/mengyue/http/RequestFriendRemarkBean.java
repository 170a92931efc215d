/*
 * Pairs a friend remark body with a head of ver and token, each stored by its setter and returned
 * unchanged by its getter.
 */
package com.renrotro.mengyue.http;

public class RequestFriendRemarkBean {
    private RequestBodyFriendRemarkBean body;
    private RequestHeadBean head;

    public RequestBodyFriendRemarkBean getBody() {
        return body;
    }

    public RequestHeadBean getHead() {
        return head;
    }

    public void setBody(RequestBodyFriendRemarkBean body) {
        this.body = body;
    }

    public void setHead(RequestHeadBean head) {
        this.head = head;
    }
}
