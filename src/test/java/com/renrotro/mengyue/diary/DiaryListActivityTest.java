/*
 * Tests the diary list screen in its two modes, my diaries and another user's diaries, chosen by
 * the action and user extras in open. Paging and refresh are driven by real touch gestures on the
 * pull-to-refresh wrapper (pull) and by the list-refresh broadcast. Rows are read back through the
 * adapter (shown). The last test follows a row into the full-photo screen and from there into the
 * detail screen. It checks that likes and comments made there are reflected in the counts that
 * screen shows.
 */
package com.renrotro.mengyue.diary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.user.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiaryListActivityTest extends DiaryTestSupport {

    static DiaryListActivity open(String action, UserBean user) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaryListActivity.class)
                .putExtra("action", action).putExtra("user", user);
        return Robolectric.buildActivity(DiaryListActivity.class, intent).setup().get();
    }

    static String shown(DiaryListActivity list, int row) {
        ListView view = list.findViewById(R.id.diary_list);
        // Builds a fresh row for the position with no convert view, so rows need not be laid out
        // on screen.
        return ((TextView) view.getAdapter().getView(row, null, view).findViewById(R.id.diary_listitem_content)).getText().toString();
    }

    /** A finger pulling down from the top of the list, or up from its end. */
    static void pull(DiaryListActivity list, boolean down) {
        PullToRefreshScrollView view = list.findViewById(R.id.diary_list_refresh_view);
        // Scrolling to 0 or to 100000, which the scroll view clamps to its end, puts the content
        // at the top or bottom edge the pull starts from.
        view.getRefreshableView().scrollTo(0, down ? 0 : 100000);
        // A pull down drags from y 100 to 600 and a pull up from 600 to 100, both at x 100.
        float from = down ? 100 : 600, to = down ? 600 : 100;
        long t = SystemClock.uptimeMillis();
        // The events are spaced 50 ms apart and sent to the wrapper view, not the inner scroll
        // view, which lets the wrapper read the drag as a pull.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, to, 0));
    }

    @Test
    public void myDiariesComeInPagesAndRefresh() {
        CurrentLoginUser me = register(newPhone(), "pass1234");
        for (int i = 1; i <= 11; i++) {
            postDiary(me, "日记" + i, "");
        }
        DiaryListActivity list = open(DiaryUtil.ACTION_MY_DIARY, null);
        // The first page holds ten of the eleven diaries, newest first, so row 0 is 日记11.
        waitFor(() -> list.diaries.size() == 10);
        assertEquals("日记11", shown(list, 0));
        // Pulling up at the end loads the eleventh diary. A further pull finds nothing more,
        // toasts already_finish and keeps the count at eleven.
        pull(list, false);
        waitFor(() -> list.diaries.size() == 11);
        assertEquals("日记1", shown(list, 10));
        pull(list, false);
        waitFor(() -> list.getString(R.string.already_finish).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, list.diaries.size());

        postDiary(me, "新的一篇", "");
        // The refresh broadcast reloads from the first page, so twelve diaries on the server show
        // as ten, with the newest at the top.
        list.sendBroadcast(new Intent("com.renrotro.mengyue.diary.list.refresh"));
        waitFor(() -> "新的一篇".equals(shown(list, 0)));
        assertEquals(10, list.diaries.size());
        postDiary(me, "又一篇", "");
        // A pull down at the top also reloads and brings the newest diary to row 0.
        pull(list, true);
        waitFor(() -> "又一篇".equals(shown(list, 0)));
    }

    @Test
    public void anotherUsersDiariesUnderTheNameIGaveThem() {
        CurrentLoginUser friend = register(newPhone(), "pass1234");
        postDiary(friend, "朋友的日记", "");
        logOut();
        register(newPhone(), "pass1234");
        UserBean user = new UserBean();
        user.setId(friend.getId());
        user.setNick("小明");
        user.setRemark("老同学");
        // The title and the name line both show the remark rather than the nick, and the header
        // used for one's own diaries is hidden.
        DiaryListActivity list = open(DiaryUtil.ACTION_USER_DIARY, user);
        waitFor(() -> list.diaries.size() == 1);
        assertEquals("朋友的日记", shown(list, 0));
        assertEquals("老同学", text(list, R.id.title));
        assertEquals("老同学", text(list, R.id.diary_user_name));
        assertEquals(View.GONE, list.findViewById(R.id.user_diary_header).getVisibility());

        user.setId("99999999"); // unknown to the server: its reason
        DiaryListActivity none = open(DiaryUtil.ACTION_USER_DIARY, user);
        // For an id the server does not know, the test waits until a list response exists and its
        // reason has been toasted; the list stays empty.
        waitFor(() -> none.listResponse != null && none.listResponse.getHead().getReason().equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, none.diaries.size());
    }

    @Test
    public void fullPhotosPageLikeCountsUpAndDetailCommentsAreCounted() {
        CurrentLoginUser me = register(newPhone(), "pass1234");
        String id = postDiary(me, "三张图", "a1.jpg|b2.jpg|c3.jpg");
        DiaryListActivity list = open(DiaryUtil.ACTION_MY_DIARY, null);
        waitFor(() -> list.diaries.size() == 1);
        // Tapping the row opens DiaryFullPhotoActivity; the test builds it from the intent the
        // list started.
        shadowOf((ListView) list.findViewById(R.id.diary_list)).performItemClick(0);
        DiaryFullPhotoActivity full = Robolectric.buildActivity(DiaryFullPhotoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("(1/3)", text(full, R.id.page_indicator));
        assertEquals("三张图", text(full, R.id.content_text));
        ((ViewPager) full.findViewById(R.id.photo_pager)).setCurrentItem(2);
        // The indicator is one-based over three photos, so moving to page 2 shows "(3/3)".
        assertEquals("(3/3)", text(full, R.id.page_indicator));

        click(full, R.id.like_layout);
        waitFor(() -> "1".equals(text(full, R.id.like_count_text)));
        assertEquals(1, serverDiary(id).getApprovals());
        // The toast count is taken before the second like, so the wait can only end on a new
        // toast, whatever its text.
        int toasts = ShadowToast.shownToastCount();
        click(full, R.id.like_layout); // the server takes one like a user: its reason
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("1", text(full, R.id.like_count_text));

        click(full, R.id.comment_layout);
        // The comment area opens the detail for the same topic; two comments sent there must raise
        // the full-photo screen's comment count to "2".
        DiaryDetailActivity detail = DiaryDetailActivityTest.open(shadowOf(full).getNextStartedActivity());
        assertEquals(id, detail.topicId);
        DiaryDetailActivityTest.comment(detail, "第一条");
        DiaryDetailActivityTest.comment(detail, "第二条");
        waitFor(() -> "2".equals(text(full, R.id.comment_count_textview)));
    }
}
