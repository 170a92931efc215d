/*
 * Pairs a string id with an int sex value for a sex update body; sex reads 0 until it is set.
 */
package com.renrotro.mengyue.http;

public class RequestBodyUserInfoUpdateSexBean {
    private String id;
    private int sex;

    public String getId() {
        return id;
    }

    public int getSex() {
        return sex;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
