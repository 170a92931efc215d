/*
 * Carries a registered user's account and server details as plain mutable fields, with getters and
 * setters and no checks. Its string fields use the same names as columns of the login table in
 * DBConstant. Its four service fields repeat those of XmppEnvironmentBean. Unlike UserBean, it
 * does not implement Serializable.
 */
package com.renrotro.mengyue.user;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and every field starts
 * as null or 0.
 */
public class RegistUserBean {
    private String customer_service;
    /**
     * Numeric id that reads 0 until set; it is kept apart from the string user_id field.
     */
    private int id;
    private String im_account;
    private String im_svr;
    private String push_service;
    private String token;
    private String password;
    private String user_id;
    private String res_svr;

    public String getCustomer_service() {
        return customer_service;
    }

    public int getId() {
        return id;
    }

    public String getIm_account() {
        return im_account;
    }

    public String getIm_svr() {
        return im_svr;
    }

    public String getPush_service() {
        return push_service;
    }

    public String getRes_svr() {
        return res_svr;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCustomer_service(String customer_service) {
        this.customer_service = customer_service;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIm_account(String im_account) {
        this.im_account = im_account;
    }

    public void setIm_svr(String im_svr) {
        this.im_svr = im_svr;
    }

    public void setPush_service(String push_service) {
        this.push_service = push_service;
    }

    public void setRes_svr(String res_svr) {
        this.res_svr = res_svr;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
