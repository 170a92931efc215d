/*
 * Pairs a diary add-comment body, carrying topic_id, user_id and reply_content, with a head
 * holding ver and token, each set separately.
 */
package com.renrotro.mengyue.http;

public class RequestDiaryAddCommentBean {
    private RequestBodyDiaryAddCommentBean body;
    private RequestHeadBean head;

    public RequestBodyDiaryAddCommentBean getBody() {
        return body;
    }

    public RequestHeadBean getHead() {
        return head;
    }

    public void setBody(RequestBodyDiaryAddCommentBean body) {
        this.body = body;
    }

    public void setHead(RequestHeadBean head) {
        this.head = head;
    }
}
