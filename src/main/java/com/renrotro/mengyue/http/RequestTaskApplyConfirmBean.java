/*
 * Pairs a task apply confirm body with a ver and token head; body and head are set independently
 * and start null.
 */
package com.renrotro.mengyue.http;

public class RequestTaskApplyConfirmBean {
    private RequestBodyTaskApplyConfirmBean body;
    private RequestHeadBean head;

    public RequestBodyTaskApplyConfirmBean getBody() {
        return body;
    }

    public RequestHeadBean getHead() {
        return head;
    }

    public void setBody(RequestBodyTaskApplyConfirmBean body) {
        this.body = body;
    }

    public void setHead(RequestHeadBean head) {
        this.head = head;
    }
}
