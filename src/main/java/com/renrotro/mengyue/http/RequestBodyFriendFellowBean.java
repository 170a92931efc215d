package com.renrotro.mengyue.http;

/**
 * Body for adding or removing a friend; the same fields serve both requests.
 */
public class RequestBodyFriendFellowBean {
    /**
     * Both ids are strings and stay null until set.
     */
    private String user_id;
    private String friend_id;

    public String getFriend_id() {
        return friend_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
