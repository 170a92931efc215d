/*
 * Drives the diary editor end to end under Robolectric against the server. Photos reach the
 * editor's grid from the camera, answered by takePhoto, or from the album picker. Each test
 * publishes the photos with text, then reads the diary back and checks its photos by pixel width.
 * The helpers chain: picker builds the album picker from a caught intent, tick taps picker cells
 * by adapter position, and grid gives the editor's grid, whose count includes the "+" cell. Picked
 * photos sit in static state that the support class's @Before method empties before each test.
 */
package com.renrotro.mengyue.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.photo.DiarySelectPhotoGridViewActivity;
import com.renrotro.mengyue.photo.util.Bimp;
import com.renrotro.mengyue.photo.util.PhotoOfMobileBean;
import com.renrotro.mengyue.user.CurrentLoginUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DiaryPublishActivityTest extends DiaryTestSupport {

    /**
     * Fails the test unless the caught intent carries the "diary" action, then builds the picker
     * from that same intent and runs it through setup.
     */
    static DiarySelectPhotoGridViewActivity picker(Intent intent) {
        assertEquals("diary", intent.getAction());
        return Robolectric.buildActivity(DiarySelectPhotoGridViewActivity.class, intent).setup().get();
    }

    /**
     * Each position goes through cell, which builds a fresh view from the adapter, so any adapter
     * position can be tapped whether or not the grid has laid it out.
     */
    static void tick(DiarySelectPhotoGridViewActivity picker, int... photos) {
        for (int i : photos) {
            cell(picker.findViewById(R.id.imgs_gridview), i, R.id.imageView_diary_photo).performClick();
        }
    }

    /** The editor's grid: its photos and the "+" cell, a tap on a photo removes it. */
    static GridView grid(DiaryPublishActivity publish) {
        return publish.findViewById(R.id.diary_image_grid);
    }

    @Test
    public void cameraPhotoAndTextArePublishedOnceAfterARefusalAndListed() throws Exception {
        CurrentLoginUser me = register(newPhone(), "pass1234");
        DiaryListActivity list = DiaryListActivityTest.open(DiaryUtil.ACTION_MY_DIARY, null);
        waitFor(() -> list.listResponse != null);
        click(list, R.id.diary_photo_menu);
        takePhoto(list, 40);
        DiaryPublishActivity publish = Robolectric.buildActivity(DiaryPublishActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Two entries: the one camera photo (40 pixels wide) and the "+" cell.
        waitFor(() -> grid(publish).getAdapter().getCount() == 2);
        type(publish, R.id.topic_edit, "今天的午饭");

        // the photo goes up but diary/new is refused (the session ran out): its message; the retry sends the photo once
        publish.currentUser.setToken("expired");
        // With the expired token the send is refused and the server-connect-error toast shows; the
        // editor stays open with its photo and text.
        click(publish, R.id.send_diary);
        waitFor(() -> publish.getString(R.string.server_connect_error).equals(ShadowToast.getTextOfLatestToast()));
        publish.currentUser.setToken(me.getToken());
        // The resend with the real token must finish the editor, and the server must hold exactly
        // one diary, so the photo was not stored twice.
        click(publish, R.id.send_diary);
        waitFor(publish::isFinishing);
        assertEquals(1, serverDiaries(me).size());
        assertEquals("今天的午饭", serverDiaries(me).get(0).getContent());
        // No "|" separator means the resource names a single photo, and width 40 shows it is the
        // camera's.
        assertFalse(serverDiaries(me).get(0).getResource().contains("|"));
        assertEquals(Set.of(40), widths(serverDiaries(me).get(0).getResource()));
        assertFalse(new File(NoteConstant.IMG_PATH).exists()); // the camera's file is cleared away
        // The list picks up the new diary and shows its text in row 0.
        waitFor(() -> list.diaries.size() == 1);
        assertEquals("今天的午饭", DiaryListActivityTest.shown(list, 0));
    }

    @Test
    public void albumPicksJoinTheCameraPhotoATapRemovesOneAndTextAndPhotoAreBothNeeded() throws Exception {
        CurrentLoginUser me = register(newPhone(), "pass1234");
        photoStore(3);
        ActivityController<DiaryPublishActivity> screen = Robolectric.buildActivity(DiaryPublishActivity.class).setup();
        DiaryPublishActivity publish = screen.get();
        type(publish, R.id.topic_edit, "只有字");
        click(publish, R.id.send_diary);
        // Text with no photo is refused with the not_null message.
        assertEquals(publish.getString(R.string.not_null), ShadowToast.getTextOfLatestToast());
        type(publish, R.id.topic_edit, "");
        // On an empty grid, position 0 is the "+" cell; tapping it opens the photo menu that
        // takePhoto answers.
        cell(grid(publish), 0, R.id.albums_image).performClick();
        takePhoto(publish, 40);
        waitFor(() -> grid(publish).getAdapter().getCount() == 2);
        int toasts = ShadowToast.shownToastCount();
        click(publish, R.id.send_diary);
        // A photo with no text is refused as well; the toast count rises by exactly one.
        assertEquals(toasts + 1, ShadowToast.shownToastCount()); // no text: the same message

        // With one photo in the grid, the "+" cell has moved to position 1.
        cell(grid(publish), 1, R.id.albums_image).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        DiarySelectPhotoGridViewActivity picker = picker(shadowOf(publish).getNextStartedActivity());
        // The editor is paused and stopped so that restart and resume later bring back this same
        // instance.
        screen.pause().stop();
        // Album photos 0 and 2 are 20 and 22 pixels wide; the label reads 3/9 because the camera
        // photo already counts toward the nine.
        tick(picker, 0, 2);
        assertEquals("完成(3/9)", text(picker, R.id.select_photo_confirm_button));
        click(picker, R.id.select_photo_confirm_button);
        assertTrue(picker.isFinishing());
        assertEquals(DiaryPublishActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        screen.restart().resume(); // singleTask: the same editor comes back
        // Four entries: the camera photo, two album photos and the "+" cell.
        waitFor(() -> grid(publish).getAdapter().getCount() == 4);

        // Tapping a photo removes it, so the count drops from 4 to 3.
        cell(grid(publish), 0, R.id.albums_image).performClick(); // the camera photo goes
        assertEquals(3, grid(publish).getAdapter().getCount());
        type(publish, R.id.topic_edit, "相册里的两张");
        click(publish, R.id.send_diary);
        waitFor(publish::isFinishing);
        // Only widths 20 and 22 remain, so the 40-pixel camera photo was not sent.
        assertEquals(Set.of(20, 22), widths(serverDiaries(me).get(0).getResource()));
    }

    /** Nine photos hide the "+" cell; once one is removed, that cell reused shows its photo. */
    @Test
    public void nineChosenHideTheAddCellWhichShowsAgainWhenReused() throws Exception {
        register(newPhone(), "pass1234");
        photoStore(9);
        DiarySelectPhotoGridViewActivity picker = picker(new Intent(RuntimeEnvironment.getApplication(),
                DiarySelectPhotoGridViewActivity.class).setAction("diary"));
        tick(picker, 0, 1, 2, 3, 4, 5, 6, 7, 8);
        click(picker, R.id.select_photo_confirm_button);
        DiaryPublishActivity publish = Robolectric.buildActivity(DiaryPublishActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        // Ten positions: nine photos plus the "+" cell, which keeps its position even while
        // hidden.
        waitFor(() -> grid(publish).getAdapter().getCount() == 10);
        View hidden = grid(publish).getAdapter().getView(9, null, grid(publish));
        assertEquals(View.GONE, hidden.findViewById(R.id.albums_image).getVisibility());
        cell(grid(publish), 0, R.id.albums_image).performClick();
        // After one removal, 8 photos remain and position 8 is the "+" cell. Passing the hidden
        // view as the recycled view checks that the adapter sets visibility again instead of
        // leaving it GONE.
        View reused = grid(publish).getAdapter().getView(8, hidden, grid(publish));
        assertEquals(View.VISIBLE, reused.findViewById(R.id.albums_image).getVisibility());
    }

    @Test
    public void pickerStopsAtNineCountsADeselectionThereAndCancelDropsThePicks() throws Exception {
        photoStore(10);
        DiarySelectPhotoGridViewActivity picker = picker(new Intent(RuntimeEnvironment.getApplication(),
                DiarySelectPhotoGridViewActivity.class).setAction("diary"));
        assertEquals("完成(0/9)", text(picker, R.id.select_photo_confirm_button));
        tick(picker, 0, 1, 2, 3, 4, 5, 6, 7, 8);
        assertEquals("完成(9/9)", text(picker, R.id.select_photo_confirm_button));
        // A tenth tick is refused with a toast, and the count stays at 9/9.
        tick(picker, 9);
        waitFor(() -> "最多选择9张图片".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("完成(9/9)", text(picker, R.id.select_photo_confirm_button));
        // Unticking photo 8 frees a slot, so photo 9 can then be ticked up to 9/9 again.
        tick(picker, 8);
        assertEquals("完成(8/9)", text(picker, R.id.select_photo_confirm_button));
        tick(picker, 9);
        assertEquals("完成(9/9)", text(picker, R.id.select_photo_confirm_button));

        // Cancel must finish the picker, empty Bimp.paths and clear every store photo's isSelected
        // flag.
        click(picker, R.id.id_select_photo_cancel_button);
        assertTrue(picker.isFinishing());
        assertTrue(Bimp.paths.isEmpty());
        for (PhotoOfMobileBean photo : NoteConstant.mPhotoOfMobileList) {
            assertFalse(photo.isSelected);
        }
    }
}
