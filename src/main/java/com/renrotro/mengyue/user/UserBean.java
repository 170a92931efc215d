/*
 * Holds one user's profile as a Serializable bean of mutable fields, read and written only through
 * getters and setters with no checks. Most values are strings, including age, score and id. Sex
 * and is_friend are ints that read 0 until set. FriendListBean extends this class, so its objects
 * carry every field here as well.
 */
package com.renrotro.mengyue.user;

import java.io.Serializable;

public class UserBean implements Serializable {
    private String age;
    private String bg;
    private String face;
    /**
     * The id is kept as a String here, whereas RegistUserBean keeps its id as an int.
     */
    private String id;
    private String im_account;
    private String loc;
    private String loc_name;
    private String nick;
    /**
     * Score is a String, and the login table column SCORE is TEXT with a default of "0".
     */
    private String score;
    private String remark; // 好友的备注
    /**
     * Sex is an int that reads 0 until setSex is called, which matches the SEX column default of
     * 0.
     */
    private int sex;
    private int is_friend; // 查看他人信息时，显示是否为好友

    public String getAge() {
        return age;
    }

    public String getBg() {
        return bg;
    }

    public String getFace() {
        return face;
    }

    public String getId() {
        return id;
    }

    public String getIm_account() {
        return im_account;
    }

    public String getLoc() {
        return loc;
    }

    public String getLoc_name() {
        return loc_name;
    }

    public String getNick() {
        return nick;
    }

    public String getScore() {
        return score;
    }

    public String getRemark() {
        return remark;
    }

    public int getSex() {
        return sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setLoc_name(String loc_name) {
        this.loc_name = loc_name;
    }


    public void setFace(String face) {
        this.face = face;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIm_account(String im_account) {
        this.im_account = im_account;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }
}
