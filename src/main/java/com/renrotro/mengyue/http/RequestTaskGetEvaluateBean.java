/*
 * Wraps a get-evaluate body for a task with a head carrying ver and token; both parts start null
 * until set.
 */
package com.renrotro.mengyue.http;

public class RequestTaskGetEvaluateBean {
    private RequestBodyTaskGetEvaluateBean body;
    private RequestHeadBean head;

    public RequestBodyTaskGetEvaluateBean getBody() {
        return body;
    }

    public RequestHeadBean getHead() {
        return head;
    }

    public void setBody(RequestBodyTaskGetEvaluateBean body) {
        this.body = body;
    }

    public void setHead(RequestHeadBean head) {
        this.head = head;
    }
}
