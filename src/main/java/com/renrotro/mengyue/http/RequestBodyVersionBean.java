package com.renrotro.mengyue.http;

/**
 * 版本升级
 */

public class RequestBodyVersionBean {
}
