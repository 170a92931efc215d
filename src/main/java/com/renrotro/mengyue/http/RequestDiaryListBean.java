/*
 * Pairs a diary list body with a head; both start null and must each be set through their own
 * setter.
 */
package com.renrotro.mengyue.http;

public class RequestDiaryListBean {
    private RequestBodyDiaryListBean body;
    private RequestHeadBean head;

    public RequestBodyDiaryListBean getBody() {
        return body;
    }

    public RequestHeadBean getHead() {
        return head;
    }

    public void setBody(RequestBodyDiaryListBean body) {
        this.body = body;
    }

    public void setHead(RequestHeadBean head) {
        this.head = head;
    }
}
