package com.renrotro.mengyue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.TestSupport;
import com.renrotro.mengyue.diary.DiaryListActivity;
import com.renrotro.mengyue.diary.DiaryPublishActivity;
import com.renrotro.mengyue.diary.NoteConstant;
import com.renrotro.mengyue.help.PublishEatFellowActivity;
import com.renrotro.mengyue.help.PublishLineupActivity;
import com.renrotro.mengyue.help.PublishTakeoutActivity;
import com.renrotro.mengyue.im.IMService;
import com.renrotro.mengyue.im.XmppUtil;
import com.renrotro.mengyue.lbs.LocationBean;
import com.renrotro.mengyue.message.MessageActivity;
import com.renrotro.mengyue.message.util.MessageUtil;
import com.renrotro.mengyue.mine.SettingActivity;
import com.renrotro.mengyue.photo.util.Bimp;
import com.renrotro.mengyue.profile.MyFriendsActivity;
import com.renrotro.mengyue.profile.MyProfileActivity;
import com.renrotro.mengyue.profile.UserProfileActivity;
import com.renrotro.mengyue.task.TaskDetailActivity;
import com.renrotro.mengyue.task.TaskListActivity;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** The main screen as the launcher reaches it: publish menu, Back, keyboard, camera photo, and its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends TestSupport {

    /**
     * This password is used for every account these tests register. CommunityTest imports it, and
     * the XMPP login below reuses it.
     */
    public static final String PW = "pass1234";
    private XMPPConnection other;

    @After
    public void cleanUp() {
        // System properties are JVM-wide, so they are restored here even after a failed test.
        // Otherwise a dead network or a fixed address would carry over into later tests.
        network(true);
        System.clearProperty("mengyue.addr");
        if (other != null) {
            other.disconnect();
        }
        XmppUtil.closeConnection();
    }

    /** Network down: every request to the app's servers fails, as on a phone without a connection. */
    public static void network(boolean up) {
        // Clearing the host alone is enough, because without http.proxyHost the proxy port is
        // ignored.
        if (up) {
            System.clearProperty("http.proxyHost");
        } else {
            // Port 9 is the discard port on loopback and normally has nothing listening, so every
            // request through this proxy fails.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "9");
        }
    }

    public static MainActivity open() {
        // The screen is built through its full lifecycle, then waitFor is given one pass whose
        // condition already holds.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        return main;
    }

    public static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    public static void tap(View parent, int id) {
        parent.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** The screen the activity opened last, checked to be this one. */
    public static Intent opened(Activity activity, Class<?> screen) {
        // getNextStartedActivity consumes the intent, so each started screen can be checked only
        // once. If nothing was started, getComponent throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void back(MainActivity main) {
        // onKeyDown is called directly, so the activity's own Back handling runs.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> true);
    }

    /**
     * The publish menu opens each form, a tap on its mask or Back closes it; the keyboard (the window under a status bar
     * shrinks) hides the tab bar; the camera's diary photo (request 0) opens the diary editor.
     */
    @Test
    public void publishMenuKeyboardAndCameraPhoto() throws Exception {
        MainActivity main = open();
        View hub = main.arcMenu.getChildAt(1), mask = main.findViewById(R.id.menu_layer);
        Class<?>[] forms = {PublishTakeoutActivity.class, PublishLineupActivity.class, PublishEatFellowActivity.class};
        // There are five rounds. The first three open each form, the fourth taps the mask and the
        // fifth presses Back. Every round must end with the mask invisible and the arc collapsed.
        for (int i = 0; i < 5; i++) {
            hub.performClick();
            waitFor(() -> true);
            assertEquals(View.VISIBLE, mask.getVisibility());
            if (i < 3) {
                main.arcMenu.mArcLayout.getChildAt(i).performClick();
                opened(main, forms[i]);
            } else if (i == 3) {
                tap(main, R.id.menu_layer);
            } else {
                back(main);
            }
            assertEquals(View.INVISIBLE, mask.getVisibility());
            assertFalse(main.arcMenu.mArcLayout.isExpanded());
        }
        // Back here only closed the menu. The activity keeps running and no exit toast appeared.
        assertFalse(main.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());

        View layout = main.findViewById(R.id.keyboard_layout);
        // 24 px is taken off as the status bar. Laying out at h first fixes the full height, and h
        // - 200 is then a shrink read as the keyboard opening. Going back to h closes it.
        int w = layout.getWidth(), h = layout.getHeight() - 24;
        layout.layout(0, 0, w, h);
        layout.layout(0, 0, w, h - 200);
        assertEquals(View.GONE, main.mainLayout.getVisibility());
        assertEquals(View.INVISIBLE, main.arcMenu.getVisibility());
        layout.layout(0, 0, w, h);
        assertTrue(main.mainLayout.isShown() && main.arcMenu.isShown());
        // One of these layout changes also sends the community hide-keyboard broadcast.
        assertTrue(shadowOf(main.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.renrotro.mengyue.community.hide.keyboard".equals(i.getAction())));

        // The paths are emptied first so that afterwards the list holds exactly the camera photo.
        // IMG_PATH names a file that exists.
        Bimp.paths.clear();
        NoteConstant.IMG_PATH = File.createTempFile("diary", ".jpg").getPath();
        // A cancelled request 0 opens nothing. Only RESULT_OK opens the editor.
        main.onActivityResult(0, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onActivityResult(0, Activity.RESULT_OK, null);
        opened(main, DiaryPublishActivity.class);
        assertEquals(Arrays.asList(NoteConstant.IMG_PATH), Bimp.paths);
    }

    /** Back asks "press again" and a second Back within 3 s exits; each time the window has passed, it asks again. */
    @Test
    public void backTwiceWithinTheWindowExits() throws Exception {
        MainActivity main = open();
        for (int round = 1; round <= 3; round++) {
            // Later rounds sleep 3300 ms, past the 3 s window with some margin, so each Back is
            // the first of a new pair and the toast count goes 1, 2, 3.
            Thread.sleep(round > 1 ? 3300 : 0);
            back(main);
            assertEquals("再点击一次退出应用", ShadowToast.getTextOfLatestToast());
            assertEquals(round, ShadowToast.shownToastCount());
            assertFalse(main.isFinishing());
        }
        // This Back follows round 3's within the window, so the activity finishes.
        back(main);
        assertTrue(main.isFinishing());
    }

    /**
     * The entries line up by index with PAGES.
     */
    private static final int[] TABS = {R.id.tab_help, R.id.tab_community, R.id.tab_message, R.id.tab_mine};
    /** A view that only its tab's page shows. */
    private static final int[] PAGES = {R.id.help_location_address, R.id.community_tab_nearby, R.id.add_dialog, R.id.menu_grid};

    /**
     * Exactly the probe view at index shown must be visible, and every other one hidden.
     */
    private static void assertPage(MainActivity main, int shown) {
        for (int i = 0; i < PAGES.length; i++) {
            assertEquals("page " + i, i == shown, main.findViewById(PAGES[i]).isShown());
        }
    }

    /**
     * Tabs switch (chats need a login); a login elsewhere starts the IM service and push; another user's message over
     * prosody reaches the badge and the chat list, whose row opens the chat (read) or the profile, and can be deleted
     * with its unread messages, which clears the badge (not the system row); add opens the friends.
     */
    @Test
    public void tabsThenALoginBringsMessagesToTheBadgeAndChatList() throws Exception {
        CurrentLoginUser sender = register(newPhone(), PW);
        logOut();
        MainActivity main = open();
        // While logged out, tab 2 keeps the community page (1) on screen and opens login instead.
        for (int i : new int[] {1, 2, 3}) {
            tap(main, TABS[i]);
            assertPage(main, i == 2 ? 1 : i);
        }
        opened(main, LoginActivity.class);
        // This broadcast switches the main screen back to the help tab.
        main.sendBroadcast(new Intent("com.renrotro.mengyue.main.help"));
        waitFor(() -> true);
        assertPage(main, 0);

        // Started services are cleared so that the next one is the service started in reaction to
        // the login below.
        shadowOf(main.getApplication()).clearStartedServices();
        CurrentLoginUser me = register(newPhone(), PW);
        Intent im = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(IMService.class.getName(), im.getComponent().getClassName());
        assertEquals(me.getId(), ((CurrentLoginUser) im.getSerializableExtra("im_user")).getId());
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").stream().anyMatch(l -> l.msg.startsWith("alias " + me.getPhone())));
        // Robolectric only records started services, so the IM service is built and started by
        // hand. Its "true" log under "xmpp login" marks the login.
        Robolectric.buildService(IMService.class, im).create().startCommand(0, 1);
        waitFor(() -> ShadowLog.getLogsForTag("xmpp login").stream().anyMatch(l -> l.msg.equals("true")));
        View badge = main.findViewById(R.id.unread_notifications_tv);
        // A new user has no unread chats, so the badge starts hidden.
        assertEquals(View.INVISIBLE, badge.getVisibility());

        // A second XMPP connection acts as the sender. It logs in with the user part of its IM
        // account and PW, the password it registered with.
        other = new XMPPConnection(new ConnectionConfiguration("xmpp-svr", 5222));
        other.connect();
        other.login(sender.getIm_account().split("@")[0], PW, "test");
        Message message = new Message(me.getIm_account(), Message.Type.chat);
        // The body is written by MessageUtil so the app can read it back. The chat row shows only
        // "你好".
        message.setBody(MessageUtil.messageToString(0, "你好"));
        other.sendPacket(message);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);

        tap(main, R.id.tab_message);
        assertPage(main, 2);
        ListView list = main.findViewById(R.id.list);
        // Row 0 is the system row and row 1 the sender's chat. Waiting for the nick covers the row
        // loading later.
        waitFor(() -> list.getChildCount() == 2 && sender.getNick().equals(text(list.getChildAt(1), R.id.item_nick)));
        View row = list.getChildAt(1);
        assertEquals(main.getString(R.string.sys_message), text(list.getChildAt(0), R.id.item_nick));
        assertEquals("你好", text(row, R.id.item_message));
        assertTrue(row.findViewById(R.id.item_status).isShown());
        row.findViewById(R.id.item_avatar).performClick();
        assertEquals(sender.getId(), opened(main, UserProfileActivity.class).getStringExtra("user_id"));
        // The row's view tagged "front" opens the chat. Opening it marks the messages read, which
        // drops the unread count to 0 and hides the badge.
        row.findViewWithTag("front").performClick();
        assertEquals(sender.getIm_account(), opened(main, MessageActivity.class).getStringExtra("im_account_other"));
        assertEquals(0, new DBUtil(main).getUnreadMessageNum(me.getId()));
        waitFor(() -> badge.getVisibility() == View.INVISIBLE);

        // Sending the same message again makes the chat unread once more.
        other.sendPacket(message);
        waitFor(() -> badge.getVisibility() == View.VISIBLE && list.getChildAt(1).findViewById(R.id.item_status).isShown());
        // Deleting the system row removes nothing, so the adapter still holds two rows.
        list.getChildAt(0).findViewById(R.id.item_del).performClick();
        waitFor(() -> true);
        assertEquals(2, list.getAdapter().getCount());
        // Deleting the sender's row takes its unread messages with it, which hides the badge.
        list.getChildAt(1).findViewById(R.id.item_del).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(View.INVISIBLE, badge.getVisibility());
        tap(main, R.id.add_dialog);
        opened(main, MyFriendsActivity.class);
    }

    /** The chat list shows a friend's text with "##" in it as it is; the system row, drawn in a friend's recycled row, opens no profile. */
    @Test
    public void chatListShowsHashesAndTheSystemRowOpensNoProfile() {
        CurrentLoginUser friend = register(newPhone(), PW);
        logOut();
        CurrentLoginUser me = register(newPhone(), PW);
        // The record is written straight into the database, so the chat list loads it without
        // XMPP. The "##" inside must come back unchanged.
        new DBUtil(RuntimeEnvironment.getApplication()).addMeassgeRecordOther(friend.getIm_account(), MessageUtil.messageToString(0, "C##好难"), 0, me.getId());
        MainActivity main = open();
        tap(main, R.id.tab_message);
        ListView list = main.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 2 && friend.getNick().equals(text(list.getChildAt(1), R.id.item_nick)));
        View row = list.getChildAt(1);
        assertEquals("C##好难", text(row, R.id.item_message));
        // The system row is drawn into the friend's view. Its avatar must not keep the friend's
        // click.
        list.getAdapter().getView(0, row, list).findViewById(R.id.item_avatar).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Each grid item opens its screen, or the login screen while nobody is logged in; it follows login and logout. */
    @Test
    public void mineGridOpensItsScreensOrLogin() {
        MainActivity main = open();
        tap(main, R.id.tab_mine);
        GridView grid = main.findViewById(R.id.menu_grid);
        // While logged out, items 0 to 4 each open login. Item 5 shows the feedback toast and item
        // 6 opens settings.
        for (int i = 0; i < 5; i++) {
            grid.performItemClick(null, i, i);
            opened(main, LoginActivity.class);
        }
        grid.performItemClick(null, 5, 5);
        assertEquals("反馈服务暂不可用", ShadowToast.getTextOfLatestToast());
        grid.performItemClick(null, 6, 6);
        Intent settings = opened(main, SettingActivity.class);

        // register logs in, and the same grid, without being reopened, now opens each screen. Both
        // task lists differ only by action.
        register(newPhone(), PW);
        Class<?>[] screens = {TaskListActivity.class, TaskListActivity.class, MyFriendsActivity.class, MyProfileActivity.class, DiaryListActivity.class};
        String[] actions = {"mypublish", "myhelp", null, null, null};
        Intent intent = null;
        for (int i = 0; i < 5; i++) {
            grid.performItemClick(null, i, i);
            intent = opened(main, screens[i]);
            assertEquals(actions[i], intent.getAction());
        }
        // intent is the last one opened, the diary list, which alone carries an action extra.
        assertEquals("my_diary", intent.getStringExtra("action"));

        // Settings is built from the intent the grid sent. Its logout turns the grid back to
        // login.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        setting.findViewById(R.id.setting_logut_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.PositiveButton).performClick();
        waitFor(() -> true);
        grid.performItemClick(null, 0, 0);
        opened(main, LoginActivity.class);
    }

    private static final int[] CARDS = {R.id.tab_question, R.id.tab_newspaper, R.id.tab_sich, R.id.tab_comment, R.id.tab_activity, R.id.tab_waiter};
    private static final int[] CONTENTS = {R.id.tab_content0, R.id.tab_content1, R.id.tab_content2, R.id.tab_content3, R.id.tab_content4, R.id.tab_content5};
    private static final int[] LABELS = {R.id.tab_label0, R.id.tab_label1, R.id.tab_label2, R.id.tab_label3, R.id.tab_label4, R.id.tab_label5};

    /**
     * Help tab: the first-run guide card deals a card, once; each card is dealt a task by task/alloc and a second tap opens
     * it; nothing to deal says so; the area row chooses a city; a location fix shows its place.
     */
    @Test
    public void helpCardsAreDealtAndOpenTheirTasks() throws Exception {
        CurrentLoginUser publisher = register(newPhone(), PW);
        // The deadline is in epoch seconds, an hour ahead, which gives the deck a lineup task it
        // can deal.
        HttpHelper.postHttp(null, "http://server.example:8088/task/newdpd", HttpUtil.requestTaskPulishLineup(publisher.getId(), "10",
                "帮我排队", "海底捞", "海岸城", "113.9;22.5", String.valueOf(System.currentTimeMillis() / 1000 + 3600), "1", publisher.getToken()));
        logOut();
        // The location fix reports this address. The header shows it without its leading city
        // part.
        System.setProperty("mengyue.addr", "广州市天河区体育西路");
        MainActivity main = open();
        TextView address = main.findViewById(R.id.help_location_address);
        waitFor(() -> "天河区体育西路".equals(address.getText().toString()));

        View guide = main.findViewById(R.id.layout_card);
        assertTrue(guide.isShown());
        tap(main, R.id.help_add_common_card);
        assertEquals(View.GONE, guide.getVisibility());
        String types = main.getString(R.string.title_lineup) + main.getString(R.string.title_takeout) + main.getString(R.string.title_eat_fellow);
        // The guide tap deals card 4, so the loop does not tap it. On each pass the previous
        // card's content is hidden, except on the first pass, where last is card 4 itself.
        int last = 4;
        for (int card : new int[] {4, 0, 1, 2, 3, 5}) {
            if (card != 4) {
                tap(main, CARDS[card]);
            }
            waitFor(() -> main.findViewById(CONTENTS[card]).isShown());
            assertTrue(types.contains(text(main.getWindow().getDecorView(), LABELS[card])));
            assertEquals(card == last, main.findViewById(CONTENTS[last]).isShown());
            last = card;
        }
        // Card 5 holds a dealt task, so a second tap opens its detail.
        tap(main, CARDS[5]);
        assertNotNull(opened(main, TaskDetailActivity.class).getStringExtra("task_id"));

        // With the network down, dealing card 0 fails with the no-more-tasks toast and its content
        // stays hidden.
        network(false);
        tap(main, CARDS[0]);
        waitFor(() -> main.getString(R.string.result_task_no_more_load).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.findViewById(CONTENTS[0]).isShown());
        network(true);

        address.performClick();
        ViewGroup streets = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.city_street_gridview);
        waitFor(() -> streets.getChildCount() > 0);
        TextView street = streets.getChildAt(0).findViewById(R.id.TextView_name);
        street.performClick();
        // The chosen street replaces the address text.
        assertEquals(street.getText().toString(), address.getText().toString());

        LocationBean fix = new LocationBean("深圳市南山区后海大道", "22.5", "113.9", System.currentTimeMillis());
        main.sendBroadcast(new Intent("com.renrotro.mengyue.lbs.get.location").putExtra("location", (Parcelable) fix));
        waitFor(() -> "南山区后海大道".equals(address.getText().toString()));
        // A fresh main screen no longer shows the guide card.
        assertFalse(open().findViewById(R.id.layout_card).isShown());
    }
}
