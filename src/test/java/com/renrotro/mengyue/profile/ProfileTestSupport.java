package com.renrotro.mengyue.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.TestSupport;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.user.UserBean;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Users and friendships on the server, and the text editor screen as the profile screens start it. */
public abstract class ProfileTestSupport extends TestSupport {

    static final String PASSWORD = "pass1234";
    static final String USER = "http://api.example:8088/user/";

    /** A fresh user registered through the app; the one made last stays logged in. */
    static CurrentLoginUser newUser() {
        // Logging out first means the registration starts with no one logged in, and the new user
        // is the one left logged in.
        logOut();
        return register(newPhone(), PASSWORD);
    }

    /**
     * Every helper below posts through here, so all user-service calls share one base address and
     * the application context.
     */
    static String call(String path, String json) {
        return HttpHelper.postHttp(RuntimeEnvironment.getApplication(), USER + path, json);
    }

    /**
     * The remark is set after the add, on the friendship the add just made. Both calls are made as
     * me, with my token. Replies are not checked, so a refused call only shows up in later
     * assertions.
     */
    static void befriend(CurrentLoginUser me, CurrentLoginUser other, String remark) {
        call("addfriend", HttpUtil.requestFriendFellow(me.getId(), other.getId(), me.getToken()));
        call("modifyfriendremark", HttpUtil.requestFriendRemark(me.getId(), other.getId(), remark, me.getToken()));
    }

    /**
     * Reads the user back from the server rather than from the app's state, so tests can compare
     * the two.
     */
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
        // Only rows currently laid out as children are seen, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.friend_list_item_title);
            TextView index = row.findViewById(R.id.friend_list_index);
            // Rows with neither view are skipped. A row with a name gives the name; otherwise it
            // gives its letter header.
            if (name != null || index != null) {
                rows.add((name != null ? name : index).getText().toString());
            }
        }
        return rows;
    }

    /**
     * Matches friends' names only, never headers. It fails the test when no visible row has
     * exactly this text.
     */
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
        // Takes the next unconsumed start-for-result from the caller. That start must be the
        // editor, since its intent is used to build one.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        ProfileCommonEditActivity editor = Robolectric.buildActivity(ProfileCommonEditActivity.class, request.intent)
                .setup().get();
        type(editor, R.id.edit_container_content, value);
        editor.findViewById(R.id.submitButton).performClick();
        // The result code and intent are final only once the editor finishes, so wait for that
        // before passing them on.
        waitFor(editor::isFinishing);
        // The original request intent goes back with the result, so the caller matches it to its
        // own request.
        shadowOf(caller).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        return editor;
    }
}
