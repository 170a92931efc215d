/*
 * Holds a host and port pair, filled by HostUtil from a "host:port" string.
 */
package com.renrotro.mengyue.im;

public class HostBean {
    private String host;
    private int port;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
