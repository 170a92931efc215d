/*
 * Splits a "host:port" string such as "chat:5222" into host "chat" and port 5222; a string with no
 * port throws.
 */
package com.renrotro.mengyue.im;

public class HostUtil {

    public static HostBean getHost(String svr) {
        HostBean hostBean = new HostBean();
        String[] arr = svr.split(":");
        hostBean.setHost(arr[0]);
        hostBean.setPort(Integer.valueOf(arr[1]));
        return hostBean;
    }
}
