/*
 * Opens and versions the app's SQLite database through SQLiteOpenHelper, and getInstance hands out
 * one shared helper per process. On first open, onCreate builds the login, message record and
 * message dialog tables from DBConstant names. When DATABASE_VERSION is raised, onUpgrade drops
 * all three tables and rebuilds them with the same statements, so stored rows are discarded.
 * Callers get the database from the helper, and close acts on that single shared helper.
 */
package com.renrotro.mengyue.utils;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * File name of the database. SQLiteOpenHelper creates the file in the app's database directory
     * on the first getReadableDatabase or getWritableDatabase call, not in the constructor.
     */
    private static final String DATABASE_NAME = "mengyue.db";
    /**
     * Raising this above the version stored in the file makes SQLiteOpenHelper call onUpgrade. For
     * example, a file at version 1 with this set to 2 gets onUpgrade(db, 1, 2) and loses all rows.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * The shared helper, created once by getInstance and never cleared.
     */
    private static DBHelper instance;

    /**
     * Passes a null cursor factory, so queries return the default cursor type.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASE_NAME, factory, DATABASE_VERSION);
    }

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, DATABASE_NAME, factory, DATABASE_VERSION, errorHandler);
    }


    /**
     * Synchronized so that two threads cannot each create a helper. The first caller's context
     * builds the helper, and later context arguments are ignored.
     */
    public synchronized static DBHelper getInstance(Context context) {
        // Creation is lazy: nothing is built until the first getInstance call.
        if (instance == null) {
            instance = new DBHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the database file has no schema version yet. SQLiteOpenHelper wraps it in
        // a transaction, so a failing statement undoes any tables already created.
        StringBuilder sql = new StringBuilder();
        // Login table with an autoincrement ID key and text columns for account, server and
        // profile values. An insert that omits the defaulted columns gets SCORE "0", SEX 0 and
        // ISLOGIN 0.
        sql.append("CREATE TABLE IF NOT EXISTS ").append(DBConstant.TB_LOGIN).append(" ")
                .append("(")
                .append(DBConstant.ID).append(" ").append("INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(DBConstant.USER_ID).append(" ").append("TEXT,")
                .append(DBConstant.PHONE).append(" ").append("TEXT,")
                .append(DBConstant.TOKEN).append(" ").append("TEXT,")
                .append(DBConstant.IM_ACCOUNT).append(" ").append("TEXT,")
                .append(DBConstant.PASSWORD).append(" ").append("TEXT,")
                .append(DBConstant.CUSTOMER_SERVICE).append(" ").append("TEXT,")
                .append(DBConstant.IM_SVR).append(" ").append("TEXT,")
                .append(DBConstant.PUSH_SERVICE).append(" ").append("TEXT,")
                .append(DBConstant.RES_SVR).append(" ").append("TEXT,")
                .append(DBConstant.AGE).append(" ").append("TEXT,")
                .append(DBConstant.BG).append(" ").append("TEXT,")
                .append(DBConstant.FACE).append(" ").append("TEXT,")
                .append(DBConstant.LOC).append(" ").append("TEXT,")
                .append(DBConstant.NICK).append(" ").append("TEXT,")
                .append(DBConstant.SCORE).append(" ").append("TEXT DEFAULT \"0\",")
                .append(DBConstant.SEX).append(" ").append("INTEGER DEFAULT 0,")
                .append(DBConstant.ISLOGIN).append(" ").append("INTEGER DEFAULT 0")
                .append(");");
        // execSQL runs a single statement, which is why each table is built and executed
        // separately.
        sqLiteDatabase.execSQL(sql.toString());

        // Message record table. CONTENT_TYPE has no default and is null when omitted, while
        // MSG_TYPE and READ default to 0.
        StringBuilder msgSql = new StringBuilder();
        msgSql.append("CREATE TABLE IF NOT EXISTS ").append(DBConstant.TB_MESSAGE_RECORD).append(" ")
                .append("(")
                .append(DBConstant.ID).append(" ").append("INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(DBConstant.MSG_IM_ACCOUNT).append(" ").append("TEXT,")
                .append(DBConstant.MSG_CONTENT).append(" ").append("TEXT,")
                .append(DBConstant.MSG_CONTENT_TYPE).append(" ").append("INTEGER,")
                .append(DBConstant.MSG_TIME).append(" ").append("TEXT,")
                .append(DBConstant.MSG_TYPE).append(" ").append("INTEGER DEFAULT 0,")
                .append(DBConstant.MSG_READ).append(" ").append("INTEGER DEFAULT 0,")
                .append(DBConstant.CURRENT_USER_ID).append(" ").append("TEXT")
                .append(");");
        // The message record table is created before the dialog table, though neither table
        // references the other.
        sqLiteDatabase.execSQL(msgSql.toString());

        // Message dialog table, holding each entry's last message, read flag, user id, nick,
        // remark and face, with SYS defaulting to 0.
        StringBuilder dialogSql = new StringBuilder();
        dialogSql.append("CREATE TABLE IF NOT EXISTS ").append(DBConstant.TB_MESSAGE_DIALOG).append(" ")
                .append("(")
                .append(DBConstant.ID).append(" ").append("INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(DBConstant.MSG_IM_ACCOUNT).append(" ").append("TEXT,")
                .append(DBConstant.MSG_TIME).append(" ").append("TEXT,")
                .append(DBConstant.MSG_DIALOG_LAST_MESSAGE).append(" ").append("TEXT,")
                .append(DBConstant.MSG_READ).append(" ").append("INTEGER DEFAULT 0,")
                .append(DBConstant.USER_ID).append(" ").append("TEXT,")
                .append(DBConstant.NICK).append(" ").append("TEXT,")
                .append(DBConstant.MSG_DIALOG_REMARK).append(" ").append("TEXT,")
                .append(DBConstant.FACE).append(" ").append("TEXT,")
                .append(DBConstant.MSG_DIALOG_SYS).append(" ").append("INTEGER DEFAULT 0,")
                .append(DBConstant.CURRENT_USER_ID).append(" ").append("TEXT")
                .append(");");
        sqLiteDatabase.execSQL(dialogSql.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The tables are dropped first because the CREATE TABLE IF NOT EXISTS statements below
        // would otherwise keep the old layout.
        sqLiteDatabase.execSQL("DROP TABLE " + DBConstant.TB_LOGIN);
        sqLiteDatabase.execSQL("DROP TABLE " + DBConstant.TB_MESSAGE_RECORD);
        sqLiteDatabase.execSQL("DROP TABLE " + DBConstant.TB_MESSAGE_DIALOG);
        // Uses the same SQL as onCreate; change both together so that upgraded and fresh databases
        // end up with identical tables.
        StringBuilder sqlLogin = new StringBuilder();
        sqlLogin.append("CREATE TABLE IF NOT EXISTS ").append(DBConstant.TB_LOGIN).append(" ")
                .append("(")
                .append(DBConstant.ID).append(" ").append("INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(DBConstant.USER_ID).append(" ").append("TEXT,")
                .append(DBConstant.PHONE).append(" ").append("TEXT,")
                .append(DBConstant.TOKEN).append(" ").append("TEXT,")
                .append(DBConstant.IM_ACCOUNT).append(" ").append("TEXT,")
                .append(DBConstant.PASSWORD).append(" ").append("TEXT,")
                .append(DBConstant.CUSTOMER_SERVICE).append(" ").append("TEXT,")
                .append(DBConstant.IM_SVR).append(" ").append("TEXT,")
                .append(DBConstant.PUSH_SERVICE).append(" ").append("TEXT,")
                .append(DBConstant.RES_SVR).append(" ").append("TEXT,")
                .append(DBConstant.AGE).append(" ").append("TEXT,")
                .append(DBConstant.BG).append(" ").append("TEXT,")
                .append(DBConstant.FACE).append(" ").append("TEXT,")
                .append(DBConstant.LOC).append(" ").append("TEXT,")
                .append(DBConstant.NICK).append(" ").append("TEXT,")
                .append(DBConstant.SCORE).append(" ").append("TEXT DEFAULT \"0\",")
                .append(DBConstant.SEX).append(" ").append("INTEGER DEFAULT 0,")
                .append(DBConstant.ISLOGIN).append(" ").append("INTEGER DEFAULT 0")
                .append(");");
        // Each rebuilt table is created inside the upgrade's transaction, so a failure rolls back
        // and leaves the old tables in place.
        sqLiteDatabase.execSQL(sqlLogin.toString());

        StringBuilder msgSql = new StringBuilder();
        msgSql.append("CREATE TABLE IF NOT EXISTS ").append(DBConstant.TB_MESSAGE_RECORD).append(" ")
                .append("(")
                .append(DBConstant.ID).append(" ").append("INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(DBConstant.MSG_IM_ACCOUNT).append(" ").append("TEXT,")
                .append(DBConstant.MSG_CONTENT).append(" ").append("TEXT,")
                .append(DBConstant.MSG_CONTENT_TYPE).append(" ").append("INTEGER,")
                .append(DBConstant.MSG_TIME).append(" ").append("TEXT,")
                .append(DBConstant.MSG_TYPE).append(" ").append("INTEGER DEFAULT 0,")
                .append(DBConstant.MSG_READ).append(" ").append("INTEGER DEFAULT 0,")
                .append(DBConstant.CURRENT_USER_ID).append(" ").append("TEXT")
                .append(");");
        sqLiteDatabase.execSQL(msgSql.toString());

        StringBuilder dialogSql = new StringBuilder();
        dialogSql.append("CREATE TABLE IF NOT EXISTS ").append(DBConstant.TB_MESSAGE_DIALOG).append(" ")
                .append("(")
                .append(DBConstant.ID).append(" ").append("INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(DBConstant.MSG_IM_ACCOUNT).append(" ").append("TEXT,")
                .append(DBConstant.MSG_TIME).append(" ").append("TEXT,")
                .append(DBConstant.MSG_DIALOG_LAST_MESSAGE).append(" ").append("TEXT,")
                .append(DBConstant.MSG_READ).append(" ").append("INTEGER DEFAULT 0,")
                .append(DBConstant.USER_ID).append(" ").append("TEXT,")
                .append(DBConstant.NICK).append(" ").append("TEXT,")
                .append(DBConstant.MSG_DIALOG_REMARK).append(" ").append("TEXT,")
                .append(DBConstant.FACE).append(" ").append("TEXT,")
                .append(DBConstant.MSG_DIALOG_SYS).append(" ").append("INTEGER DEFAULT 0,")
                .append(DBConstant.CURRENT_USER_ID).append(" ").append("TEXT")
                .append(");");
        sqLiteDatabase.execSQL(dialogSql.toString());
    }


    /**
     * Only delegates to SQLiteOpenHelper.close under the helper's lock. Because getInstance shares
     * one helper, this closes the database for every caller, and a later get call reopens it.
     */
    @Override
    public synchronized void close() {
        super.close();
    }

}
