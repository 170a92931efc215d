/*
 * Defines the intent action strings that the app broadcasts and listens for, grouped by feature.
 * Each value is APP_NAME followed by a dotted suffix. A sender and a receiver match only when they
 * use the same full string. Every field is a static final String built from constants, so the
 * compiler inlines the values into the classes that use them.
 */
package com.renrotro.mengyue.utils;

public class BroadcastUtil {

    /**
     * The trailing dot joins cleanly to each suffix; for example, TASK_LIST_REFRESH becomes
     * com.renrotro.mengyue.task.list.refresh.
     */
    public static final String APP_NAME = "com.renrotro.mengyue.";
    public static final String TASK_LIST_REFRESH = APP_NAME + "task.list.refresh";

    // IM Broadcast
    public static final String IM_LOGIN_SUCCESS = APP_NAME + "im.login.success";
    public static final String IM_LOGIN_FAIL = APP_NAME + "im.login.fail";
    public static final String IM_RECEIVE_MESSAGE = APP_NAME + "im.message.receive";
    /**
     * Receivers match on the value string, so the value is what must stay fixed when a field is
     * renamed.
     */
    public static final String IM_LOGIN_CONFILT = APP_NAME + "im.logiin.conflict";
    public static final String IM_MESSAGE_SENT_LOCATION = APP_NAME + "im.message.send.location";
    public static final String IM_MESSAGE_SEND_IMAGE = APP_NAME + "im.messsage.image.send";
    public static final String IM_MESSAGE_DIALOG_REFRESH = APP_NAME + "im.message.dialog.refresh";
    public static final String IM_MESSAGE_RECORED_REFRESH = APP_NAME + "im.message.record.refresh";

    /**
     * Actions for hiding the report view, the keyboard and the face board, all under the
     * community. prefix.
     */
    public static final String COMMNUNITY_HIDE_REPROT = APP_NAME + "commnunity.hide.report";
    public static final String COMMUNITIY_HIDE_KEYBOARD = APP_NAME + "community.hide.keyboard";
    public static final String COMMUNITIY_HIDE_FACEBOARD = APP_NAME + "community.hide.faceboard";

    public static final String PROFILE_MODIFY_FACE = APP_NAME + "profile.modify.face";
    public static final String PROFILE_MODIFY_BG = APP_NAME + "profile.modify.bg";
    public static final String PROFILE_NICK_CHANGED = APP_NAME + "profile.nick.changed";
    public static final String MAIN_HELP = APP_NAME + "main.help";

    // for tasks
    public static final String MAIN_ADD_TASK_OPEN = APP_NAME + "main.add.task.open";
    public static final String MAIN_ADD_TASK_CLOSE = APP_NAME + "main.add.task.close";
    public static final String COMMUNITY_REFRESH = APP_NAME + "community.refresh";

    // for lbs
    public static final String LBS_GET_LOACATION = APP_NAME + "lbs.get.location";
    public static final String LBS_GET_GEO = APP_NAME + "lbs.get.geo";
    public static final String LBS_GET_SHOPS = APP_NAME + "lbs.get.shops";

    // for friend list
    public static final String FRIEND_LIST_REFRESH = APP_NAME + "friend.list.refresh";

    // for login / logout
    public static final String LOGOUT_SUCCESS = APP_NAME + "logout.success";
    public static final String LOGIN_SUCCESS = APP_NAME + "login.success";

    // for food diary
    public static final String FOOD_DIARY_LIST_REFRESH = APP_NAME + "diary.list.refresh";
    public static final String FOOD_DIARY_LIKE = APP_NAME + "diary.like.refresh";
    public static final String FOOD_DIARY_COMMENT = APP_NAME + "diary.comment.refresh";
    public static final String COMMUNITY_FRIENDS_REFRESH = APP_NAME + "community.friends.refresh";
    public static final String COMMUNITY_NEARBY_REFRESH = APP_NAME + "community.nearby.refresh";


}
