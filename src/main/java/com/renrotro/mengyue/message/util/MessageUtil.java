package com.renrotro.mengyue.message.util;

import android.content.Context;
import android.content.Intent;

import com.renrotro.mengyue.diary.DiaryDetailActivity;
import com.renrotro.mengyue.message.model.MessageContentTypeBean;
import com.renrotro.mengyue.message.model.MessageContentUrlBean;
import com.renrotro.mengyue.profile.UserProfileActivity;
import com.renrotro.mengyue.task.TaskDetailActivity;
import com.renrotro.mengyue.utils.HttpUtil;

public class MessageUtil {

	public static final String CLICP_TIPS = "\t点击查看>>";

	public static final int TYPE_TEXT = 0;

	public static final int TYPE_IMAGE = 1;

	public static final int TYPE_MAP = 2;

	public static String CLICK_TASK = "tk";
	public static String CLICK_DIARY = "dr";
	public static String CLICK_USER = "ur";

	/**
	 * Wraps a message type (TYPE_TEXT, TYPE_IMAGE or TYPE_MAP) and its content into the JSON form
	 * that praseMessage reads back.
	 */
	public static String messageToString(int type, String content) {
		MessageContentTypeBean mc = new MessageContentTypeBean();
		mc.setType(type);
		mc.setContent(content);
		return HttpUtil.ObjectToJsonString(mc);
	}

	/**
	 * Splits message text into the visible part and an Intent built from a trailing "##" marker;
	 * tipMsg appends a "tap to view" hint.
	 */
	public static MessageContentUrlBean parseMessageUrl(String content, Context context, boolean tipMsg) {

		MessageContentUrlBean bean = new MessageContentUrlBean();

		String marker = "##";
		int index = content.indexOf(marker);
		// The marker is "##" followed by a two-letter action code and then the id in hexadecimal,
		// e.g. "Hi##tk1f" gives action "tk" and id "31". Other text after "##" (a user may type
		// "##") is no marker and the content is shown as it is.
		if (index != -1 && content.substring(index + marker.length()).matches("[a-z]{2}[0-9a-fA-F]{1,7}")) {
			String action = content.substring(index + marker.length(), index + marker.length() + 2);// 指令标识
			String uri = String.valueOf(Integer.parseInt((content.substring(index + marker.length() + 2, content.length())), 16));// id

			// An action code that matches none of the three sets no Intent, so the text is not cut
			// and a click starts nothing.
			Intent intent = new Intent();
			if (action.equals(CLICK_TASK)) {
				intent.putExtra("task_id", uri);
				intent.setClass(context, TaskDetailActivity.class);
			} else if (action.equals(CLICK_DIARY)) {
				intent.putExtra("topic_id", uri);
				intent.setClass(context, DiaryDetailActivity.class);
			} else if (action.equals(CLICK_USER)) {
				intent.putExtra("user_id", uri);
				intent.setClass(context, UserProfileActivity.class);
			}
			if (intent.getComponent() != null) {
				bean.setIntent(intent);
			}
		}
		// This is only true when a marker was found, so index is never -1 here.
		if (bean.getIntent() != null) {
			content = content.substring(0, index);
			if (tipMsg) {
				content = content + CLICP_TIPS;
			}

		}
		bean.setMsg(content);
		return bean;
	}

	public static MessageContentTypeBean praseMessage(String message) {
		return HttpUtil.JsonStringToObject(message, MessageContentTypeBean.class);
	}

}
