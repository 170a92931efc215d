/*
 * Callbacks for a network call: generic success, timeout, and a cancel that returns a Future.
 */
package com.renrotro.mengyue.interfaces;

import java.util.concurrent.Future;

/**
 * 网络访问接口
 */
public interface HttpCallback {

    public <T> T success();
    public void timout();
    public Future<Object> cancel();
}
