/*
 * Wraps a friend list body, which keeps user_id and page as strings, with a ver and token head set
 * separately.
 */
package com.renrotro.mengyue.http;

public class RequestFriendListBean {
    private RequestBodyFriendListBean body;
    private RequestHeadBean head;

    public RequestBodyFriendListBean getBody() {
        return body;
    }

    public RequestHeadBean getHead() {
        return head;
    }

    public void setBody(RequestBodyFriendListBean body) {
        this.body = body;
    }

    public void setHead(RequestHeadBean head) {
        this.head = head;
    }
}
