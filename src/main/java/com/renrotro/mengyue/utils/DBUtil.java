/*
 * Wraps the app's local SQLite database with synchronized methods over three tables: LOGIN for
 * cached login profiles and server settings, MESSAGE_RECORD for single chat messages, and
 * MESSAGE_DIALOG for one summary row per conversation. Saving a sent or received message inserts
 * into MESSAGE_RECORD, then inserts or updates the MESSAGE_DIALOG row keyed by IM account and
 * current user id. After that, a refresh broadcast tells listeners the conversation list changed.
 * The row with ISLOGIN=1 marks the current user, and getCurrentUser, getCurrentXmpp,
 * updateCurrentUser and quitCurrentUser all select by that flag. Every write method, and
 * getCurrentUser, first polls the database lock state once a second before touching data.
 */
package com.renrotro.mengyue.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renrotro.mengyue.http.ResponseLoginBean;
import com.renrotro.mengyue.message.model.MessageBean;
import com.renrotro.mengyue.message.model.MessageDialogBean;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.user.UserBean;
import com.renrotro.mengyue.user.XmppEnvironmentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance holds a helper from DBHelper.getInstance and a context used only to send
 * broadcasts. Because the methods are synchronized, calls are serialized per DBUtil object, not
 * across separate instances.
 */
public class DBUtil {
	private DBHelper dbHelper;
	private Context context;

	public DBUtil(Context c) {
		context = c;
		dbHelper = DBHelper.getInstance(c);
	}

	/**
	 * 存发给对方的私信记录
	 * 
	 * @param imAccount_to
	 * @param content
	 * @param user_id_to
	 * @param currentUserId
	 * @return
	 */
	public synchronized boolean addMeassgeRecordMy(String imAccount_to,
			String content, String user_id_to, String currentUserId) {
		// One timestamp is taken here so the message row and the dialog row carry the same TIME.
		long time = System.currentTimeMillis();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("IM_ACCOUNT", imAccount_to);
		values.put("CONTENT", content);
		values.put("TIME", time);
		// For messages this user sends, MSG_TYPE is fixed at 1 and READ at 1. Received messages
		// get their type from the caller instead.
		values.put("MSG_TYPE", 1);
		values.put("READ", 1);
		values.put("CURRENT_USER_ID", currentUserId);

		// Sleeps one second per pass until no thread holds the lock. An interrupt is only printed
		// and the loop keeps waiting, so the wait has no upper bound.
		while (db.isDbLockedByOtherThreads()
				|| db.isDbLockedByCurrentThread()) {
			try {
				java.lang.Thread.sleep(1000);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
		// The message insert and the dialog insert or update share one transaction, so both are
		// committed together at endTransaction.
		db.beginTransaction();
		// insert returns the new row id, or -1 on error. isSuc therefore reports only whether the
		// MESSAGE_RECORD row was written; the dialog write does not affect it.
		Boolean isSuc = ((int) db.insert("MESSAGE_RECORD", null, values)) != -1;

		// Looks up the conversation row for this partner and this logged-in user, to choose
		// between creating it and updating it.
		Cursor cr = db.query("MESSAGE_DIALOG", new String[] { "ID",
				"IM_ACCOUNT", "CURRENT_USER_ID" }, "IM_ACCOUNT=? AND CURRENT_USER_ID=?",
				new String[] { imAccount_to, currentUserId }, null, null, null);
		// No dialog yet: create one that includes the partner's user id. READ is 1 because the
		// last message is the user's own.
		if (cr.getCount() == 0) {
			values.clear();

			values.put("IM_ACCOUNT", imAccount_to);
			values.put("USER_ID", user_id_to);
			values.put("TIME", time);
			values.put("LAST_MESSAGE", content);
			values.put("READ", 1);
			values.put("CURRENT_USER_ID", currentUserId);

			db.insert("MESSAGE_DIALOG", null, values);
		} else {
			// Existing dialog: only TIME, LAST_MESSAGE and READ change, so USER_ID, NICK, FACE and
			// REMARK keep their stored values.
			values.clear();

			values.put("TIME", time);
			values.put("LAST_MESSAGE", content);
			values.put("READ", 1);
			values.put("CURRENT_USER_ID", currentUserId);

			db.update("MESSAGE_DIALOG", values, "IM_ACCOUNT=? AND CURRENT_USER_ID=?",
					new String[]{ imAccount_to, currentUserId });
		}

		// Marking success before endTransaction makes it commit. Without this call, endTransaction
		// would roll back both writes.
		db.setTransactionSuccessful();
		cr.close();

		db.endTransaction();
		// The broadcast is sent after the commit, so receivers that reload the dialog list see the
		// new row.
		Intent intent = new Intent("com.renrotro.mengyue.im.message.dialog.refresh");
		
		context.sendBroadcast(intent);

		return isSuc;
	}

	/**
	 * 存对方发的私信记录
	 * 
	 * @param imAccount_from
	 * @param content
	 * @param msgType
	 * @param currentUserId
	 */
	public synchronized boolean addMeassgeRecordOther(String imAccount_from,
			String content, int msgType, String currentUserId) {
		// Stores a message received from imAccount_from. Unlike the outgoing path, these writes
		// are not wrapped in a transaction.
		long time = System.currentTimeMillis();
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("IM_ACCOUNT", imAccount_from);
		cv.put("CONTENT", content);
		cv.put("TIME", time);
		cv.put("MSG_TYPE", msgType);
		cv.put("CURRENT_USER_ID", currentUserId);
		while (db.isDbLockedByOtherThreads()
				|| db.isDbLockedByCurrentThread()) {
			try {
				java.lang.Thread.sleep(1000);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
		int id = (int) db.insert("MESSAGE_RECORD", null, cv);

		Cursor cr = db.query("MESSAGE_DIALOG", new String[] { "ID",
				"IM_ACCOUNT" , "CURRENT_USER_ID"}, "IM_ACCOUNT=? AND CURRENT_USER_ID=?",
				new String[] { imAccount_from, currentUserId }, null, null, null);
		while (db.isDbLockedByOtherThreads()
				|| db.isDbLockedByCurrentThread()) {
			try {
				java.lang.Thread.sleep(1000);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}

		// New dialogs from the other side start unread (READ 0) and carry no USER_ID.
		// updateMessageDialog can fill USER_ID, NICK, FACE and REMARK later, matching by IM
		// account.
		if (cr.getCount() == 0) {
			cv.clear();

			cv.put("IM_ACCOUNT", imAccount_from);
			cv.put("TIME", time);
			cv.put("LAST_MESSAGE", content);
			cv.put("READ", 0);
			cv.put("CURRENT_USER_ID", currentUserId);
			db.insert("MESSAGE_DIALOG", null, cv);
		} else {
			// An existing dialog moves to the newest time and is flagged unread again, which makes
			// getUnreadMessageNum count it.
			cv.clear();

			cv.put("TIME", time);
			cv.put("LAST_MESSAGE", content);
			cv.put("READ", 0);
			cv.put("CURRENT_USER_ID", currentUserId);
			db.update("MESSAGE_DIALOG", cv, "IM_ACCOUNT=? AND CURRENT_USER_ID=?",
					new String[] { imAccount_from, currentUserId });
		}
		cr.close();

		boolean isSuc = id != 0;
		Intent intent = new Intent("com.renrotro.mengyue.im.message.dialog.refresh");
		context.sendBroadcast(intent);
		
		return isSuc;
	}

	/**
	 * Deletes every dialog and every message record for all local users. Both deletes run in one
	 * transaction, so neither table is left half cleared.
	 */
	public synchronized boolean clearMessageDialog() {
		boolean flag = false;
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		while (db.isDbLockedByOtherThreads()
				|| db.isDbLockedByCurrentThread()) {
			try {
				java.lang.Thread.sleep(1000);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
		db.beginTransaction();

		db.delete("MESSAGE_DIALOG", null, null);
		db.delete("MESSAGE_RECORD", null, null);

		db.setTransactionSuccessful();

		db.endTransaction();

		return flag;
	}

	/**
	 * 删除指定id登录用户的登录记录缓存
	 * 
	 * @param id
	 */
	public synchronized boolean deleteLoginUser(String id) {
		boolean flag = false;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String[] args = new String[] { id };

		while (db.isDbLockedByOtherThreads()
				|| db.isDbLockedByCurrentThread()) {
			try {
				java.lang.Thread.sleep(1000);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
		// Removes the cached LOGIN row for that server user id. flag becomes true only when at
		// least one row was deleted.
		int i = db.delete("LOGIN", "USER_ID=?", args);

		if (i != 0) {
			flag = true;
		}
		return flag;
	}

	/**
	 * 删除指定的消息会话
	 * 
	 * @param imAccount
	 * @param currentUserId
	 * @return
	 */
	public synchronized boolean deleteMsgDialog(String imAccount, String currentUserId) {
		boolean flag = false;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String[] args = new String[] { imAccount, currentUserId };

		while (db.isDbLockedByOtherThreads()
				|| db.isDbLockedByCurrentThread()) {
			try {
				java.lang.Thread.sleep(1000);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
		// Only this partner's dialog row for this user is deleted. Its MESSAGE_RECORD rows stay
		// and are still returned by getIMMessageRecords.
		int i = db.delete("MESSAGE_DIALOG", "IM_ACCOUNT=? and CURRENT_USER_ID=?", args);

		if (i != 0) {
			flag = true;
		}
		db.close();
		return flag;
	}

	/**
	 * 从数据库中获取当前登录用户的信息
	 * 
	 * @return
	 */
	public synchronized CurrentLoginUser getCurrentUser() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		while (db.isDbLockedByOtherThreads()
				|| db.isDbLockedByCurrentThread()) {
			try {
				java.lang.Thread.sleep(1000);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
		// Selects rows flagged ISLOGIN=1. If several rows carry the flag, only the first one
		// returned is used.
		Cursor cr = db
				.query("LOGIN", new String[] { "ID", "USER_ID", "PHONE",
						"TOKEN", "IM_ACCOUNT", "PASSWORD", "AGE", "BG",
						"FACE", "LOC", "NICK", "SCORE", "SEX" }, "ISLOGIN=?",
						new String[] { String.valueOf(1) }, null, null, null);

		CurrentLoginUser currentLoginUser = null;
		// With no logged-in row, the method returns null, so callers must check before use.
		if (cr.moveToNext()) {
			currentLoginUser = new CurrentLoginUser();
			currentLoginUser.setLocal_id(cr.getInt(cr.getColumnIndex("ID")));
			currentLoginUser.setId(cr.getString(cr.getColumnIndex("USER_ID")));
			currentLoginUser.setPhone(cr.getString(cr.getColumnIndex("PHONE")));
			currentLoginUser.setToken(cr.getString(cr.getColumnIndex("TOKEN")));
			currentLoginUser.setPassword(cr.getString(cr
					.getColumnIndex("PASSWORD")));
			currentLoginUser.setIm_account(cr.getString(cr
					.getColumnIndex("IM_ACCOUNT")));
			currentLoginUser.setAge(cr.getString(cr.getColumnIndex("AGE")));

			currentLoginUser.setBg(cr.getString(cr.getColumnIndex("BG")));

			currentLoginUser.setFace(cr.getString(cr.getColumnIndex("FACE")));

			currentLoginUser.setLoc(cr.getString(cr.getColumnIndex("LOC")));

			currentLoginUser.setNick(cr.getString(cr.getColumnIndex("NICK")));

			currentLoginUser
					.setScore(cr.getString(cr.getColumnIndex("SCORE")));
			currentLoginUser.setSex(cr.getInt(cr.getColumnIndex("SEX")));
		}

		cr.close();
		return currentLoginUser;
	}

	/**
	 * 从数据库中获取当前登录用户的Xmpp信息
	 * 
	 * @return
	 */
	public synchronized XmppEnvironmentBean getCurrentXmpp() {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Reads the server settings that saveLoginUser stored on the same logged-in row. It
		// returns null when no row has ISLOGIN=1.
		Cursor cr = db.query("LOGIN", new String[] { "CUSTOMER_SERVICE",
				"IM_SVR", "PUSH_SERVICE", "RES_SVR" }, "ISLOGIN=?",
				new String[] { "1" }, null, null, null);

		XmppEnvironmentBean currentXmpp = null;
		if (cr.moveToNext()) {
			currentXmpp = new XmppEnvironmentBean();
			currentXmpp.setCustomer_service(cr.getString(cr
					.getColumnIndex("CUSTOMER_SERVICE")));
			currentXmpp.setIm_svr(cr.getString(cr.getColumnIndex("IM_SVR")));
			currentXmpp.setPush_service(cr.getString(cr
					.getColumnIndex("PUSH_SERVICE")));
			currentXmpp
					.setRes_svr(cr.getString(cr.getColumnIndex("RES_SVR")));
		}
		cr.close();
		return currentXmpp;
	}

	public synchronized List<MessageBean> getIMMessageRecords(String imAccount,
			String currentUserId, int pageNum) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<MessageBean> values = new ArrayList<MessageBean>();
		// The value named limit is the offset part of SQLite's "offset,count" LIMIT form, and
		// pageNum counts from 1. If MAX_MESSAGE_RECORD were 20, page 1 would start at offset 0 and
		// page 3 at offset 40.
		int limit = (pageNum - 1) * DBConstant.MAX_MESSAGE_RECORD;
		// Rows come newest first (ID DESC), so higher page numbers reach further back in time.
		Cursor cr = db.query(
				"MESSAGE_RECORD",
				new String[] { "ID", "IM_ACCOUNT", "CONTENT", "CONTENT_TYPE",
						"TIME", "READ", "MSG_TYPE", "CURRENT_USER_ID" },
				"IM_ACCOUNT=? AND CURRENT_USER_ID=?",
				new String[] { imAccount, currentUserId }, null, null,
				"ID DESC", limit + "," + DBConstant.MAX_MESSAGE_RECORD);
		
		// The cursor is walked from last to first so each page comes out oldest to newest. The
		// last row is added here, then moveToPrevious adds the rest. For a page holding IDs 50
		// down to 31, the list becomes 31, 32, …, 50.
		if (cr.getCount() != 0) {
			cr.moveToLast();
			
			MessageBean m = new MessageBean();
			
			m.setIm_account(cr.getString(cr.getColumnIndex("IM_ACCOUNT")));
			m.setMessageBody(cr.getString(cr.getColumnIndex("CONTENT")));
			m.setMessageTime(cr.getLong(cr.getColumnIndex("TIME")));
			m.setMessageType(cr.getInt(cr.getColumnIndex("MSG_TYPE")));
			
			values.add(m);
		}
		
		// On an empty cursor, moveToPrevious fails at once and the empty list is returned.
		while (cr.moveToPrevious()) {
			MessageBean m = new MessageBean();

			m.setIm_account(cr.getString(cr.getColumnIndex("IM_ACCOUNT")));
			m.setMessageBody(cr.getString(cr.getColumnIndex("CONTENT")));
			m.setMessageTime(cr.getLong(cr.getColumnIndex("TIME")));
			m.setMessageType(cr.getInt(cr.getColumnIndex("MSG_TYPE")));

			values.add(m);
		}

		cr.close();

		return values;
	}

	/**
	 * 查询指定手机号在本地缓存的登录密码
	 * 
	 * @return 密码，没有记录时为空字符串
	 */
	public synchronized String getLastLoginAccountPsw(String phone) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String[] args = new String[] { phone };
		// Only the first LOGIN row with that phone is read. With no match, the initial empty
		// string is returned.
		Cursor cr = db.query("LOGIN", new String[] { "PASSWORD" },
				"PHONE=?", args, null, null, null);
		String psw = "";
		if (cr.moveToNext()) {
			psw = cr.getString(cr.getColumnIndex("PASSWORD"));
		}
		cr.close();

		return psw;
	}

	/**
	 * 查询连天会话记录
	 * 
	 * @return
	 */
	public synchronized List<MessageDialogBean> getMessageDialogs(String currentUserId) {
		List<MessageDialogBean> messages = new ArrayList<MessageDialogBean>();

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Two queries build the list. Rows with SYS=1 come first, then ordinary rows with SYS=0,
		// each group ordered newest first by TIME. Rows with any other SYS value, such as the
		// SYS=2 row written by saveSystemServiceIMAccount, are left out.
		Cursor cr = db.query("MESSAGE_DIALOG", new String[] { "IM_ACCOUNT",
				"USER_ID", "REMARK", "TIME", "LAST_MESSAGE", "READ", "NICK", "FACE", "CURRENT_USER_ID" }, "SYS=? and CURRENT_USER_ID=?",
				new String[] {String.valueOf(1), currentUserId} , null, null, "TIME DESC");

		while (cr.moveToNext()) {
			MessageDialogBean md = new MessageDialogBean();
			// Entries with SYS=1 do not read USER_ID or REMARK, so those bean fields keep their
			// defaults.
			md.setIm_account_other(cr.getString(cr.getColumnIndex("IM_ACCOUNT")));
			md.setLastMessage(cr.getString(cr.getColumnIndex("LAST_MESSAGE")));
			md.setTime(cr.getLong(cr.getColumnIndex("TIME")));
			md.setRead(cr.getInt(cr.getColumnIndex("READ")));
			md.setNick(cr.getString(cr.getColumnIndex("NICK")));
			md.setFace(cr.getString(cr.getColumnIndex("FACE")));
			md.setSys(1);
			messages.add(md);
		}
		cr.close();

		cr = db.query("MESSAGE_DIALOG", new String[] { "IM_ACCOUNT",
				"USER_ID", "REMARK", "TIME", "LAST_MESSAGE", "READ", "NICK", "FACE", "CURRENT_USER_ID" }, "SYS=? and CURRENT_USER_ID=?",
				new String[] {String.valueOf(0),currentUserId }, null, null, "TIME DESC");

		while (cr.moveToNext()) {
			MessageDialogBean md = new MessageDialogBean();
			md.setIm_account_other(cr.getString(cr.getColumnIndex("IM_ACCOUNT")));
			md.setUser_id(cr.getString(cr.getColumnIndex("USER_ID")));
			md.setRemark(cr.getString(cr.getColumnIndex("REMARK")));
			md.setLastMessage(cr.getString(cr.getColumnIndex("LAST_MESSAGE")));
			md.setTime(cr.getLong(cr.getColumnIndex("TIME")));
			md.setRead(cr.getInt(cr.getColumnIndex("READ")));
			md.setNick(cr.getString(cr.getColumnIndex("NICK")));
			md.setFace(cr.getString(cr.getColumnIndex("FACE")));
			md.setSys(0);
			messages.add(md);
		}

		cr.close();

		return messages;
	}

	/**
	 * 获取未读消息数
	 * 
	 * @return
	 */
	public synchronized int getUnreadMessageNum(String currentUserId) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Counts unread dialogs, not messages. Each MESSAGE_DIALOG row for this user with READ=0
		// and SYS below 2 adds one, so a conversation with five unread messages counts once.
		Cursor cur = db
				.query("MESSAGE_DIALOG", new String[] { "ID", "READ", "CURRENT_USER_ID"},
						"READ=? and SYS<? and CURRENT_USER_ID=?",
						new String[] { String.valueOf(0) ,
							String.valueOf(2) , currentUserId}, null, null, null);
		int count = cur.getCount();

		cur.close();
		return count;
	}

	public synchronized boolean quitCurrentUser() {
		boolean flag = false;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();

		// Clears the ISLOGIN flag on every row that holds it but keeps the cached profile, so
		// getLastLoginAccountPsw can still find it. flag is true when at least one row changed.
		cv.put("ISLOGIN", 0);

		String[] args = new String[] { String.valueOf(1) };
		while (db.isDbLockedByOtherThreads()
				|| db.isDbLockedByCurrentThread()) {
			try {
				java.lang.Thread.sleep(1000);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}

		int i = db.update("LOGIN", cv, "ISLOGIN=?", args);
		if (i != 0) {
			flag = true;
		}

		return flag;
	}

	/**
	 * 保存登录用户到本地缓存数据库，已有该用户时更新缓存
	 * 
	 * @param bean
	 * @param phone
	 * @return
	 */
	public synchronized boolean saveLoginUser(ResponseLoginBean bean,
			String phone) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		while (db.isDbLockedByOtherThreads()
				|| db.isDbLockedByCurrentThread()) {
			try {
				java.lang.Thread.sleep(1000);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}

		// getUser() and getXmpp() on the bean must not return null, because both are dereferenced
		// without checks.
		String id = bean.getUser().getId();

		// Existence is checked by server user id, so there is at most one LOGIN row per user
		// through this method.
		Cursor cur = db.query("LOGIN", new String[] { "USER_ID" },
				"USER_ID=?", new String[] { id }, null, null, null);
		int count = cur.getCount();
		// 有本地缓存时，更新缓存并返回
		ContentValues values = new ContentValues();

		UserBean user = bean.getUser();
		values.put("USER_ID", user.getId());
		values.put("PHONE", phone);
		values.put("TOKEN", bean.getToken());
		values.put("IM_ACCOUNT", user.getIm_account());
		values.put("PASSWORD", bean.getPsw());
		values.put("AGE", user.getAge());
		values.put("BG", user.getBg());
		values.put("FACE", user.getFace());
		values.put("LOC", user.getLoc());
		values.put("NICK", user.getNick());
		values.put("SCORE", user.getScore());
		values.put("SEX", user.getSex());

		XmppEnvironmentBean xmpp = bean.getXmpp();

		values.put("CUSTOMER_SERVICE", xmpp.getCustomer_service());
		values.put("IM_SVR", xmpp.getIm_svr());
		values.put("PUSH_SERVICE", xmpp.getPush_service());
		values.put("RES_SVR", xmpp.getRes_svr());

		// The saved user becomes the logged-in one. Other rows still flagged ISLOGIN=1 are not
		// cleared here; quitCurrentUser does that.
		values.put("ISLOGIN", 1);

		if (count != 0) {
			db.update("LOGIN", values, "USER_ID=?", new String[] { id });
			// 有缓存时更新后返回false
			cur.close();
			return false;
		}

		// 没有本地缓存时，插入缓存
		Boolean isSuc = ((int) db.insert("LOGIN", null, values)) != -1;
		cur.close();
		return isSuc;
	}

	/**
	 * Ensures two special dialogs exist for the current user: the first account with SYS=1 and the
	 * second with SYS=2. Presence is judged by the first account's dialog only. If it exists, both
	 * dialogs just get a new TIME and READ=1.
	 */
	public synchronized boolean saveSystemServiceIMAccount(
			String systemServiceIMAccount_crm,
			String systemServiceIMAccount_system, String currentUserId) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		boolean isSuc = false;
		long time = System.currentTimeMillis();

		String[] args = new String[] { systemServiceIMAccount_crm, currentUserId };
		Cursor cr = db.query("MESSAGE_DIALOG", new String[] { "ID",
				"IM_ACCOUNT", "CURRENT_USER_ID" }, "IM_ACCOUNT=? and CURRENT_USER_ID=?", args
				, null, null, null);

		while (db.isDbLockedByOtherThreads()
				|| db.isDbLockedByCurrentThread()) {
			try {
				java.lang.Thread.sleep(1000);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
		if (cr.getCount() == 0) {

			ContentValues cv = new ContentValues();
			cv.put("IM_ACCOUNT", systemServiceIMAccount_crm);
			cv.put("TIME", time);
			cv.put("READ", 1);
			cv.put("SYS", 1);
			cv.put("CURRENT_USER_ID", currentUserId);

			int crmID = (int) db.insert("MESSAGE_DIALOG", null, cv);

			// 系统服务号会话沿用上面的时间和已读状态
			cv.put("IM_ACCOUNT", systemServiceIMAccount_system);
			// SYS=2 keeps this dialog out of getMessageDialogs, which asks for SYS 1 and 0, and
			// out of getUnreadMessageNum, which asks for SYS below 2.
			cv.put("SYS", 2);
			cv.put("CURRENT_USER_ID", currentUserId);
			int systemID = (int) db.insert("MESSAGE_DIALOG", null, cv);

			isSuc = systemID != 0 ? true : false;

		} else {
			ContentValues cv = new ContentValues();
			cv.put("TIME", time);
			cv.put("READ", 1);
			cv.put("CURRENT_USER_ID", currentUserId);
			db.update("MESSAGE_DIALOG", cv, "IM_ACCOUNT=? and CURRENT_USER_ID=?",
					new String[] { systemServiceIMAccount_crm, currentUserId });

			int i = db.update("MESSAGE_DIALOG", cv, "IM_ACCOUNT=? and CURRENT_USER_ID=?",
					new String[] { systemServiceIMAccount_system, currentUserId });
			// The result reflects only the update of the SYS=2 account's dialog; the count from
			// the first update is not used.
			isSuc = i != 0 ? true : false;
		}
		cr.close();

		return isSuc;
	}

	public synchronized boolean setMessageStatusRead(String im_account) {
		boolean flag = false;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();

		cv.put("READ", 1);

		String[] args = new String[] { im_account };

		while (db.isDbLockedByOtherThreads()
				|| db.isDbLockedByCurrentThread()) {
			try {
				java.lang.Thread.sleep(1000);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
		// Both updates share one transaction, so the dialog and its records change read status
		// together.
		db.beginTransaction();

		// Filters on IM_ACCOUNT only, without CURRENT_USER_ID, so rows with this partner are
		// marked read for every stored user id. flag is true when a dialog row changed.
		int i = db.update("MESSAGE_DIALOG", cv, "IM_ACCOUNT=?", args);

		// 更改某个消息会话中所有消息记录为已读
		db.update("MESSAGE_RECORD", cv, "IM_ACCOUNT=?", args);

		if (i != 0) {
			flag = true;
		}

		db.setTransactionSuccessful();
		db.endTransaction();

		Intent intent = new Intent("com.renrotro.mengyue.im.message.dialog.refresh");
		context.sendBroadcast(intent);

		return flag;
	}

	/**
	 * 在本地缓存数据库中更新当前用户信息，参数为null的项不更新
	 * 
	 * @param nick
	 * @param sex
	 * @param age
	 * @param face
	 * @param bg
	 * @return
	 */
	public synchronized boolean updateCurrentUser(String nick, String sex,
			String age, String face, String bg) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Only non-null arguments become columns. If all five are null, the values are empty and
		// SQLiteDatabase.update throws IllegalArgumentException.
		if (nick != null) {
			values.put("NICK", nick);
		}
		if (sex != null) {
			values.put("SEX", sex);
		}
		if (age != null) {
			values.put("AGE", age);
		}
		if (face != null) {
			values.put("FACE", face);
		}
		if (bg != null) {
			values.put("BG", bg);
		}

		String[] args = new String[] { String.valueOf(1) };
		while (db.isDbLockedByOtherThreads()
				|| db.isDbLockedByCurrentThread()) {
			try {
				java.lang.Thread.sleep(1000);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}

		// The update applies to the row flagged ISLOGIN=1.
		db.update("LOGIN", values, "ISLOGIN=?", args);
		return false;
	}

	public synchronized boolean updateMessageDialog(String im_account,
			String nick, String face, String userId, String remark) {
		boolean flag = false;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();

		// All four columns are written even when an argument is null. A null stores NULL rather
		// than keeping the old value.
		cv.put("USER_ID", userId);
		cv.put("NICK", nick);
		cv.put("FACE", face);
		cv.put("REMARK", remark);
		String[] args = new String[] { im_account };

		while (db.isDbLockedByOtherThreads()
				|| db.isDbLockedByCurrentThread()) {
			try {
				java.lang.Thread.sleep(1000);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
		// Matches every dialog with this IM account across all stored user ids. The refresh
		// broadcast is sent only when some row changed.
		int i = db.update("MESSAGE_DIALOG", cv, "IM_ACCOUNT=?", args);

		if (i != 0) {
			Intent intent = new Intent("com.renrotro.mengyue.im.message.dialog.refresh");
			context.sendBroadcast(intent);
			
			return true;
		}
		
		return flag;
	}

}
