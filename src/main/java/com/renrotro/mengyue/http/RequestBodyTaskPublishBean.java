/*
 * Gathers the fourteen fields of a task publish body in one object, covering who publishes it, its
 * title and description, a target and its location, a time, a reward and related values. Each
 * field has one getter and one setter that store and return the value unchanged, with no checks or
 * derived values, so the object holds exactly what the caller set and nothing more.
 */
package com.renrotro.mengyue.http;

public class RequestBodyTaskPublishBean {
    private String user_id;
    /**
     * obj_type, with_buddy and charge_type are the only int fields, so left unset they read 0
     * while every string field reads null.
     */
    private int obj_type;
    private String title;
    private String description;
    private String target_name;
    /**
     * target_name, target_loc and target_address are three separate strings; nothing here keeps
     * them consistent with one another.
     */
    private String target_loc;
    private String target_address;
    private String dish_name;
    /**
     * time is kept as a plain string, so no format is parsed or enforced here.
     */
    private String time;
    private int with_buddy;
    private int charge_type;
    /**
     * reward and num are strings, not numbers, so a value such as "abc" or "-5" is stored without
     * parsing or a range check.
     */
    private String reward;
    private String recv_address;
    private String num;

    public int getCharge_type() {
        return charge_type;
    }

    public String getDescription() {
        return description;
    }

    public String getDish_name() {
        return dish_name;
    }

    public String getNum() {
        return num;
    }

    public int getObj_type() {
        return obj_type;
    }

    public String getRecv_address() {
        return recv_address;
    }

    public String getReward() {
        return reward;
    }

    public String getTarget_address() {
        return target_address;
    }

    public String getTarget_loc() {
        return target_loc;
    }

    public String getTarget_name() {
        return target_name;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getWith_buddy() {
        return with_buddy;
    }

    public void setCharge_type(int charge_type) {
        this.charge_type = charge_type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    public void setRecv_address(String recv_address) {
        this.recv_address = recv_address;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setTarget_address(String target_address) {
        this.target_address = target_address;
    }

    public void setTarget_loc(String target_loc) {
        this.target_loc = target_loc;
    }

    public void setTarget_name(String target_name) {
        this.target_name = target_name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWith_buddy(int with_buddy) {
        this.with_buddy = with_buddy;
    }
}
