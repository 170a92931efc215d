package com.renrotro.mengyue.diary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.TestSupport;
import com.renrotro.mengyue.diary.model.DiaryBean;
import com.renrotro.mengyue.photo.util.Bimp;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

/** Diaries written and read on the server; the phone's photo store and camera. */
public abstract class DiaryTestSupport extends TestSupport {

    /** Photo i of the store is a JPEG 20+i pixels wide. */
    static void photoStore(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // Paths go in order, so index i in PhotoStore.photos is i and 20+i pixels wide.
            PhotoStore.photos.add(jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album" + i + ".jpg"), 20 + i).getPath());
        }
    }

    /** The picked photos live in statics, which outlast a test in Robolectric. */
    @Before
    public void freshPhone() {
        // Every static the picker and editor write is cleared, or one test's picks would carry
        // into the next.
        Bimp.paths.clear();
        Bimp.bmp.clear();
        Bimp.max = 0;
        NoteConstant.choseMap.clear();
        NoteConstant.chosePositionMap.clear();
        NoteConstant.mPhotoOfMobileList.clear();
    }

    static String server(String op, String json) {
        return HttpHelper.postHttp(RuntimeEnvironment.getApplication(), "http://app-server.example:8088/" + op, json);
    }

    /** Writes a diary straight to the server; its id. */
    public static String postDiary(CurrentLoginUser u, String content, String resource) {
        String reply = server("diary/new", HttpUtil.requestDiaryPublish(Integer.valueOf(u.getId()), content, resource, u.getToken()));
        // The new diary's id is read from body.topic_id as a string.
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("body").get("topic_id").getAsString();
    }

    static List<DiaryBean> serverDiaries(CurrentLoginUser u) {
        // Only page 1 of the user's diaries is read.
        return HttpUtil.responseDiaryList(RuntimeEnvironment.getApplication(), server("diary/getlist", HttpUtil.requestDiaryList(Integer.valueOf(u.getId()), 1, null))).getDiaries();
    }

    static DiaryBean serverDiary(String id) {
        return HttpUtil.responseDiaryDetial(RuntimeEnvironment.getApplication(), server("diary/getdetail", HttpUtil.requestDiaryDetial(null, id, 1))).getDiaryBean();
    }

    /** A small real JPEG; its width stands for its content. */
    public static File jpeg(File file, int width) throws Exception {
        // A square image of the given width; only its width is checked later.
        ImageIO.write(new BufferedImage(width, width, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** A photo put on the image server; its resource name. */
    static String upload(int width) throws Exception {
        // The same file is written at each call, so an upload reads it straight after it is
        // written.
        String path = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "up.jpg"), width).getPath();
        return JsonParser.parseString(HttpHelper.postImage(RuntimeEnvironment.getApplication(), "http://img.example:8080/upload", path))
                .getAsJsonObject().getAsJsonObject("body").get("res_id").getAsString() + ".jpg";
    }

    /** The widths of a diary's photos as the image server hands them out. */
    static Set<Integer> widths(String resource) throws Exception {
        Set<Integer> widths = new HashSet<>();
        // split takes a regex, so the bar is escaped; a single name gives one element.
        for (String r : resource.split("\\|")) {
            // Widths are read from the stored originals, so they show what was actually uploaded.
            widths.add(ImageIO.read(new URL("http://img.example:8080/original/" + r)).getWidth());
        }
        return widths;
    }

    /** Taps the photo menu's camera and answers as the camera does: the photo written where asked, RESULT_OK. */
    static void takePhoto(Activity activity, int width) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_photo).performClick();
        // The activity must have asked for the capture with a result.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The id ending the output URI picks the path in PhotoStore.photos; the JPEG is written
        // there before the result is sent, so the activity finds a real file.
        jpeg(new File(PhotoStore.photos.get((int) ContentUris.parseId(output))), width);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    static View cell(AdapterView<?> grid, int position, int id) {
        // A fresh cell for the given position, not reused from the screen.
        return grid.getAdapter().getView(position, null, grid).findViewById(id);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }
}
