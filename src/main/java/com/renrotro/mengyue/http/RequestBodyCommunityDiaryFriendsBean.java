package com.renrotro.mengyue.http;

/**
 * Body for the friends' diary feed. The user id and both times are strings here,
 * unlike the int user_id of the nearby feed.
 */
public class RequestBodyCommunityDiaryFriendsBean {
    /**
     * Unlike the nearby body, all three are strings, so ids and times are converted before being
     * set. Unset fields stay null.
     */
    private String user_id;
    private String time_from;
    private String time_to;

    public String getTime_from() {
        return time_from;
    }

    public String getTime_to() {
        return time_to;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setTime_from(String time_from) {
        this.time_from = time_from;
    }

    public void setTime_to(String time_to) {
        this.time_to = time_to;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
