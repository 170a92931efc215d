/*
 * Result of parsing a system message: the text to display and an optional intent to start on tap,
 * which UrlClickListener checks for null before use.
 */
package com.renrotro.mengyue.message.model;

import android.content.Intent;

public class MessageContentUrlBean {
    private String msg;
    private Intent intent;

    public MessageContentUrlBean() {
    }

    public Intent getIntent() {
        return intent;
    }

    public String getMsg() {
        return msg;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
