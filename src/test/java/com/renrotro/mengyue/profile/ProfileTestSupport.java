package com.renrotro.mengyue.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.TestSupport;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.user.UserBean;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Users and friendships on the server, and the text editor screen as the profile screens start it. */
public abstract class ProfileTestSupport extends TestSupport {

    static final String PASSWORD = "pass1234";
    static final String USER = "http://api.example:8088/user/";

    /**
     * The device's media store. Android hands a camera's file:// output to its scanner, which gives back
     * the content address the camera writes to: here one whose path is that same file.
     */
    public static class MediaScanner extends ContentProvider {
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, new Uri.Builder().scheme("content").authority(MediaStore.AUTHORITY).path(path).build());
            return out;
        }
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void mediaStore() {
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
    }

    /** A fresh user registered through the app; the one made last stays logged in. */
    static CurrentLoginUser newUser() {
        logOut();
        return register(newPhone(), PASSWORD);
    }

    static String call(String path, String json) {
        return HttpHelper.postHttp(RuntimeEnvironment.getApplication(), USER + path, json);
    }

    static void befriend(CurrentLoginUser me, CurrentLoginUser other, String remark) {
        call("addfriend", HttpUtil.requestFriendFellow(me.getId(), other.getId(), me.getToken()));
        call("modifyfriendremark", HttpUtil.requestFriendRemark(me.getId(), other.getId(), remark, me.getToken()));
    }

    static UserBean serverInfo(CurrentLoginUser u) {
        return HttpUtil.responseUserInfo(RuntimeEnvironment.getApplication(),
                call("getinfo", HttpUtil.requestUserInfo(u.getId(), null, null, u.getToken()))).getUser();
    }

    /** The friends the server holds for this user (null when none). */
    static List<UserBean> serverFriends(CurrentLoginUser u) {
        return HttpUtil.responseFriendList(RuntimeEnvironment.getApplication(),
                call("getfriendlist", HttpUtil.requestFriendList(u.getId(), null, u.getToken()))).getUsers();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the friend list's rows on screen: letter headers and friends' names. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.friend_list_item_title);
            TextView index = row.findViewById(R.id.friend_list_index);
            if (name != null || index != null) {
                rows.add((name != null ? name : index).getText().toString());
            }
        }
        return rows;
    }

    static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.friend_list_item_title);
            if (name != null && name.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Answers the editor the caller just started for a result: types the value, saves, and hands
     * the editor's result back to the caller. Returns the editor.
     */
    static ProfileCommonEditActivity edit(Activity caller, String value) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        ProfileCommonEditActivity editor = Robolectric.buildActivity(ProfileCommonEditActivity.class, request.intent)
                .setup().get();
        type(editor, R.id.edit_container_content, value);
        editor.findViewById(R.id.submitButton).performClick();
        waitFor(editor::isFinishing);
        shadowOf(caller).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        return editor;
    }
}
