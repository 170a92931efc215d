/*
 * Checks the settings screen by clicking its rows and switches, then reading the saved values in
 * `SharedPreferencesUtil` and the dialogs, toasts, broadcasts and started intents that
 * Robolectric's shadows record. Each test opens a fresh `SettingActivity`. The version tests
 * either let the screen fetch the server's version or hand it a response and drive its handler
 * directly. The logout test registers a user first, then follows the logout row through
 * confirmation and the login prompt until a new registration.
 */
package com.renrotro.mengyue.mine;

import static com.renrotro.mengyue.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.TestSupport;
import com.renrotro.mengyue.activity.LoginActivity;
import com.renrotro.mengyue.message.model.VersionBean;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.HttpUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;
import com.renrotro.mengyue.utils.VersionUtil;
import com.renrotro.mengyue.widget.Mdialog;
import com.renrotro.mengyue.widget.MyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends TestSupport {

    private static SettingActivity open() {
        // `setup()` runs the whole start-up sequence, so the switches show the saved values before
        // any click.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void switchesAreSaved() {
        SettingActivity activity = open();
        // Push is on by default, and each click switches the saved value.
        assertTrue(SharedPreferencesUtil.getPushStatus(activity));
        activity.findViewById(R.id.wristband_push_switch_switchbutton_push_open_button).performClick();
        assertFalse(SharedPreferencesUtil.getPushStatus(activity));
        activity.findViewById(R.id.wristband_push_switch_switchbutton_push_open_button).performClick();
        assertTrue(SharedPreferencesUtil.getPushStatus(activity));

        activity.findViewById(R.id.wristband_switchbutton_autologin_open_button).performClick();
        assertFalse(SharedPreferencesUtil.getAutoLoginStatus(activity));
        // a new screen shows the saved state
        SettingActivity again = open();
        again.findViewById(R.id.wristband_switchbutton_autologin_open_button).performClick();
        assertTrue(SharedPreferencesUtil.getAutoLoginStatus(again));
    }

    @Test
    public void newerVersionOnTheServerIsOffered() {
        SettingActivity activity = open();
        activity.findViewById(R.id.setting_version_layout).performClick();
        // The dialog appears only once the version answer has come back, so the test waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof Mdialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the features of the version the screen fetched.
        assertEquals(activity.versionResponse.getVersionbean().getFeatures(),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // Accepting the offer opens the download link with ACTION_VIEW.
        dialog.findViewById(R.id.PositiveButton).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(activity.versionResponse.getVersionbean().getDownload(), view.getData().toString());
    }

    @Test
    public void versionNotNewerOffersNothingAndTimeoutIsToasted() {
        SettingActivity activity = open();
        VersionBean same = new VersionBean();
        same.setVersion("1.0.0");
        // The check with version 1.0.0 shows no dialog at all.
        new VersionUtil(activity, same).checkVersion();
        assertNull(ShadowDialog.getLatestDialog());

        // A response built from the text "timeout" is put into the screen, and the handler is sent
        // message 0xffff directly; the screen then shows the `net_error` toast.
        activity.versionResponse = HttpUtil.responseVersion(activity, "timeout");
        activity.versionHandler.sendEmptyMessage(0xffff);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutOpensTheAboutScreen() {
        SettingActivity activity = open();
        activity.findViewById(R.id.setting_about_layout).performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutUsAtivity.class.getName(), about.getComponent().getClassName());
        // The about screen is built from the started intent, and its header title is the about
        // text.
        AboutUsAtivity screen = Robolectric.buildActivity(AboutUsAtivity.class, about).setup().get();
        assertEquals(screen.getString(R.string.about_text),
                ((TextView) screen.findViewById(R.id.header_title)).getText().toString());
    }

    @Test
    public void logoutClearsTheUserAndTheRowThenLogsIn() {
        // A registered user means the row starts out as the logout row.
        register(newPhone(), "pass1234");
        SettingActivity activity = open();
        TextView row = activity.findViewById(R.id.setting_logut_button_txt);
        assertEquals(activity.getString(R.string.logout_txt), row.getText().toString());

        activity.findViewById(R.id.setting_logut_layout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof MyDialog);
        // Confirming clears the current user, closes the dialog, broadcasts the logout success
        // action, changes the row text and starts the login screen.
        confirm.findViewById(R.id.PositiveButton).performClick();

        assertNull(new DBUtil(activity).getCurrentUser());
        assertFalse(confirm.isShowing());
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.renrotro.mengyue.logout.success".equals(i.getAction())));
        assertEquals(activity.getString(R.string.setting_login_notice_need_login), row.getText().toString());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the row now logs in instead of asking to log out again
        activity.findViewById(R.id.setting_logut_layout).performClick();
        // The latest dialog is still the old one, so the second click shows no new confirmation
        // and goes straight to login.
        assertEquals(confirm, ShadowDialog.getLatestDialog());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // logging in again restores the row
        new DBUtil(activity).quitCurrentUser();
        register(newPhone(), "pass1234");
        assertEquals(activity.getString(R.string.logout_txt), row.getText().toString());
    }
}
