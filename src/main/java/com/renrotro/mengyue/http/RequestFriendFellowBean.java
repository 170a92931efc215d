/*
 * Pairs a friend fellow body with a head holding ver and token; the two fields are independent and
 * start as null.
 */
package com.renrotro.mengyue.http;

public class RequestFriendFellowBean {
    private RequestBodyFriendFellowBean body;
    private RequestHeadBean head;

    public RequestBodyFriendFellowBean getBody() {
        return body;
    }

    public RequestHeadBean getHead() {
        return head;
    }

    public void setBody(RequestBodyFriendFellowBean body) {
        this.body = body;
    }

    public void setHead(RequestHeadBean head) {
        this.head = head;
    }
}
