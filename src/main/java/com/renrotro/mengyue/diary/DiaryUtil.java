/*
 * Values of the "action" extra that select which diaries the list screen shows.
 */
package com.renrotro.mengyue.diary;

public class DiaryUtil {
	public static final String ACTION_MY_DIARY = "my_diary";
	public static final String ACTION_USER_DIARY = "user_diary";
}
