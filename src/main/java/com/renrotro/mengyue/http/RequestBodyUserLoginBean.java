/*
 * Holds the login body: phone, passwd, loc and loc_name, all strings stored through plain setters
 * and returned as given.
 */
package com.renrotro.mengyue.http;

/**
 *
 * 登录
 */

public class RequestBodyUserLoginBean {
    private String phone;
    private String passwd;

    /**
     * loc and loc_name are independent fields, so setting one leaves the other null.
     */
    private String loc;

    private String loc_name;


    public String getLoc_name() {
        return loc_name;
    }

    public void setLoc_name(String loc_name) {
        this.loc_name = loc_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPasswd() {
        return passwd;
    }

    public String getLoc() {
        return loc;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }
}
