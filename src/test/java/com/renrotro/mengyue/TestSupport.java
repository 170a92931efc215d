package com.renrotro.mengyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrotro.mengyue.activity.LoginActivity;
import com.renrotro.mengyue.activity.RegistActivity;
import com.renrotro.mengyue.im.XmppUtil;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.DBHelper;
import com.renrotro.mengyue.utils.DBUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the job tests: waiting on the app's worker threads, reading the SMS outbox of the
 * backend replacement and registering a fresh user through the app's own screen.
 */
public abstract class TestSupport {

    /**
     * Relative, so it resolves against the working directory of the test run.
     */
    private static final Path OUTBOX = Paths.get("stubs/.run/sms-outbox.txt");
    private static final Random RANDOM = new Random();

    /**
     * The app keeps one DBHelper for the process; each test starts with its own empty database, and
     * an empty photo store.
     */
    @Before
    public void freshDatabase() throws Exception {
        // Nulling the static makes the app's next lookup build a new helper for this test's
        // application instead of reusing the previous test's one.
        Field instance = DBHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The list is static and would carry photos over from earlier tests.
        PhotoStore.photos.clear();
        // Registered under MediaStore's authority so the app's resolver calls for photos reach
        // this store.
        Robolectric.buildContentProvider(PhotoStore.class).create(MediaStore.AUTHORITY);
    }

    /**
     * The phone's photo store (MediaStore). Its scanner, handed the file the camera is to write (Android does
     * this for a file:// camera output), adds it and answers its content address.
     */
    public static class PhotoStore extends ContentProvider {
        public static final List<String> photos = new ArrayList<>();

        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor rows = new MatrixCursor(new String[] {"_id", "_data"});
            // Only the images address returns rows; any other address gets an empty cursor with
            // the same columns. A row's id is its list index.
            for (int i = 0; uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) && i < photos.size(); i++) {
                rows.addRow(new Object[] {i, photos.get(i)});
            }
            return rows;
        }
        public Bundle call(String method, String path, Bundle extras) {
            photos.add(path);
            Bundle out = new Bundle();
            // The id is the index of the path just added, so the third photo gets
            // EXTERNAL_CONTENT_URI/2, the same id query gives that row.
            out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photos.size() - 1));
            return out;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Lets replies still on their way from the app's worker threads land in this test, not in the
     * setup of the next one: stops the countdowns, waits until no worker is busy, then runs what
     * they posted.
     */
    @After
    public void letLateRepliesLand() {
        // Closed first, so no connection keeps a worker busy during the wait below.
        XmppUtil.closeConnection();
        // The one-minute SMS countdowns would tick on into the next test.
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            // Matched by any frame's class name, so a thread that is running inside a
            // CountdownThread is interrupted too.
            if (java.util.Arrays.stream(stack).anyMatch(e -> e.getClassName().endsWith("CountdownThread"))) {
                thread.interrupt();
            }
        });
        // A "pool" thread counts as busy only while RUNNABLE; waiting or parked ones count as
        // idle. This gives up after waitFor's 20 seconds.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(
                t -> t != Thread.currentThread() && t.getName().contains("pool") && t.getState() == Thread.State.RUNNABLE));
        // Runs what the last workers posted before they went idle.
        shadowOf(Looper.getMainLooper()).idle();
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().stop();
        }
    }

    /** Runs the main looper until the condition holds; the app's requests run on worker threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Deadline of 20 seconds; it is checked after the condition, so a condition that turns
        // true late still passes.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idled before each check, because the workers' results reach the app only through
            // posted messages.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String newPhone() {
        // "139" plus eight zero-padded digits, eleven in all: 42 gives 13900000042. Being random,
        // a phone almost never clashes with one registered by an earlier run.
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** The last code the backend replacement "sent" to this phone, or null. */
    public static String lastCode(String phone) {
        try {
            if (!Files.exists(OUTBOX)) {
                return null;
            }
            List<String> lines = Files.readAllLines(OUTBOX, StandardCharsets.UTF_8);
            // Read from the end so the newest code wins. Only lines of exactly "phone code" count;
            // anything else is skipped.
            for (int i = lines.size() - 1; i >= 0; i--) {
                String[] parts = lines.get(i).trim().split("\\s+");
                if (parts.length == 2 && parts[0].equals(phone)) {
                    return parts[1];
                }
            }
            return null;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a code newer than the one before the request. */
    public static String waitForNewCode(String phone, String before) {
        // A code equal to the one from before the request is not taken as new, so an older code
        // for the same phone is never mistaken for this one.
        waitFor(() -> lastCode(phone) != null && !lastCode(phone).equals(before));
        return lastCode(phone);
    }

    public static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs out whoever is logged in, then logs this user in through LoginActivity. */
    public static CurrentLoginUser logIn(String phone, String password) {
        // Clearing the saved user first means the user checked below can only come from this
        // login.
        logOut();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.phone_edt, phone);
        type(activity, R.id.psw_edt, password);
        activity.findViewById(R.id.title_submit_btn).performClick();
        // The screen finishes only after a successful login; a failed one ends in waitFor's
        // timeout.
        waitFor(activity::isFinishing);
        CurrentLoginUser user = new DBUtil(activity).getCurrentUser();
        assertEquals(phone, user.getPhone());
        return user;
    }

    public static void logOut() {
        new DBUtil(RuntimeEnvironment.getApplication()).quitCurrentUser();
    }

    /** Registers a user through RegistActivity; the user is then logged in. */
    public static CurrentLoginUser register(String phone, String password) {
        RegistActivity activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(activity, R.id.regist_telephone_edit, phone);
        // Read before the click so that only a code sent for this request is accepted.
        String before = lastCode(phone);
        activity.findViewById(R.id.verifycall_code_btn).performClick();
        String code = waitForNewCode(phone, before);
        type(activity, R.id.regist_verify_code_edit, code);
        type(activity, R.id.regist_password_edit, password);
        activity.findViewById(R.id.regist_btn).performClick();
        waitFor(activity::isFinishing);
        CurrentLoginUser user = new DBUtil(activity).getCurrentUser();
        assertEquals(phone, user.getPhone());
        return user;
    }
}
