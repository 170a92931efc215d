/*
 * Plain holder for the publish request: the author's user_id as an int, plus the diary text and
 * the resource string. Each field has a getter and setter, with no checks, and unset strings stay
 * null.
 */
package com.renrotro.mengyue.http;

/**
 * Body for publishing a diary. resource holds the image names joined with "|".
 */
public class RequestBodyDiaryPublishBean {
    private int user_id;
    private String content;
    private String resource;

    public String getContent() {
        return content;
    }

    public String getResource() {
        return resource;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
