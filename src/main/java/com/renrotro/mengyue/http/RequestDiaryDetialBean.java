/*
 * Pairs a diary detail body of topic_id and opinion_type with a head of ver and token; neither
 * part is created here.
 */
package com.renrotro.mengyue.http;

public class RequestDiaryDetialBean {

    private RequestBodyDiaryDetialBean body;
    private RequestHeadBean head;

    public RequestBodyDiaryDetialBean getBody() {
        return body;
    }

    public RequestHeadBean getHead() {
        return head;
    }

    public void setBody(RequestBodyDiaryDetialBean body) {
        this.body = body;
    }

    public void setHead(RequestHeadBean head) {
        this.head = head;
    }
}
