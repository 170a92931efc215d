/*
 * Wraps a community diary friends body with a head; body and head are set independently, and
 * either reads null until its setter runs.
 */
package com.renrotro.mengyue.http;

public class RequestCommunityDiaryFriendsBean {
    private RequestBodyCommunityDiaryFriendsBean body;
    private RequestHeadBean head;

    public RequestBodyCommunityDiaryFriendsBean getBody() {
        return body;
    }

    public RequestHeadBean getHead() {
        return head;
    }

    public void setBody(RequestBodyCommunityDiaryFriendsBean body) {
        this.body = body;
    }

    public void setHead(RequestHeadBean head) {
        this.head = head;
    }
}
