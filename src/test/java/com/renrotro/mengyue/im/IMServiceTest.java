/*
 * Runs IMService under Robolectric against an XMPP server. Each service is started with the
 * current user and XMPP settings read from DBUtil, and must log in. The tests check that it stores
 * incoming chat in the local database, that a failed login is broadcast, and that a later start
 * still succeeds. They also check that a login of the same account from another resource logs the
 * user out and opens the re-login dialog. A separate Smack connection, other, plays the outside
 * party, and both it and XmppUtil's connection are closed after each test.
 */
package com.renrotro.mengyue.im;

import static com.renrotro.mengyue.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.TestSupport;
import com.renrotro.mengyue.activity.LoginActivity;
import com.renrotro.mengyue.activity.ReLoginDialogActivtiy;
import com.renrotro.mengyue.message.model.MessageBean;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.user.XmppEnvironmentBean;
import com.renrotro.mengyue.utils.ActionUtil;
import com.renrotro.mengyue.utils.DBUtil;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IMServiceTest extends TestSupport {

    /**
     * Stays null unless the test opens it.
     */
    private XMPPConnection other;

    @After
    public void closeConnections() {
        // Only tests that opened a connection have one to close.
        if (other != null) {
            other.disconnect();
        }
        // Closes XmppUtil's connection as well, so none carries over into the next test.
        XmppUtil.closeConnection();
    }

    /** Starts IMService for the logged-in user, with the extras the main screen gives it. */
    private IMService startImService(DBUtil dbUtil) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMService.class);
        intent.putExtra(IMUtil.IM_USER, dbUtil.getCurrentUser());
        intent.putExtra(IMUtil.IM_XMPP, dbUtil.getCurrentXmpp());
        // Runs onCreate and then onStartCommand (flags 0, startId 1); the caller gets the service
        // only once isLogin is true.
        ServiceController<IMService> controller = Robolectric.buildService(IMService.class, intent).create().startCommand(0, 1);
        IMService service = controller.get();
        waitFor(() -> service.isLogin);
        return service;
    }

    private XMPPConnection connect(CurrentLoginUser user, String resource) throws Exception {
        XMPPConnection connection = new XMPPConnection(new ConnectionConfiguration("xmpp-svr", 5222));
        connection.connect();
        // Logs in with the account's local part before "@", the user's password and the given
        // resource. Reusing an account under a new resource is how the third test logs in
        // elsewhere.
        connection.login(user.getIm_account().split("@")[0], user.getPassword(), resource);
        return connection;
    }

    @Test
    public void logsInToXmppAndStoresIncomingChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DBUtil dbUtil = new DBUtil(app);
        CurrentLoginUser sender = register(newPhone(), "sender11");
        // The sender is logged out locally, so the second registration becomes the current user
        // whose data the service receives.
        dbUtil.quitCurrentUser();
        CurrentLoginUser me = register(newPhone(), "pass1234");
        startImService(dbUtil);

        other = connect(sender, "test");
        // The message goes to the receiver's full IM account as a chat.
        Message message = new Message(me.getIm_account(), Message.Type.chat);
        message.setBody("你好");
        other.sendPacket(message);

        // Polls until the local database holds a record from the sender to the current user, then
        // checks its body.
        waitFor(() -> !dbUtil.getIMMessageRecords(sender.getIm_account(), me.getId(), 1).isEmpty());
        List<MessageBean> records = dbUtil.getIMMessageRecords(sender.getIm_account(), me.getId(), 1);
        assertEquals("你好", records.get(0).getMessageBody());
    }

    /** The first start finds no server (nothing answers at that address, as with no network); the next one logs in. */
    @Test
    public void logsInOnceTheServerCanBeReached() {
        Application app = RuntimeEnvironment.getApplication();
        DBUtil dbUtil = new DBUtil(app);
        register(newPhone(), "pass1234");
        XmppEnvironmentBean unreachable = dbUtil.getCurrentXmpp();
        // Only the copy passed in the intent is changed to a port where nothing answers; the
        // stored settings stay as they were for the later start.
        unreachable.setIm_svr("xmpp-svr:9");
        Intent intent = new Intent(app, IMService.class);
        intent.putExtra(IMUtil.IM_USER, dbUtil.getCurrentUser());
        intent.putExtra(IMUtil.IM_XMPP, unreachable);
        Robolectric.buildService(IMService.class, intent).create().startCommand(0, 1);
        // Waits for the login-fail broadcast; the normal start after it must still reach isLogin.
        waitFor(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.renrotro.mengyue.im.login.fail".equals(i.getAction())));
        startImService(dbUtil);
    }

    @Test
    public void loginElsewhereLogsOutAndOffersToLogInAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DBUtil dbUtil = new DBUtil(app);
        CurrentLoginUser me = register(newPhone(), "pass1234");
        startImService(dbUtil);
        // Earlier started activities are cleared, so the next one seen comes from the login
        // conflict.
        shadowOf(app).clearNextStartedActivities();

        // The same account logs in again under the "mobile" resource.
        other = connect(me, "mobile");

        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ReLoginDialogActivtiy.class.getName(), started.getComponent().getClassName());

        ReLoginDialogActivtiy dialog = Robolectric.buildActivity(ReLoginDialogActivtiy.class, started).setup().get();
        // The service has removed the current user and broadcast the logout.
        assertNull(dbUtil.getCurrentUser());
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.renrotro.mengyue.logout.success".equals(i.getAction())));
        dialog.findViewById(R.id.login_confirm_btn).performClick();
        Intent login = shadowOf(dialog).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The dialog's confirm button opens LoginActivity with the XMPP_LOGIN_CONFICT action.
        assertEquals(ActionUtil.XMPP_LOGIN_CONFICT, login.getAction());
    }
}
