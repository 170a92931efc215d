package com.renrotro.mengyue.http;

/**
 * Body for one page of the nearby diary feed. user_id and page are ints, loc is "lng;lat".
 */
public class RequestBodyCommunityDiaryNearbyBean {
    /**
     * user_id and page are 0 until set.
     */
    private int user_id;
    /**
     * Longitude first, then latitude, joined by ';', the form countDistanceForNum parses.
     */
    private String loc;
    private int page;

    public String getLoc() {
        return loc;
    }

    public int getPage() {
        return page;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
