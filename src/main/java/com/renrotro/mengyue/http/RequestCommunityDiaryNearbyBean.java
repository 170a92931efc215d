/*
 * Pairs a community diary nearby body with a RequestHeadBean head holding ver and token, each set
 * and read on its own.
 */
package com.renrotro.mengyue.http;

public class RequestCommunityDiaryNearbyBean {

    private RequestBodyCommunityDiaryNearbyBean body;
    private RequestHeadBean head;

    public RequestBodyCommunityDiaryNearbyBean getBody() {
        return body;
    }

    public RequestHeadBean getHead() {
        return head;
    }

    public void setBody(RequestBodyCommunityDiaryNearbyBean body) {
        this.body = body;
    }

    public void setHead(RequestHeadBean head) {
        this.head = head;
    }
}
