package com.renrotro.mengyue.http;

/**
 * Body for updating a user's age. The id is a string, but age is an int.
 */
public class RequestBodyUserInfoUpdateAgeBean {
    private String id;
    /**
     * An int, unlike the string id; it stays 0 until set.
     */
    private int age;

    public int getAge() {
        return age;
    }

    public String getId() {
        return id;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setId(String id) {
        this.id = id;
    }
}
