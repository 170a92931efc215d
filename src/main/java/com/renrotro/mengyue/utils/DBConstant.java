/*
 * Names the SQLite tables and columns that DBHelper builds. There are three tables: a login table
 * for the account and profile, a message record table and a message dialog table. Columns shared
 * across tables reuse one constant, such as ID, USER_ID, NICK and FACE. MSG_IM_ACCOUNT has the
 * same value as IM_ACCOUNT.
 */
package com.renrotro.mengyue.utils;

public class DBConstant {
    public static final String TB_LOGIN = "LOGIN";
    public static final String USER_ID = "USER_ID";
    public static final String PHONE = "PHONE";
    public static final String TOKEN = "TOKEN";
    public static final String IM_ACCOUNT = "IM_ACCOUNT";
    public static final String PASSWORD = "PASSWORD";
    public static final String CUSTOMER_SERVICE = "CUSTOMER_SERVICE";
    public static final String IM_SVR = "IM_SVR";
    public static final String PUSH_SERVICE = "PUSH_SERVICE";
    public static final String RES_SVR = "RES_SVR";
    public static final String AGE = "AGE";
    public static final String BG = "BG";
    public static final String FACE = "FACE";
    public static final String LOC = "LOC";
    public static final String NICK = "NICK";
    public static final String SCORE = "SCORE";
    public static final String ISLOGIN = "ISLOGIN";
    public static final String SEX = "SEX";
    public static final String ID = "ID";

    public static final String TB_MESSAGE_RECORD = "MESSAGE_RECORD";
    /**
     * This is the same string as IM_ACCOUNT, so both refer to one column name in any table.
     */
    public static final String MSG_IM_ACCOUNT = "IM_ACCOUNT";
    public static final String MSG_CONTENT = "CONTENT";
    public static final String MSG_CONTENT_TYPE = "CONTENT_TYPE";
    /**
     * Stored as TEXT in both message tables, not as an integer.
     */
    public static final String MSG_TIME = "TIME";
    public static final String MSG_TYPE = "MSG_TYPE";
    public static final String MSG_READ = "READ";

    public static final String TB_MESSAGE_DIALOG = "MESSAGE_DIALOG";
    public static final String MSG_DIALOG_LAST_MESSAGE = "LAST_MESSAGE";
    public static final String MSG_DIALOG_REMARK = "REMARK";
    public static final String MSG_DIALOG_SYS = "SYS";

    /**
     * This column appears in both message tables and is typed TEXT in the schema.
     */
    public static final String CURRENT_USER_ID = "CURRENT_USER_ID";


    public static final int MAX_MESSAGE_RECORD = 30;



}
