/*
 * Pairs a task evaluate body, with its level and exception ints, with a ver and token head, each
 * set separately.
 */
package com.renrotro.mengyue.http;

public class RequestTaskEvaluateBean {
    private RequestBodyTaskEvaluateBean body;
    private RequestHeadBean head;

    public RequestBodyTaskEvaluateBean getBody() {
        return body;
    }

    public RequestHeadBean getHead() {
        return head;
    }

    public void setBody(RequestBodyTaskEvaluateBean body) {
        this.body = body;
    }

    public void setHead(RequestHeadBean head) {
        this.head = head;
    }
}
