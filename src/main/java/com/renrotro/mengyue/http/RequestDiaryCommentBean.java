/*
 * Wraps a diary comment query body of user_id, topic_id and page together with a ver and token
 * head, each set separately.
 */
package com.renrotro.mengyue.http;

public class RequestDiaryCommentBean {
    private RequestBodyDiaryCommentBean body;
    private RequestHeadBean head;

    public RequestBodyDiaryCommentBean getBody() {
        return body;
    }

    public RequestHeadBean getHead() {
        return head;
    }

    public void setBody(RequestBodyDiaryCommentBean body) {
        this.body = body;
    }

    public void setHead(RequestHeadBean head) {
        this.head = head;
    }
}
