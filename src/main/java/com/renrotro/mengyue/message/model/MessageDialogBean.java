/*
 * Plain data holder for one dialog entry: the other party's face path, IM account, nickname,
 * remark and user id, plus the last message text with its time, a read value and a sys value.
 * Fields are set and read only through the matching getters and setters. Nothing is validated or
 * derived, so strings stay null and the numeric fields stay zero until they are set.
 */
package com.renrotro.mengyue.message.model;

public class MessageDialogBean {
    private String face;
    private String im_account_other;
    private String lastMessage;
    private String nick;
    private int read;
    private String remark;
    private int sys;
    private long time;
    private String user_id;

    public String getFace() {
        return face;
    }

    public String getIm_account_other() {
        return im_account_other;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getNick() {
        return nick;
    }

    public int getRead() {
        return read;
    }

    public String getRemark() {
        return remark;
    }

    public int getSys() {
        return sys;
    }

    public long getTime() {
        return time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setIm_account_other(String im_account_other) {
        this.im_account_other = im_account_other;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSys(int sys) {
        this.sys = sys;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

}
