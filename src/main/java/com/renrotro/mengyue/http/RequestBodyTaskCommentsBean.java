package com.renrotro.mengyue.http;

/**
 * Body for one page of a task's comments. page is an int.
 */
public class RequestBodyTaskCommentsBean {
    private String user_id;
    private String task_id;
    /**
     * An int page; it goes out as 0 unless set.
     */
    private int page;

    public int getPage() {
        return page;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
