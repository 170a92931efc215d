package com.renrotro.mengyue.http;

/**
 * Body for one page of a user's diary list. Both fields are ints.
 */
public class RequestBodyDiaryListBean {
    /**
     * Both ints go out as 0 unless set.
     */
    private int user_id;
    private int page;

    public int getPage() {
        return page;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
