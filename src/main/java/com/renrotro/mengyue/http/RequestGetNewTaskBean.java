/*
 * Wraps a get-new-task body with a ver and token head; neither part is built here, so both start
 * null.
 */
package com.renrotro.mengyue.http;

public class RequestGetNewTaskBean {
    private RequestBodyGetNewTaskBean body;
    private RequestHeadBean head;

    public RequestBodyGetNewTaskBean getBody() {
        return body;
    }

    public RequestHeadBean getHead() {
        return head;
    }

    public void setBody(RequestBodyGetNewTaskBean body) {
        this.body = body;
    }

    public void setHead(RequestHeadBean head) {
        this.head = head;
    }
}
