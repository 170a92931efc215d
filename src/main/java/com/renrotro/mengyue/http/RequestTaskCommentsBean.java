/*
 * Pairs a task comments body with a ver and token head; the wrapper builds neither, so both read
 * null until set.
 */
package com.renrotro.mengyue.http;

public class RequestTaskCommentsBean {
    private RequestBodyTaskCommentsBean body;
    private RequestHeadBean head;

    public RequestBodyTaskCommentsBean getBody() {
        return body;
    }

    public RequestHeadBean getHead() {
        return head;
    }

    public void setBody(RequestBodyTaskCommentsBean body) {
        this.body = body;
    }

    public void setHead(RequestHeadBean head) {
        this.head = head;
    }
}
