/*
 * Exercises ForgetPswActivity against the backend: a reset code requested on the screen is read
 * from the SMS outbox, and the outcome is judged by logging in directly through HttpHelper and
 * HttpUtil rather than through a screen. Two tests register a fresh random phone first; the
 * unknown-phone case uses one that was never registered.
 */
package com.renrotro.mengyue.activity;

import static com.renrotro.mengyue.TestSupport.type;
import static com.renrotro.mengyue.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.TestSupport;
import com.renrotro.mengyue.utils.HttpErrorUtil;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPswActivityTest extends TestSupport {

    /**
     * Posts a login straight to the server and returns the head's ret; the tests treat "0" as an
     * accepted login.
     */
    private static String loginRet(ForgetPswActivity activity, String phone, String password) {
        String json = HttpHelper.postHttp(activity, "http://server.example:8088/user/login",
                HttpUtil.requestLogin(phone, password, "", ""));
        return HttpUtil.responseLogin(activity, json).getHead().getRet();
    }

    /** Asks for a reset code on the screen and reads it from the SMS outbox. */
    private static String requestCode(ForgetPswActivity activity, String phone) {
        type(activity, R.id.phone_edt, phone);
        // The code already in the outbox for this phone, if any, so only a newer one counts as the
        // answer to this click.
        String before = lastCode(phone);
        activity.findViewById(R.id.code_btn).performClick();
        return waitForNewCode(phone, before);
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        String phone = newPhone();
        register(phone, "oldpass1");
        ForgetPswActivity activity = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
        String code = requestCode(activity, phone);
        // The code button turns disabled while its countdown runs; waiting here makes sure the
        // request was accepted and the countdown began.
        waitFor(() -> !activity.codeButton.isEnabled());

        type(activity, R.id.code_edt, code);
        type(activity, R.id.new_psw_edt, "newpass2");
        activity.findViewById(R.id.title_submit_btn).performClick();
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.reset_success), ShadowToast.getTextOfLatestToast());

        assertEquals("0", loginRet(activity, phone, "newpass2"));
        // Any ret other than "0" passes, so the old password only has to be refused.
        assertFalse("0".equals(loginRet(activity, phone, "oldpass1")));
    }

    @Test
    public void wrongCodeKeepsThePassword() {
        String phone = newPhone();
        register(phone, "oldpass1");
        ForgetPswActivity activity = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
        String code = requestCode(activity, phone);

        // Picks a six-digit code that differs from the real one, whatever the real one is.
        type(activity, R.id.code_edt, code.equals("000000") ? "111111" : "000000");
        type(activity, R.id.new_psw_edt, "newpass2");
        // Clears earlier toasts so the poll below waits for the reply to this submit.
        ShadowToast.reset();
        activity.findViewById(R.id.title_submit_btn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        String ret = activity.resetBean.getHead().getRet();
        assertEquals(HttpErrorUtil.getReason(activity, ret), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("0", loginRet(activity, phone, "oldpass1"));
    }

    @Test
    public void unknownPhoneGetsNoCode() {
        ForgetPswActivity activity = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
        String phone = newPhone();
        type(activity, R.id.phone_edt, phone);
        ShadowToast.reset();
        activity.findViewById(R.id.code_btn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        // A non-"0" ret shows its mapped reason, and the button becomes enabled again, so no
        // countdown is left running.
        assertFalse("0".equals(activity.codeBean.getRet()));
        assertEquals(HttpErrorUtil.getReason(activity, activity.codeBean.getRet()), ShadowToast.getTextOfLatestToast());
        waitFor(activity.codeButton::isEnabled);
    }
}
