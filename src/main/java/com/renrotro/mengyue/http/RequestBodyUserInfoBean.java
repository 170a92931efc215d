/*
 * Holds an im_account string and two int ids, user_id and my_id, for a user info body; the
 * accessors store and return each value unchanged.
 */
package com.renrotro.mengyue.http;

public class RequestBodyUserInfoBean {

    private String im_account;
    private int user_id;
    /**
     * my_id reads 0 if it is never set.
     */
    private int my_id;

    public int getMy_id() {
        return my_id;
    }

    public void setMy_id(int my_id) {
        this.my_id = my_id;
    }

    public String getIm_account() {
        return im_account;
    }

    public void setIm_account(String im_account) {
        this.im_account = im_account;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
