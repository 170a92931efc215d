/*
 * Wraps only a report body, with no head, so it holds no ver or token.
 */
package com.renrotro.mengyue.http;

public class RequestReportBean {
    private RequestReportBodyBean body;

    public RequestReportBodyBean getBody() {
        return body;
    }

    public void setBody(RequestReportBodyBean body) {
        this.body = body;
    }
}
