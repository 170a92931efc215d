package com.renrotro.mengyue.http;

/**
 * Body for fetching a new task. The user id is sent as an int.
 */
public class RequestBodyGetNewTaskBean {
    /**
     * An int; it stays 0 unless set.
     */
    private int user_id;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
