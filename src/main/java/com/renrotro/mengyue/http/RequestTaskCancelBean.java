/*
 * Wraps a task cancel body with a head carrying ver and token, storing each part as given by its
 * setter.
 */
package com.renrotro.mengyue.http;

public class RequestTaskCancelBean {
    private RequestBodyTaskCancelBean body;
    private RequestHeadBean head;

    public RequestBodyTaskCancelBean getBody() {
        return body;
    }

    public RequestHeadBean getHead() {
        return head;
    }

    public void setBody(RequestBodyTaskCancelBean body) {
        this.body = body;
    }

    public void setHead(RequestHeadBean head) {
        this.head = head;
    }
}
