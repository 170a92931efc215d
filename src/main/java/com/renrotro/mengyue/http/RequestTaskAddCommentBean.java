/*
 * Pairs a task add-comment body of string task_id, user_id, reply_content and opinion_type with a
 * ver and token head.
 */
package com.renrotro.mengyue.http;

public class RequestTaskAddCommentBean {
    private RequestBodyTaskAddCommentBean body;
    private RequestHeadBean head;

    public RequestBodyTaskAddCommentBean getBody() {
        return body;
    }

    public RequestHeadBean getHead() {
        return head;
    }

    public void setBody(RequestBodyTaskAddCommentBean body) {
        this.body = body;
    }

    public void setHead(RequestHeadBean head) {
        this.head = head;
    }
}
