/*
 * Key under which each runnable puts its response bean in the message bundle.
 */
package com.renrotro.mengyue.runnable;

public class RunnableUtil {
	public static String RESPONSE = "response";
}
