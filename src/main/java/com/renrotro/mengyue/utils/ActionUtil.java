/*
 * Holds one action string for a login conflict; it is static but not final.
 */
package com.renrotro.mengyue.utils;

public class ActionUtil {

    public static String XMPP_LOGIN_CONFICT = "xmpp_login_confict";

}
