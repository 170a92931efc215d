/*
 * Holds three strings: the user's id, the friend's id and the new remark. They are set and read
 * through plain accessors with no validation, and any field not set stays null.
 */
package com.renrotro.mengyue.http;

/**
 * Body for changing the remark (alias) of a friend.
 */
public class RequestBodyFriendRemarkBean {
    private String user_id;
    private String friend_id;
    private String remark;

    public String getFriend_id() {
        return friend_id;
    }

    public String getRemark() {
        return remark;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
