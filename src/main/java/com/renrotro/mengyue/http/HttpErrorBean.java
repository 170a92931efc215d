/*
 * Pairs a ret value with a reason, both kept as strings that stay null until their setters are
 * called.
 */
package com.renrotro.mengyue.http;

public class HttpErrorBean {
    private String ret;
    private String reason;

    public String getReason() {
        return reason;
    }

    public String getRet() {
        return ret;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
