/*
 * Holds the registration body: the same four strings as the login body plus a verification_code,
 * all with no checks in the accessors.
 */
package com.renrotro.mengyue.http;

/**
 *
 * 注册
 */

public class RequestBodyUserRegistBean {
    private String phone;
    /**
     * verification_code is the only field here that the login body lacks; the other four match it
     * by name and type.
     */
    private String verification_code;
    private String passwd;
    private String loc;
    private String loc_name;

    public String getPhone() {
        return phone;
    }

    public String getVerification_code() {
        return verification_code;
    }

    public String getPasswd() {
        return passwd;
    }

    public String getLoc() {
        return loc;
    }

    public String getLoc_name() {
        return loc_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerification_code(String verification_code) {
        this.verification_code = verification_code;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setLoc_name(String loc_name) {
        this.loc_name = loc_name;
    }
}
