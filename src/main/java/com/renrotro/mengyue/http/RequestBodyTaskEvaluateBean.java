/*
 * Carries a task evaluation body with task_id and user_id as strings, a description text and two
 * ints, level and exception, all through unchecked accessors.
 */
package com.renrotro.mengyue.http;

public class RequestBodyTaskEvaluateBean {
    private String task_id;
    private String description;
    /**
     * Neither level nor exception is range-checked, so any int is stored as given; unset, both
     * read back as 0.
     */
    private int level;
    private int exception;
    private String user_id;

    public String getDescription() {
        return description;
    }

    public int getException() {
        return exception;
    }

    public int getLevel() {
        return level;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setException(int exception) {
        this.exception = exception;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
