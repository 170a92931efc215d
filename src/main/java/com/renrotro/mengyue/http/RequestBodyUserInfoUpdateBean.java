package com.renrotro.mengyue.http;

/**
 * Body for updating a user's nick, face or bg. Only the changed field is set; the
 * others stay null and are left out of the JSON.
 */
public class RequestBodyUserInfoUpdateBean {
    /**
     * Always set; it names the user whose nick, face or bg changes.
     */
    private String id;
    private String nick;
    private String face;
    private String bg;

    public String getBg() {
        return bg;
    }

    public String getFace() {
        return face;
    }

    public String getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
