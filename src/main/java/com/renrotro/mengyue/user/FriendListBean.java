/*
 * Extends the user profile bean with a display name and a pinyin string for one friend-list entry.
 * Constructors and setters fill these two fields, and getters return them. Every inherited profile
 * field stays as UserBean leaves it.
 */
package com.renrotro.mengyue.user;

// 自定义好友列表的Bean
public class FriendListBean extends UserBean {
    private String dispName; // 需要显示的名称
    private String pingyiName;// 拼音

    public FriendListBean(String dispName, String pingyiName) {
        this.dispName = dispName;
        this.pingyiName = pingyiName;
    }

    public FriendListBean(String dispName) {
        this.dispName = dispName;
    }

    public FriendListBean() {
    }

    public String getDispName() {
        return dispName;
    }

    public String getPingyiName() {
        return pingyiName;
    }

    public void setDispName(String dispName) {
        this.dispName = dispName;
    }

    public void setPingyiName(String pingyiName) {
        this.pingyiName = pingyiName;
    }
}
