/*
 * Holds user_id and page as strings for a friend list body, filled either by the two-argument
 * constructor or by setters after the empty one.
 */
package com.renrotro.mengyue.http;

public class RequestBodyFriendListBean {
    private String user_id;
    private String page;

    /**
     * The no-argument constructor leaves both fields null until they are set.
     */
    public RequestBodyFriendListBean(){}

    public RequestBodyFriendListBean(String user_id, String page) {
        this.user_id = user_id;
        this.page = page;
    }

    public String getPage() {
        return page;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
