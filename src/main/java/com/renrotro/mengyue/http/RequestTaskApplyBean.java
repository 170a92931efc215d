/*
 * Wraps a task apply body with a head holding ver and token, each part null until its setter is
 * called.
 */
package com.renrotro.mengyue.http;

public class RequestTaskApplyBean {
    private RequestBodyTaskApplyBean body;
    private RequestHeadBean head;

    public RequestBodyTaskApplyBean getBody() {
        return body;
    }

    public RequestHeadBean getHead() {
        return head;
    }

    public void setBody(RequestBodyTaskApplyBean body) {
        this.body = body;
    }

    public void setHead(RequestHeadBean head) {
        this.head = head;
    }
}
