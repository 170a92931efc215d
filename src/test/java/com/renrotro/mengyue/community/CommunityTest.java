/*
 * Drives the community tab of MainActivity against the real server. Test users and diaries are
 * created through the call and diary helpers, which post JSON built by HttpUtil. The feed, list,
 * ids, card and shown helpers locate the nearby or friends feed and one diary's card inside it.
 * Each test sets a random location in @Before, and @After restores the network and clears the
 * location properties, so tests do not see each other's state. The feed helpers need the community
 * tab tapped before use, which feed does itself.
 */
package com.renrotro.mengyue.community;

import static com.renrotro.mengyue.activity.MainActivityTest.PW;
import static com.renrotro.mengyue.activity.MainActivityTest.network;
import static com.renrotro.mengyue.activity.MainActivityTest.open;
import static com.renrotro.mengyue.activity.MainActivityTest.opened;
import static com.renrotro.mengyue.activity.MainActivityTest.tap;
import static com.renrotro.mengyue.activity.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.TestSupport;
import com.renrotro.mengyue.activity.LoginActivity;
import com.renrotro.mengyue.activity.MainActivity;
import com.renrotro.mengyue.community.model.CommunityDiaryBean;
import com.renrotro.mengyue.photo.PhotoGalleryActivity;
import com.renrotro.mengyue.profile.UserProfileActivity;
import com.renrotro.mengyue.report.ReportActivity;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;
import com.renrotro.mengyue.widget.CustomListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/** The community tab of the main screen: the nearby and friends feeds and what a card does. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends TestSupport {

    /** The phone is somewhere of its own (its location fix too), so diaries posted there come first in its nearby feed. */
    @Before
    public void somewhereNew() {
        Random r = new Random();
        // The latitude falls in [20, 40) and the longitude in [80, 120), formatted to four
        // decimals; a draw of 0.5 for both gives "30.0000" and "100.0000". The same values go into
        // the system properties and the saved location.
        String lat = String.format("%.4f", 20 + 20 * r.nextDouble()), lng = String.format("%.4f", 80 + 40 * r.nextDouble());
        System.setProperty("mengyue.lat", lat);
        System.setProperty("mengyue.lng", lng);
        SharedPreferencesUtil.saveLocation(RuntimeEnvironment.getApplication(), lat, lng, "某市某区");
    }

    @After
    public void backHome() {
        network(true);
        System.clearProperty("mengyue.lat");
        System.clearProperty("mengyue.lng");
    }

    static JSONObject call(String path, String json) throws Exception {
        // Posts the JSON to the given server path and returns the response's "body" object;
        // JSONObject throws if the reply has no body.
        return new JSONObject(HttpHelper.postHttp(null, "http://server.example:8088/" + path, json)).getJSONObject("body");
    }

    static String diary(CurrentLoginUser u, String content, String photos) throws Exception {
        // Photos are passed as one string joined by "|". The server's topic_id for the new diary
        // is returned and is the id the feeds report.
        return call("diary/new", HttpUtil.requestDiaryPublish(Integer.parseInt(u.getId()), content, photos, u.getToken())).getString("topic_id");
    }

    /** The community tab's feed: 0 nearby, 1 friends. */
    static View feed(MainActivity main, int index) {
        tap(main, R.id.tab_community);
        // The container's child 0 is the nearby feed and child 1 the friends feed; the tab must be
        // tapped first.
        return ((ViewGroup) main.findViewById(R.id.community_container)).getChildAt(index);
    }

    static CustomListView list(View feed) {
        return feed.findViewById(R.id.lv_community_diary);
    }

    /** The ids of the diaries the feed's list holds, in order. */
    static List<String> ids(View feed) {
        List<String> ids = new ArrayList<>();
        ListAdapter adapter = list(feed).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only CommunityDiaryBean items are collected, so any other kind of row is skipped and
            // the result lists diaries alone.
            if (adapter.getItem(i) instanceof CommunityDiaryBean) {
                ids.add(((CommunityDiaryBean) adapter.getItem(i)).getInfor().getId());
            }
        }
        return ids;
    }

    /** The card the list shows for this diary. */
    static View card(View feed, String id) {
        ListView list = list(feed);
        // Measuring and laying out at a fixed 480 by 10000 pixels makes the list create child
        // views for its rows, so a card can be fetched without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 10000);
        // The child index is the diary's position among the diaries, plus the header rows, minus
        // the first visible position. For example, the third diary with one header and nothing
        // scrolled is child 2 + 1 - 0 = 3.
        return list.getChildAt(ids(feed).indexOf(id) + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    static boolean shown(View feed, int id) {
        return feed.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static int server(CurrentLoginUser u, String id, String count) throws Exception {
        // Reads one counter, such as approvals or replies, from the server's own detail of the
        // diary, to confirm a tap reached the server.
        return call("diary/getdetail", HttpUtil.requestDiaryDetial(u.getToken(), id, 0)).getJSONObject("diary").getInt(count);
    }

    @Test
    public void nearbyCardLikesCommentsAndOpensPhotosProfileAndReport() throws Exception {
        CurrentLoginUser author = register(newPhone(), PW);
        String id = diary(author, "今天吃火锅", "a1.jpg|a2.jpg");
        logOut();
        // The viewer is a second user, so the diary they see and like belongs to someone else.
        CurrentLoginUser me = register(newPhone(), PW);
        MainActivity main = open();
        View nearby = feed(main, 0);
        // The feed counts as loaded only when the diary is listed and the fresh layout is hidden.
        waitFor(() -> ids(nearby).contains(id) && !shown(nearby, R.id.layout_fresh));
        assertEquals("今天吃火锅", text(card(nearby, id), R.id.tv_content));
        assertEquals(author.getNick(), text(card(nearby, id), R.id.tv_nick));

        card(nearby, id).findViewById(R.id.layout_like).performClick();
        waitFor(() -> "1".equals(text(card(nearby, id), R.id.tv_approvals)));
        assertEquals(1, server(me, id, "approvals"));

        // Tapping the comment area opens the comment board; sending hides it again and adds the
        // comment to the card's own list.
        tap(card(nearby, id), R.id.layout_comment);
        View board = main.findViewById(R.id.community_im_board);
        assertTrue(board.isShown());
        type(main, R.id.community_comment_edt, "好吃吗");
        tap(main, R.id.community_send_btn);
        waitFor(() -> board.getVisibility() == View.GONE);
        ListView comments = card(nearby, id).findViewById(R.id.lv_ecomments);
        assertEquals("1", text(card(nearby, id), R.id.tv_replies));
        assertEquals("好吃吗", text(comments.getAdapter().getView(0, null, comments), R.id.tv_comment));
        assertEquals(1, server(me, id, "replies"));

        ((GridView) card(nearby, id).findViewById(R.id.gv_photo)).performItemClick(null, 1, 1);
        Intent gallery = opened(main, PhotoGalleryActivity.class);
        assertEquals(Arrays.asList("a1.jpg", "a2.jpg"), gallery.getStringArrayListExtra("photo"));
        assertEquals(1, gallery.getIntExtra("position", -1));
        card(nearby, id).findViewById(R.id.civ_avatar).performClick();
        assertEquals(author.getId(), opened(main, UserProfileActivity.class).getStringExtra("user_id"));
        // A long press on the text shows a popup; its report entry opens ReportActivity with type
        // 1 and this diary's id.
        card(nearby, id).findViewById(R.id.tv_content).performLongClick();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_report).performClick();
        Intent report = opened(main, ReportActivity.class);
        assertEquals(1, report.getIntExtra("type", 0));
        assertEquals(id, report.getStringExtra("obj_id"));
    }

    /**
     * Friends feed: empty while no friend has posted; a pull brings the newest ten, the footer the older ones, a refresh
     * puts a newer one first. A card reused for a diary without photos shows none.
     */
    @Test
    public void friendsFeedIsEmptyThenRefreshesAndLoadsMore() throws Exception {
        CurrentLoginUser friend = register(newPhone(), PW);
        logOut();
        CurrentLoginUser me = register(newPhone(), PW);
        MainActivity main = open();
        View friends = feed(main, 1);
        tap(main, R.id.community_tab_friends);
        assertTrue(friends.isShown());
        // Before the new user has any friend with diaries, the friends feed shows its failure
        // layout with the diary tip and no refresh button.
        waitFor(() -> shown(friends, R.id.layout_failed) && !shown(friends, R.id.layout_fresh));
        assertEquals(main.getString(R.string.layout_failed_diary), text(friends, R.id.tv_failed_tip));
        assertFalse(shown(friends, R.id.bt_failed_refresh));

        call("user/addfriend", HttpUtil.requestFriendFellow(me.getId(), friend.getId(), me.getToken()));
        String oldest = diary(friend, "第一篇", "b1.jpg");
        // Keeps the oldest diary more than a second apart from the ten that follow.
        Thread.sleep(1100);
        List<String> newest = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Inserting at the front builds the expected order newest first: after the loop the
            // list runs from 日记9 down to 日记0.
            newest.add(0, diary(friend, "日记" + i, ""));
        }
        // Touch mode is switched on before the list gets a raw gesture: down at y 0, moves to 300
        // and 600, and up at 600, a 600-pixel pull downward that asks for a refresh.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 300},
                {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            list(friends).onTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        }
        // The refresh brings exactly the ten newest diaries, so the oldest one is still missing.
        waitFor(() -> ids(friends).equals(newest));
        assertFalse(shown(friends, R.id.layout_failed));

        // Clicking the footer loads the next page, which appends the oldest diary.
        list(friends).mEndRootView.performClick();
        newest.add(oldest);
        waitFor(() -> ids(friends).equals(newest));
        // The first diary's row is rebuilt using the oldest diary's card, which has a photo, as
        // the recycled view. That diary has no photos, so its grid must end with no adapter.
        View reused = list(friends).getAdapter().getView(list(friends).getHeaderViewsCount(), card(friends, oldest), list(friends));
        assertNull(((GridView) reused.findViewById(R.id.gv_photo)).getAdapter());

        Thread.sleep(1100);
        newest.add(0, diary(friend, "又一篇", ""));
        // A diary-list refresh broadcast puts the newest diary first in the friends feed without
        // any touch.
        main.sendBroadcast(new Intent("com.renrotro.mengyue.diary.list.refresh"));
        waitFor(() -> ids(friends).equals(newest));
    }

    /**
     * Logged out, without network: both feeds stop loading and nearby offers a retry, which loads it; like and comment ask
     * to log in. Logging in there leaves each feed listening once.
     */
    @Test
    public void loggedOutNearbyLoadsOnRetryAndCardActionsNeedLogin() throws Exception {
        CurrentLoginUser author = register(newPhone(), PW);
        String id = diary(author, "楼下新开的面馆", "");
        logOut();
        network(false);
        MainActivity main = open();
        View nearby = feed(main, 0), friends = feed(main, 1);
        // With no network and no login, nearby shows its failure layout with a retry button, and
        // friends shows its failure layout without a loading indicator.
        waitFor(() -> shown(nearby, R.id.bt_failed_refresh) && shown(nearby, R.id.layout_failed));
        waitFor(() -> !shown(friends, R.id.layout_fresh) && shown(friends, R.id.layout_failed));

        network(true);
        // The network is restored before the retry, so the retry alone is what loads the nearby
        // feed.
        tap(nearby, R.id.bt_failed_refresh);
        waitFor(() -> ids(nearby).contains(id));
        assertFalse(shown(nearby, R.id.layout_failed) || shown(nearby, R.id.layout_fresh));
        for (int action : new int[] {R.id.layout_like, R.id.layout_comment}) {
            // Like and comment each open LoginActivity when logged out, and the comment board
            // stays hidden.
            card(nearby, id).findViewById(action).performClick();
            opened(main, LoginActivity.class);
        }
        assertEquals(View.GONE, main.findViewById(R.id.community_im_board).getVisibility());
        Intent refresh = new Intent("com.renrotro.mengyue.community.friends.refresh");
        // The friends-refresh action has two receivers, and logging in must leave that count at
        // two rather than adding more.
        assertEquals(2, shadowOf(main.getApplication()).getReceiversForIntent(refresh).size());
        logIn(author.getPhone(), PW);
        assertEquals(2, shadowOf(main.getApplication()).getReceiversForIntent(refresh).size());
    }
}
