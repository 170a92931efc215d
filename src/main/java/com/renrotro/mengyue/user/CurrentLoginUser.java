/*
 * Plain data holder: each accessor stores or returns its field unchanged and adds no checks to
 * UserBean.
 */
package com.renrotro.mengyue.user;

import java.io.Serializable;

/**
 * 当前登录用户：在 UserBean 之上保存本地记录号、手机号、令牌和密码（LOGIN 表的一行）
 */
public class CurrentLoginUser extends UserBean implements Serializable {
    /**
     * Stays 0 until set. The three string fields stay null until set.
     */
    private int local_id;
    private String phone;
    private String token;
    private String password;

    public int getLocal_id() {
        return local_id;
    }

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
