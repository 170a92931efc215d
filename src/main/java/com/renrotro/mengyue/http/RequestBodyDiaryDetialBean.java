/*
 * Carries a topic_id and an opinion_type for a diary detail body, both ints that read 0 until
 * their setters are called.
 */
package com.renrotro.mengyue.http;

public class RequestBodyDiaryDetialBean {
    private int topic_id;
    private int opinion_type;

    public int getOpinion_type() {
        return opinion_type;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public void setOpinion_type(int opinion_type) {
        this.opinion_type = opinion_type;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }
}
