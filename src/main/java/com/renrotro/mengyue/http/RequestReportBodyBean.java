/*
 * Holds a report body: obj_id and user_id as strings, reason and type as ints, all passed through
 * accessors without checks.
 */
package com.renrotro.mengyue.http;

public class RequestReportBodyBean {
    private String obj_id;
    /**
     * reason and type are plain ints with no range check here; unset, each reads 0.
     */
    private int reason;
    private String user_id;
    private int type;

    public String getObj_id() {
        return obj_id;
    }

    public int getReason() {
        return reason;
    }

    public int getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
