/*
 * Wraps a diary like body of topic_id, user_id and opinion_type with a ver and token head, each
 * null until set.
 */
package com.renrotro.mengyue.http;

public class RequestDiaryLikeBean {
    private RequestBodyDiaryLikeBean body;
    private RequestHeadBean head;

    public RequestBodyDiaryLikeBean getBody() {
        return body;
    }

    public RequestHeadBean getHead() {
        return head;
    }

    public void setBody(RequestBodyDiaryLikeBean body) {
        this.body = body;
    }

    public void setHead(RequestHeadBean head) {
        this.head = head;
    }
}
