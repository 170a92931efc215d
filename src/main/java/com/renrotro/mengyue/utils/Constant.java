/*
 * Gathers the app's fixed values: the server base addresses, every API endpoint, a few image and
 * result codes, and the data directory path. Each endpoint is HOST plus a relative path. Because
 * HOST ends in a slash, each path is written without a leading one; for example, URL_USER_LOGIN is
 * HOST followed by user/login. The fields built only from constants are inlined by the compiler,
 * so code using them must be recompiled when HOST changes.
 */
package com.renrotro.mengyue.utils;

public class Constant {

    public static final String PACKAGE_NAME = "com.renrotro.mengyue";
    /**
     * The trailing slash is part of the base, and every endpoint path below relies on it.
     */
    public static final String HOST = "http://app-server.example:8088/";
    /**
     * This base has no trailing slash, so a path appended to it needs its own leading slash.
     */
    public static final String HOST_IMAGE = "http://app-server.example:8080";

    public static final String THEME_ID = "2015";
    public static final int MSG_FRIEND_DELETE = 3;

    /**
     * Resolves to /data/data/com.renrotro.mengyue/, which ends in a slash so a file name can be
     * appended directly.
     */
    public static final String THEME_PAHT = "/data/data/" + PACKAGE_NAME + "/";


    /**
     * 1280宽度的图片后缀
     */
    public static final int IMG_1280 = 1280;
    public static final int IMG_Q60 = 60;

    /**
     * This is a string, so a response code must be compared against it with equals rather than as
     * a number.
     */
    public static final String RESPONSE_OK = "0";
    public static final int RESULTCODE_SHARELOC = 9; //分享位置，修改返回码

    /**
     * User account endpoints; each one resolves to HOST plus a path under user/.
     */
    public static final String URL_USER_LOGIN = HOST + "user/login";
    public static final String URL_USER_REGIST = HOST + "user/regist";
    public static final String URL_USER_GET_CAPCHA = HOST + "user/getverificationcode";
    public static final String URL_USER_GET_INFO = HOST + "user/getinfo";
    public static final String URL_USER_UDPATE_INFO = HOST + "user/updateinfo";
    public static final String URL_USER_CHANGE_PSW = HOST + "user/changepasswd";
    public static final String URL_USER_FORGET_PSW = HOST + "user/forgotpasswd";
    public static final String URL_USER_RESET_PSW = HOST + "user/resetpasswd";

    // 好友相关
    public static final String URL_FRIENDS_DELETE = HOST + "user/rmfriend";
    public static final String URL_FRIENDS_ADD = HOST + "user/addfriend";
    public static final String URL_FRIENDS_LIST = HOST + "user/getfriendlist";
    public static final String URL_FRIENDS_MODIFY_REMARK = HOST + "user/modifyfriendremark";

    // 用户举报
    public static final String URL_REPORT = HOST + "abuse/new";

    // 任务相关
    // 获取回复
    public static final String URL_TASK_GET_COMMENTS = HOST + "task/getreply";
    /**
     * The task endpoints all sit under task/ on the same HOST.
     */
    public static final String URL_TASK_DETAIL = HOST + "task/getinfo";
    public static final String URL_TASK_GET_EVALUATE = HOST + "task/getratinglist";
    public static final String URL_TASK_ADD_COMMENT = HOST + "task/newreply";
    // 新建排队任务
    public static final String URL_TASK_PUBLISH_LINEUP = HOST + "task/newdpd";
    // 新建外卖任务
    public static final String URL_TASK_PUBLISH_TAKEOUT = HOST + "task/newdwm";
    // 新建寻找饭友
    public static final String URL_TASK_PUBLISH_EAT_FELLOW = HOST + "task/newqcf";
    // 取得可供自己抢的旗竿的任务
    public static final String URL_TASK_GET_NEW_TASK = HOST + "task/alloc";
    // 报名
    public static final String URL_TASK_APPLY = HOST + "task/enroll";
    // 报名列表
    public static final String URL_TASK_APPLY_LIST = HOST + "task/getenrolllist";
    //    报名者确认
    public static final String URL_TASK_APPLY_CONFIRM = HOST + "task/confirm";
    // 任务评价
    public static final String URL_TASK_EVALUATE = HOST + "task/takeopinion";
    // 任务发出者取消任务
    public static final String URL_TASK_CANCEL = HOST + "task/cancel";

    // 我的主页 任务
    // 我的发布
    public static final String URL_TASK_MY_PUBLISH = HOST + "task/getpublishlist";
    // 我的参与
    public static final String URL_TASK_MY_HELP = HOST + "task/getsubscribelist";

    // 城市列表
    public static final String URL_CITY_LIST = HOST + "geo/getcitylist";
    // 获取城市信息
    public static final String URL_CITY_INFO = HOST + "geo/getcityinfo";

    /**
     * The community lists reuse paths under user/, not a community path.
     */
    public static final String URL_COMMUNITY_DIARY_NEARBY = HOST + "user/nearby";
    public static final String URL_COMMUNITY_DIARY_FRIENDS = HOST + "user/getfriendlistwithdiary";

    // 美食日记
    public static final String URL_FOOD_DIARY_LIST = HOST + "diary/getlist";
    public static final String URL_FOOD_DIARY_NEW = HOST + "diary/new";
    public static final String URL_FOOD_DIARY_DETIAL = HOST + "diary/getdetail";
    public static final String URL_FOOD_DIARY_COMMENT = HOST + "diary/getreplylist";
    public static final String URL_FOOD_DIARY_ADD_COMMENT = HOST + "diary/newreply";

    // 升级主题
    public static final String URL_THEME_UPDATE = "http://app-server.example/theme/android.json";
    /**
     * These are full URLs that do not use HOST, so changing HOST leaves both this URL and the
     * theme URL above unchanged.
     */
    public static final String URL_SETTING_UPDATE_VERSION = "https://app-server.example/version_android.json";

}
