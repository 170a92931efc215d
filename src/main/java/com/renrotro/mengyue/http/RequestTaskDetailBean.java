/*
 * Wraps a task detail body with a head of ver and token, each held as given and null until set.
 */
package com.renrotro.mengyue.http;

public class RequestTaskDetailBean {
    private RequestBodyTaskDetailBean body;
    private RequestHeadBean head;

    public RequestBodyTaskDetailBean getBody() {
        return body;
    }

    public RequestHeadBean getHead() {
        return head;
    }

    public void setBody(RequestBodyTaskDetailBean body) {
        this.body = body;
    }

    public void setHead(RequestHeadBean head) {
        this.head = head;
    }
}
