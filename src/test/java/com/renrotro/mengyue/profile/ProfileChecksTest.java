/*
 * Checks two profile flows using the helpers in `ProfileTestSupport`. `editor` starts the common
 * field editor with an action that picks the field and content "1", types a value and submits it.
 * The value is checked on the device first and then by the server. The friends test adds friends
 * with given names and reads back the list rows, headers included, then clicks a row to check
 * which chat it opens.
 */
package com.renrotro.mengyue.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.user.CurrentLoginUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProfileChecksTest extends ProfileTestSupport {

    static ProfileCommonEditActivity editor(String action, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileCommonEditActivity.class)
                .setAction(action).putExtra("content", "1");
        ProfileCommonEditActivity editor = Robolectric.buildActivity(ProfileCommonEditActivity.class, intent).setup().get();
        type(editor, R.id.edit_container_content, value);
        editor.findViewById(R.id.submitButton).performClick();
        return editor;
    }

    @Test
    public void editorRefusesEmptyOrBadValuesAndShowsTheServersReason() {
        CurrentLoginUser me = newUser();
        // A blank nick, age 0, a non-number and 99999999999 (beyond int range) each get the
        // empty-field toast and leave the editor open.
        for (String[] bad : new String[][] { { "modify_nick", "  " }, { "modify_age", "0" }, { "modify_age", "abc" }, { "modify_age", "99999999999" } }) {
            ShadowToast.reset();
            ProfileCommonEditActivity editor = editor(bad[0], bad[1]);
            assertEquals(editor.getString(R.string.ERROR_TXT_PROFILE_FIELD_EMPTY), ShadowToast.getTextOfLatestToast());
            assertFalse(editor.isFinishing());
        }
        // an age the client lets through but the server refuses
        ProfileCommonEditActivity editor = editor("modify_age", "200");
        waitFor(() -> "请求参数错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing());
        assertEquals("0", serverInfo(me).getAge());
    }

    @Test
    public void friendsSharingAPinyinAppearOnceAndAOneLetterNameStaysAFriend() {
        CurrentLoginUser first = newUser();
        CurrentLoginUser second = newUser();
        CurrentLoginUser letter = newUser();
        CurrentLoginUser me = newUser();
        befriend(me, first, "张三");
        befriend(me, second, "张三");
        befriend(me, letter, "A");
        MyFriendsActivity screen = Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
        waitFor(() -> !rows(screen.listView).isEmpty());
        // Rows include the letter headers: friend "A" sits under header "A", and both 张三 sit under
        // "Z". The two 张三 are not merged, so positions 3 and 4 hold different friends.
        assertEquals(Arrays.asList("A", "A", "Z", "张三", "张三"), rows(screen.listView));
        assertNotEquals(screen.displayFriends.get(3).getId(), screen.displayFriends.get(4).getId());

        // the friend named "A" is a row of its own that opens the chat, not a second header
        row(screen.listView, "A").findViewWithTag("front").performClick();
        assertEquals(letter.getId(), shadowOf(screen).getNextStartedActivity().getStringExtra("user_id"));
    }
}
