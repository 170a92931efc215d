/*
 * Keeps one static XMPP connection shared by the IM classes, creates it on first use and drops it
 * on failure or close; login authenticates on it and announces availability.
 */
package com.renrotro.mengyue.im;

import android.util.Log;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;

public class XmppUtil {

	private static XMPPConnection connection=null;
	/**
	 * Replaced with "@" plus the service name after each successful login.
	 */
	public static String server_name="@xmpp-svr";

	public static ConnectionListener connectionListener=new XmppConnectionListener();

	private static void connect(String host, int port) {
		try {
			ConnectionConfiguration config = new ConnectionConfiguration(host,
					port);
			// Reconnection is enabled, and the listener is added after connect so that
			// XmppConnectionListener receives the lifecycle events.
			config.setReconnectionAllowed(true);
			connection = new XMPPConnection(config);
			connection.connect();
			connection.addConnectionListener(connectionListener);
			Log.d("im connected", connection.getConnectionID());
		} catch (XMPPException e) {
			e.printStackTrace();
			Log.e("im connected error",e.getMessage());
			// 连接失败不保留连接对象，下次登录重新连接
			connection = null;
		}

	}

	public static void closeConnection(){
		if(connection!=null&&connection.isConnected()){
			connection.disconnect();
		}
		connection=null;
	}

	/**
	 * Returns null when connect failed, because connect leaves the field null in that case.
	 */
	public static  XMPPConnection getConnection(String host, int port) {
		if (connection == null) {
			connect(host, port);
		}
		return connection;
	}

	public static boolean login(String account, String password,
			String host, int port) {
		boolean isSuccessed = false;
		SASLAuthentication.supportSASLMechanism("PLAIN", 0);
		try {
			// Only the local part is used, so "user@xmpp-svr" logs in as "user" with the resource
			// "mobile".
			account = account.split("@")[0];
			getConnection(host, port).login(account, password, "mobile");
			server_name="@"+getConnection(host, port).getServiceName();
			Log.d("xmpp login","servier is "+server_name+" user is "+getConnection(host, port).getUser());
			Presence presence = new Presence(Presence.Type.available);
			getConnection(host, port).sendPacket(presence);
			isSuccessed=true;
		} catch (XMPPException e) {
			e.printStackTrace();
			Log.d("immmmmmmmm:", "error");

			Log.d("xmpp login error",""+e.getMessage());
		} catch (Throwable t) {
			// 其他异常(如连接未建立)同样视为登录失败
		}
		// Any other throwable, including a null connection after a failed connect, also leaves the
		// result false.
		Log.d("xmpp login",isSuccessed+"");
		return isSuccessed;

	}
}
