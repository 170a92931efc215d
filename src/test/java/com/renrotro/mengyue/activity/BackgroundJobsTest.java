/*
 * Drives MainActivity and its helpers under Robolectric and checks what its startup jobs leave
 * behind: the update dialog and its download intent, the theme archive fetched into the app's data
 * folder and painted on the next start, JPush state read back by reflection from static fields of
 * JPushInterface, notification taps routed to detail screens, and what destroying the activity
 * stops. Each test also gets TestSupport's per-test database reset and after-test wait, and
 * pushNotStarted clears the push fields before it runs. The theme tests snapshot the /data tree
 * before writing into it and afterwards delete every path that appeared, deepest first. Many
 * checks read the newest dialog, toast or started intent from Robolectric shadows, so the order of
 * steps inside a test matters.
 */
package com.renrotro.mengyue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.TestSupport;
import com.renrotro.mengyue.diary.DiaryDetailActivity;
import com.renrotro.mengyue.im.IMService;
import com.renrotro.mengyue.mine.SettingActivity;
import com.renrotro.mengyue.model.ThemeBean;
import com.renrotro.mengyue.profile.UserProfileActivity;
import com.renrotro.mengyue.task.TaskDetailActivity;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.HttpUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;
import com.renrotro.mengyue.utils.ThemeUpdateUtil;
import com.renrotro.mengyue.widget.Mdialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The jobs MainActivity starts in the background: version check, theme update, push, and what its exit stops. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest extends TestSupport {

    /**
     * Shared password for users registered here; logIn reuses it, so the second login matches the
     * registered account.
     */
    private static final String PASSWORD = "pass1234";
    /** The app's data folder as the theme code names it. */
    private static final Path THEME_DIR = Paths.get("/data/data/com.renrotro.mengyue");

    /**
     * The Robolectric application, used to send broadcasts, read started and stopped components
     * and edit the package info's versionName.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** What the JPush stand-in recorded (it keeps static fields over tests): init, alias, stopped. */
    private static Object push(String field) {
        // Reads a static field of JPushInterface by name, so the test sees what the push calls
        // recorded without the class exposing it; a missing field fails the test with an
        // AssertionError.
        try {
            Field f = JPushInterface.class.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Puts initialized and stopped back to false and alias to null before each test, so the push
     * checks see only this test's calls.
     */
    @Before
    public void pushNotStarted() throws Exception {
        for (String field : new String[]{"initialized", "stopped", "alias"}) {
            Field f = JPushInterface.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, field.equals("alias") ? null : false);
        }
    }

    /**
     * True only when the newest dialog Robolectric saw is an Mdialog; any other dialog, or none,
     * counts as not shown, which lets it serve as a poll condition for waitFor.
     */
    private static boolean updateDialogShown() {
        return ShadowDialog.getLatestDialog() instanceof Mdialog;
    }

    /**
     * With the default versionName the server's version counts as newer, so the start shows
     * Mdialog with the server's change notes, and its positive button starts an ACTION_VIEW intent
     * for the download link.
     */
    @Test
    public void newerVersionIsOfferedAtStartAndGoOpensTheDownload() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version check answers from a worker thread, so poll until its handler posts the
        // dialog.
        waitFor(BackgroundJobsTest::updateDialogShown);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1. 任务中心新增评价功能\n2. 修复若干问题", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.PositiveButton).performClick();
        // Reads the intent the positive button just started from the activity's shadow.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://app.example/download/mengyue-1.1.0.apk", view.getDataString());
    }

    /**
     * With the app already at the server's version 1.1.0 no dialog shows; theme downloads are
     * captured instead of run, so their count can be checked.
     */
    @Test
    public void nothingNewOrNoAnswerShowsAndDownloadsNothing() {
        // Set on the shadow package info before MainActivity starts, so the startup comparison
        // reads 1.1.0.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1.0";
        List<Runnable> downloads = Collections.synchronizedList(new ArrayList<>());
        // Every AsyncTask executed from here on only queues its Runnable in downloads; the list is
        // synchronized because worker threads may add to it.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ThemeUpdateUtil theme = new ThemeUpdateUtil(activity);
        // the start asks for both; the theme id saved means both answers were handled
        waitFor(() -> "1".equals(theme.getThemeId()));
        assertFalse("server 1.1.0 is not newer than 1.1.0", updateDialogShown());
        assertEquals("a new theme id downloads", 1, downloads.size());

        // Running the update check again while the saved theme id is already "1" must queue no
        // further download; idling lets its posted reply run.
        new ThemeUpdateTask(activity).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the same theme id downloads nothing", 1, downloads.size());

        // no answer (HttpHelper gives "timeout"): nothing shows, nothing downloads, though the app is older now
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        // With the saved id cleared, a theme answer carrying any id would count as new, so the
        // unchanged count shows the timeout answer alone was ignored.
        theme.saveThemeId("");
        // Parses the "timeout" text through the same response helpers the app uses and posts
        // handler messages 2 and 3 directly, so the handling runs on the looper without a network
        // call.
        activity.versionBean = HttpUtil.responseVersion(activity, "timeout");
        activity.themeUpdateBean = HttpUtil.responseThemeUpdate(activity, "timeout");
        activity.handler.sendEmptyMessage(2);
        activity.handler.sendEmptyMessage(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(updateDialogShown());
        assertEquals(1, downloads.size());

        // a two-part version reads as x.y.0: 1.1 is not older than the server's 1.1.0
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        // Only message 2 is sent here; the theme answer set before is not posted again.
        activity.versionBean = HttpUtil.responseVersion(activity, "{\"version\":\"1.1.0\"}");
        activity.handler.sendEmptyMessage(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(updateDialogShown());
    }

    /** A theme whose archive can't be had extracts nothing, not even an older archive, and is asked for again. */
    @Test
    public void failedThemeDownloadExtractsNothingAndIsTriedAgain() throws Exception {
        // Snapshot of everything under /data taken before any theme file is written, so the
        // finally block deletes only paths this test added.
        Set<Path> before = tree(Paths.get("/data"));
        Files.createDirectories(THEME_DIR);
        // An older archive holding an empty title.png entry sits in the theme folder; if the
        // failed download fell back to it, title.png would exist after the wait.
        try (ZipOutputStream old = new ZipOutputStream(Files.newOutputStream(THEME_DIR.resolve("android.zip")))) {
            old.putNextEntry(new ZipEntry("title.png"));
            old.closeEntry();
        }
        try {
            ThemeUpdateUtil theme = new ThemeUpdateUtil(app);
            ThemeBean gone = new ThemeBean();
            gone.setId("2");
            gone.setUrl("http://app.example/theme/gone.zip");
            // Id "2" with an archive the server can't deliver; the saved id drops back to empty
            // once the failure is handled, which is what the poll waits for.
            theme.themeUpate(gone);
            waitFor(() -> theme.getThemeId().isEmpty());
            assertEquals(0, theme.isChangeTheme());
            assertFalse(new File(THEME_DIR.toFile(), "title.png").exists());
        } finally {
            // Reverse path order puts children before their parent folders, since a parent path
            // sorts before its children; each folder is therefore empty when deleteIfExists
            // reaches it, and a non-empty folder would make it throw.
            List<Path> added = tree(Paths.get("/data")).stream().filter(p -> !before.contains(p))
                    .sorted(Comparator.reverseOrder()).collect(Collectors.toList());
            for (Path p : added) {
                Files.deleteIfExists(p);
            }
        }
    }

    /**
     * The first start downloads and unzips theme "1" but paints nothing; destroying it moves
     * isChangeTheme from 2 to 1, and the next MainActivity takes bitmap backgrounds from the
     * extracted files.
     */
    @Test
    public void newThemeIsUnzippedAndPaintedAtTheNextStart() throws Exception {
        Set<Path> before = tree(Paths.get("/data"));
        Files.createDirectories(THEME_DIR);
        try {
            ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
            ThemeUpdateUtil theme = new ThemeUpdateUtil(first.get());
            // Poll until the download and unzip finish, at which point isChangeTheme reads 2.
            waitFor(() -> theme.isChangeTheme() == 2);
            assertEquals("1", theme.getThemeId());
            assertTrue(new File(THEME_DIR.toFile(), "slice6.png").exists());
            // The running activity keeps its original tab bar background; the new theme is not
            // applied mid-session.
            assertFalse(first.get().findViewById(R.id.tabbar).getBackground() instanceof BitmapDrawable);

            // Drives the lifecycle through to destroy, where the flag changes.
            first.pause().stop().destroy();
            assertEquals(1, theme.isChangeTheme());

            MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The cast in background fails the test if a view lacks a bitmap background; the three
            // different widths tell the images apart.
            assertEquals(720, background(next, R.id.tabbar).getWidth());
            assertEquals(320, background(next, R.id.tab_waiter).getWidth());
            assertEquals(240, background(next, R.id.help_location_panel).getWidth());
        } finally {
            List<Path> added = tree(Paths.get("/data")).stream().filter(p -> !before.contains(p))
                    .sorted(Comparator.reverseOrder()).collect(Collectors.toList());
            for (Path p : added) {
                Files.deleteIfExists(p);
            }
        }
    }

    /**
     * Collects every path under root, root included, or an empty set when root is absent;
     * try-with-resources closes the stream, which Files.walk keeps open on directories.
     */
    private static Set<Path> tree(Path root) throws Exception {
        if (!Files.exists(root)) {
            return Collections.emptySet();
        }
        try (Stream<Path> paths = Files.walk(root)) {
            return paths.collect(Collectors.toSet());
        }
    }

    /**
     * Casts the view's background to BitmapDrawable, so a non-bitmap background throws
     * ClassCastException.
     */
    private static Bitmap background(MainActivity activity, int id) {
        return ((BitmapDrawable) activity.findViewById(id).getBackground()).getBitmap();
    }

    /**
     * A registered user who logged out and starts MainActivity gets no alias; logging in sets the
     * alias to the phone and starts push; the settings switch toggles stopped both ways;
     * confirming logout stops push.
     */
    @Test
    public void pushFollowsLoginTheSettingsSwitchAndLogout() {
        String phone = newPhone();
        register(phone, PASSWORD);
        logOut();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(push("alias"));

        logIn(phone, PASSWORD);
        // The alias is set after the login completes in the background, hence the poll rather than
        // a direct check.
        waitFor(() -> phone.equals(push("alias")));
        assertEquals(true, push("initialized"));
        assertEquals(false, push("stopped"));

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.wristband_push_switch_switchbutton_push_open_button).performClick();
        assertEquals(true, push("stopped"));
        setting.findViewById(R.id.wristband_push_switch_switchbutton_push_open_button).performClick();
        assertEquals(false, push("stopped"));

        setting.findViewById(R.id.setting_logut_layout).performClick();
        // Logout asks in a dialog; its positive button carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.PositiveButton).performClick();
        assertEquals(true, push("stopped"));
    }

    /**
     * Broadcasts a JPush notification-opened intent, categorised with the package name, whose
     * alert text carries the target after "##", then idles the main looper so the receiver runs
     * and starts its activity.
     */
    private void openNotification(String alert) {
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_ALERT, alert);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Three taps: with no running task listed the app counts as not in front, so the splash screen
     * starts as well as the task detail; with MainActivity as top task only the diary detail
     * starts; a user tap opens a profile that loads the nick.
     */
    @Test
    public void openedNotificationOpensTheTaskDiaryOrUser() {
        CurrentLoginUser other = register(newPhone(), PASSWORD);
        // Drops the activities started during registration, so the reads below see only what the
        // notifications start.
        shadowOf(app).clearNextStartedActivities();

        // the app is not in front: it starts first, then the task opens (getNextStartedActivity gives the latest first)
        openNotification("你的任务有人接了##tk1f");
        Intent task = shadowOf(app).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("31", task.getStringExtra("task_id"));
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A running task whose top activity is MainActivity, which the receiver reads as the app
        // being in front.
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(front));
        openNotification("你的日记有新回复##dr2a");
        Intent diary = shadowOf(app).getNextStartedActivity();
        assertEquals(DiaryDetailActivity.class.getName(), diary.getComponent().getClassName());
        assertEquals("42", diary.getStringExtra("topic_id"));
        // Nothing else was started: no splash while the app is in front.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The user id goes after "ur" in hexadecimal, built with Integer.toHexString from the
        // registered user's decimal id.
        openNotification("有人关注了你##ur" + Integer.toHexString(Integer.parseInt(other.getId())));
        Intent user = shadowOf(app).getNextStartedActivity();
        // Builds the profile screen from the intent the receiver started, so its extras reach it;
        // the nick arrives from a worker-thread request, hence the poll.
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, user).setup().get();
        TextView nick = profile.findViewById(R.id.profile_nick);
        waitFor(() -> nick.getText().length() > 0);
        assertEquals(other.getNick(), nick.getText().toString());
    }

    /**
     * Each exit stops IMService; with auto-login and push left on, the saved user and push stay;
     * once both are switched off, the same exit clears the current user and stops push.
     */
    @Test
    public void exitStopsImAndEndsLoginAndPushOnlyWhenSwitchedOff() {
        register(newPhone(), PASSWORD);
        DBUtil dbUtil = new DBUtil(app);

        exitAfterTheHelpTabsLogin();
        assertEquals(IMService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNotNull(dbUtil.getCurrentUser());
        assertEquals(false, push("stopped"));

        // Both preferences are written before the second start, so that exit reads them as off.
        SharedPreferencesUtil.changeAutoLoginStatus(app, false);
        SharedPreferencesUtil.changePushStatus(app, false);
        exitAfterTheHelpTabsLogin();
        assertEquals(IMService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(dbUtil.getCurrentUser());
        assertEquals(true, push("stopped"));
    }

    /** The help tab logs the saved user in again at start; the user leaves once that is done. */
    private static void exitAfterTheHelpTabsLogin() {
        // waitFor keeps idling the main looper while it polls the clock, so work posted during the
        // 1.5 seconds runs before the lifecycle is driven to destroy.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        main.pause().stop().destroy();
    }
}
