/*
 * Robolectric tests for the registration screen. They cover a full sign-up with a real SMS code, a
 * wrong code, and input checks that stop a request from being sent. Each test builds a fresh
 * RegistActivity, fills its fields through TestSupport.type, and clicks the buttons. The outcome
 * is read from the stored current user, from the activity's loginBean response and from the latest
 * toast.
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

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.TestSupport;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.HttpErrorUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest extends TestSupport {

    @Test
    public void registersWithTheSmsCodeAndIsLoggedIn() {
        String phone = newPhone();
        // setup() runs the activity through create, start and resume, so its views exist and can
        // be typed into and clicked at once.
        RegistActivity activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(activity, R.id.regist_telephone_edit, phone);
        activity.findViewById(R.id.verifycall_code_btn).performClick();
        // The code is fetched for this phone after the click, so it is the one the click asked
        // for, not one left from earlier.
        String code = waitForNewCode(phone, null);
        // the code button counts down and stays disabled meanwhile
        waitFor(() -> activity.verifyCodeButton.getText().toString().startsWith("重新获取"));
        assertFalse(activity.verifyCodeButton.isEnabled());

        type(activity, R.id.regist_verify_code_edit, code);
        type(activity, R.id.regist_password_edit, "pass1234");
        // A finished activity is the success signal; after it, the stored user must carry the
        // typed phone and password and a token from the server.
        activity.findViewById(R.id.regist_btn).performClick();
        waitFor(activity::isFinishing);

        CurrentLoginUser user = new DBUtil(activity).getCurrentUser();
        assertEquals(phone, user.getPhone());
        assertEquals("pass1234", user.getPassword());
        assertNotNull(user.getToken());
    }

    @Test
    public void wrongCodeIsRefused() {
        String phone = newPhone();
        RegistActivity activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(activity, R.id.regist_telephone_edit, phone);
        activity.findViewById(R.id.verifycall_code_btn).performClick();
        String code = waitForNewCode(phone, null);
        // The wrong code only needs to differ from the real one: a real "000000" gives "111111",
        // and any other code gives "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";

        type(activity, R.id.regist_verify_code_edit, wrong);
        type(activity, R.id.regist_password_edit, "pass1234");
        // Clearing the recorded toasts first means the wait below can only end on a toast raised
        // by this registration attempt.
        ShadowToast.reset();
        activity.findViewById(R.id.regist_btn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        String ret = activity.loginBean.getHead().getRet();
        assertFalse("0".equals(ret));
        // The server's ret must map to a known reason rather than the unknown-error fallback, and
        // that reason is what the toast shows.
        assertNotEquals(activity.getString(R.string.base_http_unknown_error), HttpErrorUtil.getReason(activity, ret));
        assertEquals(HttpErrorUtil.getReason(activity, ret), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A refused registration leaves the screen open and stores no user.
        assertNull(new DBUtil(activity).getCurrentUser());
    }

    @Test
    public void inputIsCheckedBeforeAnyRequest() {
        RegistActivity activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
        activity.findViewById(R.id.verifycall_code_btn).performClick();
        assertEquals(activity.getString(R.string.error_phone_empty), ShadowToast.getTextOfLatestToast());

        // Seven digits counts as a malformed phone; the code button stays enabled, which shows no
        // countdown started.
        type(activity, R.id.regist_telephone_edit, "1391234");
        activity.findViewById(R.id.verifycall_code_btn).performClick();
        assertEquals(activity.getString(R.string.error_phone), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.verifyCodeButton.isEnabled());

        type(activity, R.id.regist_telephone_edit, newPhone());
        activity.findViewById(R.id.regist_btn).performClick();
        assertEquals(activity.getString(R.string.verify_code_empty), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.regist_verify_code_edit, "123456");
        activity.findViewById(R.id.regist_btn).performClick();
        assertEquals(activity.getString(R.string.pasword_empty), ShadowToast.getTextOfLatestToast());
        // A null loginBean proves the register button never reached the server while the password
        // was missing.
        assertNull(activity.loginBean);
    }
}
