/*
 * Bundles the customer service, IM, push and resource server strings as a Serializable bean with
 * getters and setters. The same four fields appear in RegistUserBean and as columns of the login
 * table. Because it is Serializable, it can be put into an Intent extra or a Bundle.
 */
package com.renrotro.mengyue.user;

import java.io.Serializable;

public class XmppEnvironmentBean implements Serializable {

    private String customer_service;

    private String im_svr;

    private String push_service;

    private String res_svr;

    public String getCustomer_service() {
        return customer_service;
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

    public void setCustomer_service(String customer_service) {
        this.customer_service = customer_service;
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
}
