/*
 * Drives LoginActivity under Robolectric: a successful login saves the current user and last
 * account and broadcasts a success action; a refused one shows the server's mapped reason and
 * saves nothing; the stored account refills the form; bad input is caught before any request.
 * Tests that need an account register a fresh random phone and then log out, so the screen opens
 * with a stored account but no current user.
 */
package com.renrotro.mengyue.activity;

import static com.renrotro.mengyue.TestSupport.type;
import static com.renrotro.mengyue.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.TestSupport;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.HttpErrorUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends TestSupport {

    /**
     * Fills both fields and clicks submit without waiting, so each caller picks its own condition:
     * finishing, loginBean set, or a toast the input checks show on the click itself.
     */
    private LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.phone_edt, phone);
        type(activity, R.id.psw_edt, password);
        activity.findViewById(R.id.title_submit_btn).performClick();
        return activity;
    }

    @Test
    public void logsInSavesTheUserAndCloses() {
        String phone = newPhone();
        register(phone, "pass1234");
        logOut();
        // Clears broadcasts sent during registration, so the success action found below must come
        // from this login.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();

        LoginActivity activity = login(phone, "pass1234");
        waitFor(activity::isFinishing);

        CurrentLoginUser user = new DBUtil(activity).getCurrentUser();
        assertEquals(phone, user.getPhone());
        assertNotNull(user.getToken());
        assertTrue(user.getIm_account().endsWith("@xmpp-svr"));
        assertEquals(phone, SharedPreferencesUtil.getLastLoginAccount(activity));
        assertEquals(activity.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertTrue(sent.stream().anyMatch(i -> "com.renrotro.mengyue.login.success".equals(i.getAction())));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersReason() {
        String phone = newPhone();
        register(phone, "pass1234");
        logOut();

        LoginActivity activity = login(phone, "wrong999");
        // A refused login doesn't finish the screen, so the poll waits for the parsed reply
        // instead.
        waitFor(() -> activity.loginBean != null);

        String ret = activity.loginBean.getHead().getRet();
        assertFalse("0".equals(ret));
        // the reason comes from assets/http_error.xml, not the unknown-error fallback
        assertNotEquals(activity.getString(R.string.base_http_unknown_error), HttpErrorUtil.getReason(activity, ret));
        assertEquals(HttpErrorUtil.getReason(activity, ret), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A refused login leaves no current user saved.
        assertNull(new DBUtil(activity).getCurrentUser());
    }

    /**
     * The account survives logout; the password is refilled only while auto-login is on, so after
     * turning it off a new screen shows an empty password.
     */
    @Test
    public void savedAccountIsFilledInAndThePasswordOnlyWithAutoLogin() {
        String phone = newPhone();
        register(phone, "pass1234");
        logOut();

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(phone, ((EditText) activity.findViewById(R.id.phone_edt)).getText().toString());
        assertEquals("pass1234", ((EditText) activity.findViewById(R.id.psw_edt)).getText().toString());

        SharedPreferencesUtil.changeAutoLoginStatus(activity, false);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(phone, ((EditText) again.findViewById(R.id.phone_edt)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.psw_edt)).getText().toString());
    }

    /**
     * Each check reads the toast right after the click with no wait, as validation runs before any
     * request: empty phone, then empty password, then a five-digit phone; loginBean stays null
     * because nothing was sent.
     */
    @Test
    public void inputIsCheckedBeforeAnyRequest() {
        LoginActivity activity = login("", "secret");
        assertEquals(activity.getString(R.string.register_username_empty), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.phone_edt, "13912345678");
        type(activity, R.id.psw_edt, "");
        activity.findViewById(R.id.title_submit_btn).performClick();
        assertEquals(activity.getString(R.string.register_psw_empty), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.phone_edt, "12345");
        type(activity, R.id.psw_edt, "secret");
        activity.findViewById(R.id.title_submit_btn).performClick();
        assertEquals(activity.getString(R.string.register_username_fault), ShadowToast.getTextOfLatestToast());
        assertNull(activity.loginBean);
    }
}
