package com.renrotro.mengyue.http;

/**
 * Body for requesting a verification code sent to a phone number.
 */
public class RequestBodyVerifyBean {
    /**
     * The number the verification code goes to; null until set.
     */
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
