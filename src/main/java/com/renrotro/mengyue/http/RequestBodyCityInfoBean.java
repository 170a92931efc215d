package com.renrotro.mengyue.http;

/**
 * Body for the city info request: the name of the city to look up.
 */
public class RequestBodyCityInfoBean {
    /**
     * Stays null unless setCity is called before the request is built.
     */
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
