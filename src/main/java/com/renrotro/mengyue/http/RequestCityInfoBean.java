/*
 * Wraps a single city info body and, unlike most request wrappers here, carries no head.
 */
package com.renrotro.mengyue.http;

public class RequestCityInfoBean {
    private RequestBodyCityInfoBean body;

    public RequestBodyCityInfoBean getBody() {
        return body;
    }

    public void setBody(RequestBodyCityInfoBean body) {
        this.body = body;
    }
}
