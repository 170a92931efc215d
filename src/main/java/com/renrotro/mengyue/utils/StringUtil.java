package com.renrotro.mengyue.utils;

import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * null、空串或只含空白都算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 大陆手机号：1 开头的 11 位数字
     */
    public static boolean checkMobileNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
