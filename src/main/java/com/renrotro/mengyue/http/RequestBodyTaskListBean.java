/*
 * Holds the filters and paging for a task list body: user_id, task_status and task_type as
 * strings, and page as an int.
 */
package com.renrotro.mengyue.http;

public class RequestBodyTaskListBean {
    private String user_id;
    /**
     * page is an int that reads 0 when unset, while the three filter strings read null, so an
     * unset filter and an unset page differ in kind.
     */
    private int page;
    private String task_status;
    private String task_type;

    public int getPage() {
        return page;
    }

    public String getTask_status() {
        return task_status;
    }

    public String getTask_type() {
        return task_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
