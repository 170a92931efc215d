/*
 * Holds user_id, topic_id and page as ints for a diary comment query body, with plain accessors
 * and no validation of any value.
 */
package com.renrotro.mengyue.http;

public class RequestBodyDiaryCommentBean {
    private int user_id;
    private int topic_id;
    /**
     * Left unset, page reads back as 0.
     */
    private int page;

    public int getPage() {
        return page;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
