/*
 * Carries a diary comment body of topic_id and user_id as ints plus reply_content text, each set
 * and read through accessors with no checks.
 */
package com.renrotro.mengyue.http;

public class RequestBodyDiaryAddCommentBean {
    /**
     * Both int ids read 0 when never set, rather than null.
     */
    private int topic_id;
    private String reply_content;
    private int user_id;

    public String getReply_content() {
        return reply_content;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
