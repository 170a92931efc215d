/*
 * Carries the phone number, the verification code sent to it and the new password, all as strings
 * with plain accessors. Nothing here checks or masks the password; it is held as given.
 */
package com.renrotro.mengyue.http;

/**
 * Body for resetting a forgotten password with a verification code.
 */
public class RequestBodyUserRetPswBean {
    private String phone;
    private String verification_code;
    private String passwd;

    public String getPasswd() {
        return passwd;
    }

    public String getPhone() {
        return phone;
    }

    public String getVerification_code() {
        return verification_code;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerification_code(String verification_code) {
        this.verification_code = verification_code;
    }
}
