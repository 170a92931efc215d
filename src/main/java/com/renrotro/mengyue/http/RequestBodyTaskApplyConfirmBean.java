/*
 * Carries three strings: the acting user's id, the task id, and the id of the applicant being
 * confirmed. The accessors only read and write the fields, so any field never set remains null.
 */
package com.renrotro.mengyue.http;

/**
 * Body for confirming one applicant of a task, named by target_user_id.
 */
public class RequestBodyTaskApplyConfirmBean {
    private String user_id;
    private String task_id;
    private String target_user_id;

    public String getTarget_user_id() {
        return target_user_id;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setTarget_user_id(String target_user_id) {
        this.target_user_id = target_user_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
