/*
 * Holds topic_id, user_id and opinion_type ints for a diary like body; it has the detail body's
 * two fields plus user_id, and each reads 0 until set.
 */
package com.renrotro.mengyue.http;

public class RequestBodyDiaryLikeBean {
    private int topic_id;
    private int user_id;
    private int opinion_type;

    public int getOpinion_type() {
        return opinion_type;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setOpinion_type(int opinion_type) {
        this.opinion_type = opinion_type;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
