/*
 * Drives the friend list, the user's own profile and another user's profile through Robolectric,
 * and checks both what each screen shows and what the server holds afterwards. Each test creates
 * users with newUser, which logs out before registering, so the user created last is the one
 * logged in and the order of those calls decides who "me" is. Server state is set up and read back
 * through the helpers in ProfileTestSupport. Asynchronous screen updates are awaited with waitFor
 * before any assertion. Child screens started for a result are built from the caller's intent, and
 * their result is handed back with receiveResult.
 */
package com.renrotro.mengyue.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.activity.LoginActivity;
import com.renrotro.mengyue.diary.DiaryListActivity;
import com.renrotro.mengyue.message.MessageActivity;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.user.UserBean;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends ProfileTestSupport {

    /**
     * Scans every intent the application has broadcast during the test and matches on action
     * alone, so it cannot tell which screen sent it or how many times it was sent.
     */
    static boolean broadcast(String action) {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> action.equals(i.getAction()));
    }

    /**
     * Sends one horizontal drag across a row: DOWN near the right edge, MOVE to the middle, MOVE
     * to 10 px from the left, then UP. For a 480 px row the x values are 470, 240 and 10.
     */
    static void swipeLeft(ListView list, View row) {
        // The row's top is in list coordinates and the events go to the list, so y is the row's
        // vertical centre within the list.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        float[] xs = { row.getWidth() - 10, row.getWidth() / 2f, 10 };
        for (int i = 0; i < xs.length; i++) {
            // Only the first event presses the finger down; the others move it. All of them share
            // down time t and are 20 ms apart, so they read as one gesture.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, xs[i], y, 0));
        }
        // Lifts at the last x, 80 ms after the down, which is later than the final move at 40 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /**
     * Starts with no friends, then adds two on the server, then covers the pull header, opening a
     * chat, opening a profile and deleting a friend.
     */
    @Test
    public void myFriendsAreListedByPinyinOpenChatAndProfileAndCanBeDeleted() {
        CurrentLoginUser wang = newUser();
        CurrentLoginUser li = newUser();
        // me is registered last and so is the logged-in user whose friends the screen lists.
        CurrentLoginUser me = newUser();
        MyFriendsActivity screen = Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
        View empty = screen.findViewById(R.id.empty_layout);
        // The list loads in the background, so the empty layout appears only after that load
        // finishes.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.TXT_NO_FRIENDS_LABEL), text(screen, R.id.empty_title));

        // The remarks are what the rows show; 李四 is listed under L and 王五 under W, so L comes
        // first.
        befriend(me, wang, "王五");
        befriend(me, li, "李四");
        // Friends added on the server appear only after this broadcast makes the screen reload.
        screen.sendBroadcast(new Intent("com.renrotro.mengyue.friend.list.refresh"));
        // Four rows are expected: two letter headers, each followed by its one friend.
        waitFor(() -> rows(screen.listView).size() == 4);
        assertEquals(Arrays.asList("L", "李四", "W", "王五"), rows(screen.listView));
        assertEquals(View.GONE, empty.getVisibility());

        // a pull that is cancelled, not lifted, closes the header again
        View head = screen.listView.getAdapter().getView(0, null, screen.listView);
        // The header's top padding before any gesture is taken as its closed state.
        int closed = head.getPaddingTop();
        // The finger goes down at y 0 and drags 60 px, then is cancelled rather than lifted.
        // onTouchEvent is called directly, so the list's own handling sees every event.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_CANCEL, 60}}) {
            screen.listView.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        }
        assertEquals(closed, head.getPaddingTop());

        // a row opens the chat with that friend, its avatar the friend's profile
        row(screen.listView, "李四").findViewWithTag("front").performClick();
        // getNextStartedActivity consumes the intent it returns, so the later call for the avatar
        // click yields the profile intent, not this one.
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed by the friend's IM account as the server reports it, together with
        // the friend's user id.
        assertEquals(serverInfo(li).getIm_account(), chat.getStringExtra("im_account_other"));
        assertEquals(li.getId(), chat.getStringExtra("user_id"));
        row(screen.listView, "李四").findViewById(R.id.friend_list_item_face).performClick();
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(li.getId(), profile.getStringExtra("user_id"));

        // swiping a row shows its delete button; deleting removes the friend on the server and on screen
        View wangRow = row(screen.listView, "王五");
        swipeLeft(screen.listView, wangRow);
        // A negative translation of the front layer shows the row slid left, uncovering the delete
        // button behind it.
        assertTrue(wangRow.findViewWithTag("front").getTranslationX() < 0);
        wangRow.findViewById(R.id.button_delete_friend).performClick();
        // Once 王五 is gone, the W header disappears as well, because no friend is left under it.
        waitFor(() -> rows(screen.listView).equals(Arrays.asList("L", "李四")));
        assertEquals(screen.getString(R.string.TXT_SUCCESS), ShadowToast.getTextOfLatestToast());
        assertEquals(1, serverFriends(me).size());
        assertEquals(li.getId(), serverFriends(me).get(0).getId());
        // Deleting a friend also tells the community screen to refresh.
        assertTrue(broadcast("com.renrotro.mengyue.community.refresh"));
    }

    /**
     * Checks a new user's default profile, then edits nick and age through the common editor and
     * sex through its choice screen. After each step it checks the screen, the local database and
     * the server, and it ends by setting the avatar from the camera.
     */
    @Test
    public void myProfileEditsNickAgeSexAndAvatar() throws Exception {
        CurrentLoginUser me = newUser();
        MyProfileActivity screen = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        waitFor(() -> !text(screen, R.id.my_name).isEmpty());
        // The default nick is "用户" followed by the phone from index 7 onward, which is the last
        // four digits of an eleven-digit number.
        assertEquals("用户" + me.getPhone().substring(7), text(screen, R.id.my_name));
        assertEquals(me.getPhone(), text(screen, R.id.my_phone));
        // A newly registered user is shown as 男 with age 0.
        assertEquals("男", text(screen, R.id.my_sex));
        assertEquals("0", text(screen, R.id.my_age));

        screen.findViewById(R.id.my_name_conatiner).performClick();
        edit(screen, "小明");
        assertEquals("小明", text(screen, R.id.my_name));
        assertEquals("小明", text(screen, R.id.my_name_in_detail));
        assertTrue(broadcast("com.renrotro.mengyue.profile.nick.changed"));
        // The nick is written to the local current user as well as to the screen.
        assertEquals("小明", new DBUtil(screen).getCurrentUser().getNick());

        screen.findViewById(R.id.my_age_container).performClick();
        edit(screen, "25");
        assertEquals("25", text(screen, R.id.my_age));

        screen.findViewById(R.id.my_sex_container).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The sex choice screen is built from the intent the profile started, so it returns its
        // result to the same request.
        ProfileModifySexActivity sex = Robolectric.buildActivity(ProfileModifySexActivity.class, request.intent).setup().get();
        ListView choices = sex.findViewById(R.id.listview);
        // Row 1 is the second choice, which is expected to become 女.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        waitFor(sex::isFinishing);
        // Activities built separately do not pass results to each other, so the chooser's result
        // is handed to the profile by hand.
        shadowOf(screen).receiveResult(request.intent, shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
        assertEquals("女", text(screen, R.id.my_sex));

        UserBean held = serverInfo(me);
        assertEquals("小明", held.getNick());
        assertEquals("25", held.getAge());
        // The server keeps sex as a number; after choosing 女 it holds 1, and it holds the age as
        // the string "25".
        assertEquals(1, held.getSex());

        // the avatar menu's camera: a cancelled shot uploads nothing, a taken one becomes the face
        ThreadPoolExecutor workers = (ThreadPoolExecutor) screen.executor;
        screen.findViewById(R.id.my_face).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.btn_take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // getTaskCount before the cancelled result, so that any upload submitted in response would
        // raise it.
        long tasks = workers.getTaskCount();
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        // An unchanged count shows the cancelled shot submitted no work, and the loading dialog
        // stays hidden.
        assertEquals(tasks, workers.getTaskCount());
        assertFalse(screen.loadingDialog.isShowing());

        screen.findViewById(R.id.my_face).performClick();
        // The same popup window object is shown again, so its buttons are reused from the first
        // opening.
        menu.getContentView().findViewById(R.id.btn_take_photo).performClick();
        camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // the camera writes the shot to the file behind the address it was given
        File shot = new File(PhotoStore.photos.get((int) ContentUris.parseId((Uri) camera.intent.getParcelableExtra("output"))));
        // A 23 by 23 JPEG is written so that the avatar later shown can be recognised by its
        // width.
        ImageIO.write(new BufferedImage(23, 23, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Waits until both the server and the local database have a face value.
        waitFor(() -> !serverInfo(me).getFace().isEmpty() && !new DBUtil(screen).getCurrentUser().getFace().isEmpty());
        String face = serverInfo(me).getFace();
        // The server's face name ends in ".jpg", while the local copy holds the same name without
        // that suffix.
        assertEquals(face, new DBUtil(screen).getCurrentUser().getFace() + ".jpg");
        ImageView avatar = screen.findViewById(R.id.my_face);
        // A bitmap 23 px wide shows that the picture displayed is the shot just taken.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 23);
    }

    /**
     * Opens another user's profile with one diary, befriends that user, sets a remark, opens a
     * chat and removes the friend, then repeats the visit as a guest and logs in.
     */
    @Test
    public void anotherUsersProfileBefriendsRemarksAndMessages() {
        CurrentLoginUser other = newUser();
        // The diary lists four image names separated by "|", yet the grid below is expected to
        // hold three items.
        HttpHelper.postHttp(RuntimeEnvironment.getApplication(), "http://app-server.example:8088/diary/new",
                HttpUtil.requestDiaryPublish(Integer.valueOf(other.getId()), "午饭", "d1.jpg|d2.jpg|d3.jpg|d4.jpg", other.getToken()));
        // me is created after other and so is the viewer who is logged in.
        CurrentLoginUser me = newUser();
        String nick = serverInfo(other).getNick();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("user_id", other.getId());
        UserProfileActivity screen = Robolectric.buildActivity(UserProfileActivity.class, open).setup().get();
        waitFor(() -> !text(screen, R.id.profile_nick).isEmpty());
        assertEquals(nick, text(screen, R.id.profile_nick));
        // The age is shown with the suffix 岁; a new user's age is 0.
        assertEquals("0岁", text(screen, R.id.profile_age));
        assertEquals("0", text(screen, R.id.profile_score_text));
        GridView diaries = screen.findViewById(R.id.diary_grid);
        assertEquals(3, diaries.getAdapter().getCount());
        diaries.performItemClick(diaries.getChildAt(0), 0, 0);
        assertEquals(DiaryListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // add as a friend, then give a remark that replaces the nick
        View action = screen.findViewById(R.id.button_base_action);
        assertEquals(screen.getString(R.string.add_fellow), text(screen, R.id.button_base_action));
        action.performClick();
        // The button's text flips to the remove label only after the server has accepted the
        // friendship.
        waitFor(() -> text(screen, R.id.button_base_action).equals(screen.getString(R.string.remove_fellow)));
        assertEquals(other.getId(), serverFriends(me).get(0).getId());
        // Adding a friend broadcasts the friend-list refresh that MyFriendsActivity listens for.
        assertTrue(broadcast("com.renrotro.mengyue.friend.list.refresh"));

        screen.findViewById(R.id.profile_remark_btn).performClick();
        edit(screen, "老王");
        assertEquals("老王", text(screen, R.id.profile_nick));
        // With a remark set, the original nick moves to the remark line after the nick label.
        assertEquals(screen.getString(R.string.nick_label) + nick, text(screen, R.id.profile_remark));
        assertEquals("老王", serverFriends(me).get(0).getRemark());

        screen.findViewById(R.id.profile_message_btn).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(serverInfo(other).getIm_account(), chat.getStringExtra("im_account_other"));

        // The same button now removes the friend.
        action.performClick();
        waitFor(() -> text(screen, R.id.button_base_action).equals(screen.getString(R.string.add_fellow)));
        // serverFriends gives null, not an empty list, once the user has no friends.
        assertNull(serverFriends(me));

        // logged out, the message button asks to log in; logging in brings the friend button
        logOut();
        // The same intent is reused, now with nobody logged in.
        UserProfileActivity guest = Robolectric.buildActivity(UserProfileActivity.class, open).setup().get();
        waitFor(() -> !text(guest, R.id.profile_nick).isEmpty());
        // A guest cannot add friends, so the friend button is hidden but keeps its space.
        assertEquals(View.INVISIBLE, guest.findViewById(R.id.button_base_action).getVisibility());
        guest.findViewById(R.id.profile_message_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        // Logging in while the guest screen is open makes the screen show the friend button
        // without being rebuilt.
        logIn(me.getPhone(), PASSWORD);
        waitFor(() -> guest.findViewById(R.id.button_base_action).getVisibility() == View.VISIBLE);
        assertEquals(guest.getString(R.string.add_fellow), text(guest, R.id.button_base_action));
    }
}
