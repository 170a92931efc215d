/*
 * Holds the ver and token strings that request wrappers carry as their head, stored and returned
 * unchanged by plain accessors.
 */
package com.renrotro.mengyue.http;

public class RequestHeadBean {
    private String ver;
    private String token;

    public String getToken() {
        return token;
    }

    public String getVer() {
        return ver;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
