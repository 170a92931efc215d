/*
 * Holds four string fields for a task comment body, covering the task, the reply text, the user
 * and an opinion type, each stored and returned as given.
 */
package com.renrotro.mengyue.http;

public class RequestBodyTaskAddCommentBean {
    /**
     * Ids here are strings, unlike the int topic_id and user_id of the diary comment body, so
     * callers pass text rather than numbers.
     */
    private String task_id;
    private String reply_content;
    private String user_id;
    private String opinion_type;

    public String getOpinion_type() {
        return opinion_type;
    }

    public String getReply_content() {
        return reply_content;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setOpinion_type(String opinion_type) {
        this.opinion_type = opinion_type;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
