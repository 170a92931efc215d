/*
 * Wraps a diary publish body with a ver and token head; the wrapper creates neither part, so both
 * start null.
 */
package com.renrotro.mengyue.http;

public class RequestDiaryPublishBean {
    private RequestBodyDiaryPublishBean body;
    private RequestHeadBean head;

    public RequestBodyDiaryPublishBean getBody() {
        return body;
    }

    public RequestHeadBean getHead() {
        return head;
    }

    public void setBody(RequestBodyDiaryPublishBean body) {
        this.body = body;
    }

    public void setHead(RequestHeadBean head) {
        this.head = head;
    }
}
