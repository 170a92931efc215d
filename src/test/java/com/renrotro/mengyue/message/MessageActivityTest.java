/*
 * Drives the chat screen end to end under Robolectric, with two users registered through the test
 * support: the current user runs the app's IM service, and the friend has a separate Smack
 * connection whose packet collector shows what the screen sent. Tests call the helpers in order:
 * users online, chat opened, then taps and typing. They finish with checks on the friend's inbox,
 * on `chat.records` and on what `DBUtil` stored. Message bodies are JSON with a numeric `type` and
 * a `content` string: the tests send text as 0, stickers and photos as 1, and locations as 2 with
 * pipe-separated fields. Both the friend's connection and the one `XmppUtil` holds are closed
 * after every test.
 */
package com.renrotro.mengyue.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.TestSupport;
import com.renrotro.mengyue.diary.DiaryDetailActivity;
import com.renrotro.mengyue.im.IMService;
import com.renrotro.mengyue.im.IMUtil;
import com.renrotro.mengyue.im.XmppUtil;
import com.renrotro.mengyue.message.model.MessageBean;
import com.renrotro.mengyue.photo.DiarySelectPhotoGridViewActivity;
import com.renrotro.mengyue.photo.PhotoGalleryActivity;
import com.renrotro.mengyue.profile.UserProfileActivity;
import com.renrotro.mengyue.task.TaskDetailActivity;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.DBUtil;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;

/**
 * The chat screen between two fresh users: "me" is logged in through the app with its IM service
 * running, as the main screen starts it; the friend is on a phone of their own (a plain Smack
 * connection to the same prosody).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends TestSupport {

    /**
     * The application Robolectric sets up for each test, used for intents, `DBUtil` and system
     * services.
     */
    final Application app = RuntimeEnvironment.getApplication();
    CurrentLoginUser me;
    CurrentLoginUser friend;
    /**
     * The friend's own XMPP session; only `meAndFriendOnline` sets it, so tests that skip that
     * method leave it null.
     */
    XMPPConnection friendPhone;
    /**
     * Collects only messages of type chat that reach the friend, in arrival order, for
     * `friendReceives` to poll.
     */
    PacketCollector friendInbox;

    @After
    public void closeConnections() {
        // Null in the tests that put records straight into the database instead of bringing the
        // friend online.
        if (friendPhone != null) {
            friendPhone.disconnect();
        }
        // Runs after every test, whether or not an IM login took place.
        XmppUtil.closeConnection();
    }

    /**
     * The order matters: the friend is registered and logged out before `me` is registered,
     * because the IM service below is started with whatever user and XMPP settings `DBUtil`
     * reports as current.
     */
    void meAndFriendOnline() throws Exception {
        friend = register(newPhone(), "friend11");
        logOut();
        me = register(newPhone(), "pass1234");
        DBUtil dbUtil = new DBUtil(app);
        Intent im = new Intent(app, IMService.class);
        im.putExtra(IMUtil.IM_USER, dbUtil.getCurrentUser());
        im.putExtra(IMUtil.IM_XMPP, dbUtil.getCurrentXmpp());
        // Creates the service and delivers a start command with flags 0 and start id 1, as a
        // `startService` call would.
        IMService service = Robolectric.buildService(IMService.class, im).create().startCommand(0, 1).get();
        // `isLogin` is private to `IMService`, so it is read by reflection; `waitFor` polls it so
        // the test goes on only once the service's login has finished.
        Field isLogin = IMService.class.getDeclaredField("isLogin");
        isLogin.setAccessible(true);
        waitFor(() -> {
            try {
                return isLogin.getBoolean(service);
            } catch (IllegalAccessException e) {
                // A lambda cannot throw the checked exception, so it fails the test instead.
                throw new AssertionError(e);
            }
        });
        // 5222 is the usual XMPP client port.
        friendPhone = new XMPPConnection(new ConnectionConfiguration("xmpp-svr", 5222));
        friendPhone.connect();
        // The IM account has the form user@domain; only the part before '@' is the login name, and
        // "phone" is the resource.
        friendPhone.login(friend.getIm_account().split("@")[0], friend.getPassword(), "phone");
        // The collector only sees packets that arrive after it is created, so it is set up once
        // the friend is logged in.
        friendInbox = friendPhone.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
    }

    /** The chat with the friend, opened with the extras the friend list gives it. */
    MessageActivity openChat() {
        // Uses the friend's real user id and `sys` false, so the screen can look up the friend's
        // profile.
        return openChat(friend.getIm_account(), friend.getId(), false);
    }

    /**
     * The nick extra is a fixed placeholder so tests can see whether the title is replaced with
     * the server's name: the first test expects a new name, and `chatGuards` expects this one to
     * stay. `setup()` runs create, start, resume and makes the screen visible.
     */
    MessageActivity openChat(String account, String userId, boolean sys) {
        Intent intent = new Intent(app, MessageActivity.class);
        intent.putExtra("im_account_other", account);
        intent.putExtra("nick", "旧昵称");
        intent.putExtra("face", "");
        intent.putExtra("user_id", userId);
        intent.putExtra("sys", sys);
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    /** The screen the activity started last, which must be of that class. */
    static Intent started(Activity activity, Class<?> screen) {
        // `getNextStartedActivity` removes the intent it returns, so each call checks a new start;
        // null means nothing has been started since the last call.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps an item of a list or grid as the finger would. */
    static void tapItem(AdapterView<?> list, int position) {
        // Builds the row from the adapter and passes the position as both position and id;
        // `performItemClick` only calls the item listener, with no touch events. `settle` then
        // runs whatever the listener posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    /** The next chat message body on the friend's phone. */
    String friendReceives() {
        // The one-element array lets the lambda keep the polled message. `pollResult` returns null
        // while nothing is waiting, so `waitFor` keeps retrying until a message comes in.
        Message[] message = new Message[1];
        waitFor(() -> (message[0] = (Message) friendInbox.pollResult()) != null);
        return message[0].getBody();
    }

    void friendSends(String body) {
        // Addressed to the current user's full IM account, with type chat, the same type the
        // friend's collector filters on.
        Message message = new Message(me.getIm_account(), Message.Type.chat);
        message.setBody(body);
        friendPhone.sendPacket(message);
    }

    /** Lets the screens lay out and their short timers run, as time passes on the phone. */
    static void settle() {
        // Moves the paused main looper's clock on by 500 ms and runs every task due by then,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The row the list shows for record i. */
    static View row(MessageActivity activity, int i) {
        // Builds a new row view from the adapter's current data rather than reading the view on
        // screen; i is an index into the records, and header views are not counted.
        return activity.recordAdapter.getView(i, null, activity.recordList);
    }

    static String text(View row, int id) {
        // Fails with a `ClassCastException` if the view with that id is not a `TextView`.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the face at position in the first page of a face pager. */
    static void tapFace(MessageActivity activity, int pagerId, int position) {
        // Settles first so the pager has laid out its pages; child 0 is the first page, and its
        // grid gets the tap.
        settle();
        tapItem(((ViewGroup) activity.findViewById(pagerId)).getChildAt(0).findViewById(R.id.gridview), position);
    }

    @Test
    public void sendsTextWithEmojiAndShowsTheReply() throws Exception {
        meAndFriendOnline();
        MessageActivity chat = openChat();
        // The title starts as the nick from the intent and changes once the friend's profile
        // arrives, so the test waits for the new prefix before comparing.
        waitFor(() -> ((TextView) chat.findViewById(R.id.title)).getText().toString().startsWith("用户"));
        // The expected name is "用户" followed by the friend's phone number from index 7 onwards.
        assertEquals("用户" + friend.getPhone().substring(7), ((TextView) chat.findViewById(R.id.title)).getText().toString());

        EditText input = chat.findViewById(R.id.et_sendmessage);
        // The send button stays hidden while the input is empty.
        assertEquals(View.GONE, chat.findViewById(R.id.btn_send).getVisibility());
        input.setText("你好");
        input.setSelection(2);   // the cursor after what was typed
        chat.findViewById(R.id.emoji_button).performClick();
        // Faces at positions 0 and 1 add [e01] and [e02] at the cursor, which gives
        // "你好[e01][e02]"; the delete key then brings it back to "你好[e01]".
        tapFace(chat, R.id.emoji_pager, 0);
        tapFace(chat, R.id.emoji_pager, 1);
        tapFace(chat, R.id.emoji_pager, 20);   // the delete key takes the whole [e02]
        assertEquals("你好[e01]", input.getText().toString());
        chat.findViewById(R.id.btn_send).performClick();

        // Face codes go out unchanged inside the JSON content, with type 0.
        assertEquals("{\"type\":0,\"content\":\"你好[e01]\"}", friendReceives());
        waitFor(() -> chat.records.size() == 1);
        assertEquals("你好[e01]", text(row(chat, 0), R.id.item_lay_own_text));
        // The input is cleared only when sending works; `chatGuards` shows the text is kept when
        // it fails.
        assertEquals("", input.getText().toString());
        DBUtil dbUtil = new DBUtil(app);
        // The record stored for this chat holds the exact JSON that was sent, not just the text.
        List<MessageBean> saved = dbUtil.getIMMessageRecords(friend.getIm_account(), me.getId(), 1);
        assertEquals("{\"type\":0,\"content\":\"你好[e01]\"}", saved.get(0).getMessageBody());

        friendSends("{\"type\":0,\"content\":\"收到\"}");
        waitFor(() -> chat.records.size() == 2);
        // The reply is unwrapped from its JSON and shown in the other side's layout as the second
        // record.
        assertEquals("收到", text(row(chat, 1), R.id.item_lay_other_text));
        // Incoming messages are saved too, so the stored count goes up to 2.
        waitFor(() -> dbUtil.getIMMessageRecords(friend.getIm_account(), me.getId(), 1).size() == 2);

        // a doui sticker goes out at once as an image message, drawn from the app's own faces
        chat.findViewById(R.id.use_function_rb).performClick();
        // Position 2 is the third sticker, which is sent as [d03]; as with the faces, position n
        // gives code n+1.
        tapFace(chat, R.id.doui_pager, 2);
        assertEquals("{\"type\":1,\"content\":\"[d03]\"}", friendReceives());
        waitFor(() -> chat.records.size() == 3);
        View sticker = row(chat, 2).findViewById(R.id.item_lay_own_image);
        assertEquals(View.VISIBLE, sticker.getVisibility());
        // Tapping a sticker opens no screen, while a photo row opens the gallery (see the photo
        // test).
        sticker.performClick();
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void pullingDownLoadsOlderMessages() {
        // No IM service is needed here: the history is written straight into the database.
        me = register(newPhone(), "pass1234");
        DBUtil dbUtil = new DBUtil(app);
        // A new account that nobody chats with, so its history holds only the 35 records added
        // below.
        String other = newPhone() + "@xmpp-svr";
        for (int i = 1; i <= 35; i++) {
            // Records are added in order from 1 to 35, all as received from the other side.
            dbUtil.addMeassgeRecordOther(other, "{\"type\":0,\"content\":\"第" + i + "条\"}", 0, me.getId());
        }
        MessageActivity chat = openChat(other, null, false);
        settle();
        // The first page shows the latest 30 of the 35 records, so 5 older ones are left and row 0
        // is record 6.
        assertEquals(30, chat.records.size());
        assertEquals("第6条", text(row(chat, 0), R.id.item_lay_other_text));

        pullDown(chat);
        // One pull loads the 5 remaining records, and the oldest becomes row 0.
        assertEquals(35, chat.records.size());
        assertEquals("第1条", text(row(chat, 0), R.id.item_lay_other_text));
        // The pull head is still there after the load that used up the history; only a pull that
        // finds nothing removes it.
        assertEquals(1, chat.recordList.getHeaderViewsCount());
        pullDown(chat);   // nothing older: the pull head goes away
        assertEquals(35, chat.records.size());
        assertEquals(0, chat.recordList.getHeaderViewsCount());
    }

    /** Scrolls to the top and drags the list down, step by step, far enough to load. */
    static void pullDown(MessageActivity chat) {
        // Moves the list to its first item before the drag starts.
        chat.recordList.setSelection(0);
        settle();
        float x = chat.recordList.getWidth() / 2f;
        // Down at y 10, then 21 moves in 30 px steps up to y 610, a 600 px drag. Event times rise
        // with y so the gesture reads as continuous; the final settle lets the load and the list
        // update run.
        chat.recordList.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 10; y <= 610; y += 30) {
            chat.recordList.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        chat.recordList.dispatchTouchEvent(MotionEvent.obtain(0, 640, MotionEvent.ACTION_UP, x, 610, 0));
        settle();
    }

    @Test
    public void chatGuards() {
        me = register(newPhone(), "pass1234");
        // no IM login yet (the IM service is not running): sending fails with a toast, nothing is kept
        MessageActivity chat = openChat(newPhone() + "@xmpp-svr", null, false);
        EditText input = chat.findViewById(R.id.et_sendmessage);
        input.setText("在吗");
        chat.findViewById(R.id.btn_send).performClick();
        // The failure toast comes later, so the test waits for its text.
        waitFor(() -> "消息发送失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // The typed text stays for another try, and no record is added.
        assertEquals("在吗", input.getText().toString());
        assertTrue(chat.records.isEmpty());
        // paste with nothing on the clipboard pastes nothing
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
        // The paste is reported as handled, but with an empty clipboard the text does not change.
        assertTrue(input.onTextContextMenuItem(android.R.id.paste));
        assertEquals("在吗", input.getText().toString());
        // a user the server does not know keeps the name the chat was opened with
        waitFor(() -> chat.userInfo != null);
        assertEquals("旧昵称", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        // a chat with oneself closes at once
        assertTrue(openChat(me.getIm_account(), me.getId(), false).isFinishing());
        // turning the phone with the face pages open re-creates the chat
        ActivityController<MessageActivity> turned = Robolectric.buildActivity(MessageActivity.class, chat.getIntent()).setup();
        turned.get().findViewById(R.id.emoji_button).performClick();
        settle();
        // `recreate` destroys the screen while its face pages are open and rebuilds it; the new
        // instance must stay open.
        assertFalse(turned.recreate().get().isFinishing());
    }

    @Test
    public void systemConversationHasNoInputBarAndOpensItsLinks() {
        me = register(newPhone(), "pass1234");
        DBUtil dbUtil = new DBUtil(app);
        // Messages from the account in the current XMPP settings' push service make up the system
        // conversation.
        String push = dbUtil.getCurrentXmpp().getPush_service();
        // Each link is an action code, the extra key it should set and the expected value;
        // `screens` holds the matching screen at the same index.
        String[][] links = { {"##tk1f", "task_id", "31"}, {"##dr2a", "topic_id", "42"}, {"##ur0b", "user_id", "11"} };
        Class<?>[] screens = { TaskDetailActivity.class, DiaryDetailActivity.class, UserProfileActivity.class };
        for (String[] link : links) {
            dbUtil.addMeassgeRecordOther(push, "{\"type\":0,\"content\":\"有新消息" + link[0] + "\"}", 0, me.getId());
        }
        // A fourth message carries a code that is not in the three above.
        dbUtil.addMeassgeRecordOther(push, "{\"type\":0,\"content\":\"新功能##zz1f\"}", 0, me.getId());
        MessageActivity chat = openChat(push, null, true);
        // With `sys` true the whole input bar is hidden.
        assertEquals(View.GONE, chat.findViewById(R.id.input_bar).getVisibility());
        for (int i = 0; i < links.length; i++) {
            View text = row(chat, i).findViewById(R.id.item_lay_other_text);
            // The code is removed from the text, and a tab and "点击查看>>" are added after it.
            assertEquals("有新消息\t点击查看>>", ((TextView) text).getText().toString());
            text.performClick();
            // `started` removes each start it reads, so each pass through the loop sees only its
            // own tap.
            assertEquals(links[i][2], started(chat, screens[i]).getStringExtra(links[i][1]));
        }
        // an action code the app does not know is no link: the text stays whole and a tap opens nothing
        TextView unknown = row(chat, links.length).findViewById(R.id.item_lay_other_text);
        assertEquals("新功能##zz1f", unknown.getText().toString());
        unknown.performClick();
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    /** Puts a photo (or a broken, empty one) in the album, picks it in the picker and confirms. */
    DiarySelectPhotoGridViewActivity pickFromAlbum(Intent pick, boolean broken) throws Exception {
        // `nanoTime` gives each call its own file name in the cache directory.
        File file = new File(app.getCacheDir(), "album" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A broken photo is an empty file with zero bytes.
            if (!broken) {
                // Writes a real 40×30 JPEG at quality 90.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // `PhotoStore.photos` is the static album list the picker shows; clearing it makes the new
        // file the only photo, at position 0.
        PhotoStore.photos.clear();
        PhotoStore.photos.add(file.getPath());
        DiarySelectPhotoGridViewActivity picker = Robolectric.buildActivity(DiarySelectPhotoGridViewActivity.class, pick).setup().get();
        GridView grid = picker.findViewById(R.id.imgs_gridview);
        // Taps the image in cell 0 to select it, then confirms the choice.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.imageView_diary_photo).performClick();
        picker.findViewById(R.id.select_photo_confirm_button).performClick();
        return picker;
    }

    @Test
    public void sendsAPhotoFromTheAlbumAndOpensItInTheGallery() throws Exception {
        meAndFriendOnline();
        MessageActivity chat = openChat();
        chat.findViewById(R.id.function_button).performClick();
        settle();
        // Item 0 of the function grid starts the album picker.
        tapItem(chat.findViewById(R.id.function_grid), 0);
        Intent pick = started(chat, DiarySelectPhotoGridViewActivity.class);
        // The picker gets action "im"; `aPhotoTheServerRefusesIsNotSent` builds the same intent by
        // hand.
        assertEquals("im", pick.getAction());
        DiarySelectPhotoGridViewActivity picker = pickFromAlbum(pick, false);

        String body = friendReceives();
        // The content is a 16-hex-character name ending in .jpg, not the local file path.
        assertTrue(body, body.matches("\\{\"type\":1,\"content\":\"[0-9a-f]{16}\\.jpg\"\\}"));
        // The body ends in `"<name>.jpg"}`: the last ':' plus 2 skips the colon and the opening
        // quote, and length − 2 drops the closing `"}`.
        String image = body.substring(body.lastIndexOf(':') + 2, body.length() - 2);
        // Gets the original image from the image server and compares its size with the local file,
        // which shows the whole file was uploaded.
        HttpURLConnection served = (HttpURLConnection) new URL("http://img.example:8080/original/" + image).openConnection();
        assertEquals(new File(PhotoStore.photos.get(0)).length(), served.getInputStream().readAllBytes().length);
        // The picker closes after the upload, and the sent photo then appears as a record.
        waitFor(picker::isFinishing);
        waitFor(() -> chat.records.size() == 1);

        row(chat, 0).findViewById(R.id.item_lay_own_image).performClick();
        // The gallery gets the photo's name as the first entry of its "photo" list.
        assertEquals(image, started(chat, PhotoGalleryActivity.class).getStringArrayListExtra("photo").get(0));
    }

    @Test
    public void aPhotoTheServerRefusesIsNotSent() throws Exception {
        // Only the current user is needed: the empty file is refused during the upload, before any
        // chat message.
        me = register(newPhone(), "pass1234");
        ShadowToast.reset();
        DiarySelectPhotoGridViewActivity picker = pickFromAlbum(
                new Intent(app, DiarySelectPhotoGridViewActivity.class).setAction("im"), true);
        // Waits for some toast; its text is not checked.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(picker.isFinishing());
        // The image-send broadcast never goes out, and the picker stays open until the back key
        // closes it.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .noneMatch(i -> "com.renrotro.mengyue.im.messsage.image.send".equals(i.getAction())));
        picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void sharesALocationAndOpensEachOnTheMap() throws Exception {
        meAndFriendOnline();
        MessageActivity chat = openChat();
        chat.findViewById(R.id.function_button).performClick();
        settle();
        // Item 2 of the function grid starts the location screen.
        tapItem(chat.findViewById(R.id.function_grid), 2);
        // Robolectric does not launch the activities a screen starts, so the share screen is built
        // from the intent the chat started.
        ShareLocationActivity share = Robolectric.buildActivity(ShareLocationActivity.class,
                started(chat, ShareLocationActivity.class)).setup().get();
        settle();   // the fix, its address and the places around it
        ListView places = share.findViewById(R.id.map_address_list_view);
        // Row 0 holds the address of the current position, and row 3 one of the places nearby.
        View here = places.getAdapter().getView(0, null, places);
        assertEquals("上海市黄浦区人民大道200号", text(here, R.id.tv_address));
        View square = places.getAdapter().getView(3, null, places);
        assertEquals("人民广场", text(square, R.id.tv_name));
        tapItem(places, 3);
        // After the tap, row 3 shows its selected marker.
        assertEquals(View.VISIBLE, places.getAdapter().getView(3, null, places).findViewById(R.id.iv_is_selected).getVisibility());
        // The right header button sends the chosen place.
        share.findViewById(R.id.activi_right_btn).performClick();

        String body = friendReceives();
        // Type 2 content has five pipe-separated fields: longitude, latitude, the name and address
        // of the chosen row 3, and a generated .jpg name.
        assertTrue(body, body.matches("\\{\"type\":2,\"content\":\"121.4752\\|31.2317\\|人民广场\\|上海市黄浦区人民大道120号\\|[0-9a-f]{16}\\.jpg\"\\}"));
        waitFor(share::isFinishing);
        waitFor(() -> chat.records.size() == 1);
        // The friend's location uses the same five fields.
        friendSends("{\"type\":2,\"content\":\"121.4737|31.2304|上海市人民政府|上海市黄浦区人民大道200号|x.jpg\"}");
        waitFor(() -> chat.records.size() == 2);

        View mine = row(chat, 0);
        View theirs = row(chat, 1);
        assertEquals("上海市人民政府", text(theirs, R.id.item_txt_other_location));
        // The first field becomes the longitude extra and the second the latitude extra.
        theirs.findViewById(R.id.item_img_other_address).performClick();
        Intent map = started(chat, BaiduMapActivity.class);
        assertEquals(31.2304, map.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(121.4737, map.getDoubleExtra("longtitude", 0), 1e-9);
        // Tapping the current user's own location also passes the place's name and address.
        mine.findViewById(R.id.item_img_own_address).performClick();
        map = started(chat, BaiduMapActivity.class);
        assertEquals("人民广场", map.getStringExtra("locName"));
        assertEquals("上海市黄浦区人民大道120号", map.getStringExtra("locAdd"));

        // The map screen is built from the intent the chat started, then given time to set its
        // camera.
        BaiduMapActivity shown = Robolectric.buildActivity(BaiduMapActivity.class, map).setup().get();
        settle();
        BaiduMap baiduMap = ((MapView) shown.findViewById(R.id.baidu_map)).getMap();
        // The map's status is private to `BaiduMap`, so it is read by reflection; its centre must
        // match the coordinates of the place that was sent, to within 1e-9.
        Field status = BaiduMap.class.getDeclaredField("status");
        status.setAccessible(true);
        LatLng centre = ((MapStatus) status.get(baiduMap)).target;
        assertEquals(31.2317, centre.latitude, 1e-9);
        assertEquals(121.4752, centre.longitude, 1e-9);
    }
}
