/*
 * Tests the diary detail screen: showing a diary, comments (one with an emoji face), likes and the
 * photo gallery. They also cover recycled comment and liker rows, a missing diary, an offline
 * open, the retry bar, a reply that is not JSON, and commenting while logged out. The screen is
 * opened through open, which waits for both the detail and the comment responses. Server-side
 * counters come from serverDiary in DiaryTestSupport. Some cases swap a parsed response into the
 * activity's fields and post a handler message, so the failure path runs without the server
 * producing it.
 */
package com.renrotro.mengyue.diary;

import static com.renrotro.mengyue.activity.MainActivityTest.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.activity.LoginActivity;
import com.renrotro.mengyue.diary.model.DiaryCommentBean;
import com.renrotro.mengyue.photo.PhotoGalleryActivity;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class DiaryDetailActivityTest extends DiaryTestSupport {

    /**
     * Both responses must be non-null before the test goes on, even when they carry an error.
     */
    static DiaryDetailActivity open(Intent intent) {
        DiaryDetailActivity detail = Robolectric.buildActivity(DiaryDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.detailResponse != null && detail.commentsResponse != null);
        return detail;
    }

    static DiaryDetailActivity open(String id) {
        return open(new Intent(RuntimeEnvironment.getApplication(), DiaryDetailActivity.class).putExtra("topic_id", id));
    }

    static void comment(DiaryDetailActivity detail, String text) {
        type(detail, R.id.say_it_edit_txt, text);
        click(detail, R.id.send_btn);
        // An emptied input box shows the comment was sent and the box reset.
        waitFor(() -> text(detail, R.id.say_it_edit_txt).isEmpty());
    }

    @Test
    public void detailShowsTheDiaryTakesCommentsAndALikeAndOpensAPhoto() throws Exception {
        CurrentLoginUser me = register(newPhone(), "pass1234");
        String photo = upload(64);
        // The diary holds two photos, a plain name and the uploaded one, so the image grid must
        // show two items.
        String id = postDiary(me, "红烧肉", "a1.jpg|" + photo);
        DiaryDetailActivity detail = open(id);
        assertEquals("红烧肉", text(detail, R.id.message_text));
        assertEquals(detail.detailResponse.getCreator().getNick(), text(detail, R.id.nick_text));
        AdapterView<?> images = detail.findViewById(R.id.image_grid_view);
        assertEquals(2, images.getAdapter().getCount());

        click(detail, R.id.show_emoticon_button); // a face from the emoji panel
        View panel = detail.findViewById(R.id.emoji_panel);
        // The emoji panel fills its grid later, so the test waits for the grid before tapping face
        // 0 and then takes the text that face inserted.
        waitFor(() -> panel.findViewById(R.id.gridview) != null);
        shadowOf((AdapterView<?>) panel.findViewById(R.id.gridview)).performItemClick(0);
        waitFor(() -> !text(detail, R.id.say_it_edit_txt).isEmpty());
        String face = text(detail, R.id.say_it_edit_txt);
        comment(detail, "好吃" + face);
        // Sending the comment also hides the emoji panel.
        assertEquals(View.GONE, panel.getVisibility());
        comment(detail, "再来一碗");
        ListView comments = detail.findViewById(R.id.list_view);
        assertEquals(2, comments.getAdapter().getCount());
        assertEquals("好吃" + face, ((DiaryCommentBean) comments.getAdapter().getItem(0)).getContent());
        assertEquals("再来一碗", ((DiaryCommentBean) comments.getAdapter().getItem(1)).getContent());
        assertEquals(2, serverDiary(id).getReplies());

        click(detail, R.id.btn_like);
        AdapterView<?> likers = detail.findViewById(R.id.like_grid_view);
        waitFor(() -> likers.getAdapter() != null && likers.getAdapter().getCount() == 1);
        assertEquals(1, serverDiary(id).getApprovals());

        // the gallery opens at the tapped photo and shows it; a tap closes it
        shadowOf(images).performItemClick(1);
        Intent photos = shadowOf(detail).getNextStartedActivity();
        PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class, photos).setup().get();
        ViewPager pager = gallery.findViewById(R.id.photo_view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", text(gallery, R.id.photo_gallery_text_view));
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        waitFor(() -> shows(page, 64));
        page.performClick();
        assertTrue(gallery.isFinishing());

        // rebuilt by the system (the phone turned), the gallery shows the same photo
        PhotoGalleryActivity rebuilt = Robolectric.buildActivity(PhotoGalleryActivity.class, photos).setup().recreate().get();
        // A FragmentPagerAdapter tags page 1 as "android:switcher:<pager id>:1", so the restored
        // fragment can be found after recreate without going through the adapter.
        waitFor(() -> shows(rebuilt.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.photo_view_pager + ":1").getView(), 64));
    }

    /** The gallery page shows a photo this wide. */
    static boolean shows(View page, int width) {
        // Returns false for a null page, for a page without the image view, and for a drawable
        // that is not a BitmapDrawable.
        ImageView image = page == null ? null : page.findViewById(R.id.img);
        Bitmap shown = image != null && image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
        return shown != null && shown.getWidth() == width;
    }

    static void replyAndLike(CurrentLoginUser u, String id, String text) {
        // Adds a comment and then a like by user u to the diary through the server, without any
        // screen.
        server("diary/newreply", HttpUtil.requestDiaryAddComment(Integer.valueOf(u.getId()), Integer.valueOf(id), text, u.getToken()));
        server("diary/newreply", HttpUtil.requestDiaryLike(Integer.valueOf(u.getId()), Integer.valueOf(id), 0, u.getToken()));
    }

    /** A comment row or liker's face handed back for reuse shows the one of its new place, and a tap opens that liker. */
    @Test
    public void reusedCommentAndLikerRowsShowTheirOwnUser() {
        CurrentLoginUser first = register(newPhone(), "pass1234");
        String id = postDiary(first, "麻婆豆腐", "");
        replyAndLike(first, id, "辣");
        logOut();
        CurrentLoginUser second = register(newPhone(), "pass1234");
        replyAndLike(second, id, "香");
        DiaryDetailActivity detail = open(id);
        ListView comments = detail.findViewById(R.id.list_view);
        waitFor(() -> comments.getAdapter().getCount() == 2);
        // The row for position 1 is built by reusing position 0's row as the convert view, so the
        // test sees whether stale content is overwritten.
        View row = comments.getAdapter().getView(1, comments.getAdapter().getView(0, null, comments), comments);
        assertEquals("辣", ((TextView) row.findViewById(R.id.user_comment)).getText().toString());
        AdapterView<?> likers = detail.findViewById(R.id.like_grid_view);
        // The liker face is also rebuilt from position 0's view; tapping it must open the second
        // user's profile, which proves the click target was rebound.
        View face = likers.getAdapter().getView(1, likers.getAdapter().getView(0, null, likers), likers);
        face.findViewById(R.id.diary_person_icon).performClick();
        assertEquals(second.getId(), shadowOf(detail).getNextStartedActivity().getStringExtra("user_id"));
    }

    @Test
    public void missingDiaryIsToldATimeoutOffersRetryAnUnloadedOneTakesALikeAndLoggedOutCommentsAskToLogIn() {
        CurrentLoginUser me = register(newPhone(), "pass1234");
        DiaryDetailActivity missing = open("99999999");
        // An unknown diary id still gets a detail response; its head reason is shown as a toast
        // and the diary text stays empty.
        waitFor(() -> missing.detailResponse.getHead().getReason().equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(missing, R.id.message_text));

        String id = postDiary(me, "鱼香肉丝", "");
        network(false); // the detail does not load; a like afterwards still shows
        // Opened with the network off, the detail does not load, yet after the network returns a
        // like still appears in the liker grid.
        DiaryDetailActivity offline = open(id);
        network(true);
        click(offline, R.id.btn_like);
        AdapterView<?> likers = offline.findViewById(R.id.like_grid_view);
        waitFor(() -> likers.getAdapter() != null && likers.getAdapter().getCount() == 1);
        logOut();
        DiaryDetailActivity detail = open(id);
        View retry = detail.findViewById(R.id.retry_bar);
        assertEquals(View.GONE, retry.getVisibility());
        // A parsed "timeout" reply is swapped in and message 0xFFFF is posted by hand; the retry
        // bar must then appear, and tapping retry must hide it and load the diary.
        detail.detailResponse = HttpUtil.responseDiaryDetial(detail, "timeout");
        detail.handler.sendEmptyMessage(0xFFFF);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        click(detail, R.id.retry);
        waitFor(() -> retry.getVisibility() == View.GONE);
        assertEquals("鱼香肉丝", text(detail, R.id.message_text));
        // a comment list reply that is not JSON is told, once the real comment list has landed
        ThreadPoolExecutor pool = (ThreadPoolExecutor) detail.executor;
        // Waits until the executor has nothing running or queued, so the real comment list cannot
        // overwrite the reply injected next.
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        detail.commentsResponse = HttpUtil.responseDiaryComment(detail, "<html>");
        detail.handler.sendEmptyMessage(1);
        // The "<html>" reply cannot be parsed, and message 1 must then toast the server data parse
        // error text.
        waitFor(() -> "服务器数据解析错误".equals(ShadowToast.getTextOfLatestToast()));

        type(detail, R.id.say_it_edit_txt, "路过");
        click(detail, R.id.send_btn);
        // Sending while logged out opens LoginActivity instead of posting the comment.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
