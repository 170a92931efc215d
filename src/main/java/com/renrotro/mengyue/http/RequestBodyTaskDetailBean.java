package com.renrotro.mengyue.http;

/**
 * Body for a task's details. Both fields are strings that stay null if not set.
 */
public class RequestBodyTaskDetailBean {
    /**
     * Unlike the int user_id of several other bodies, this id is a string.
     */
    private String user_id;
    private String task_id;

    public String getTask_id() {
        return task_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
