package com.renrotro.mengyue.http;

/**
 * Body for applying to a task; also used to load a task's applicants.
 */
public class RequestBodyTaskApplyBean {
    /**
     * Both ids are strings, null until set; the same body also loads applicants.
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
