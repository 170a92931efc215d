// Stand-in for JPush (a push service, not available here): records init, alias and stop/resume; the receiver's action and extra names.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPushInterface";

    static boolean initialized;
    static boolean stopped;
    static String alias;
    static Set<String> tags;

    private JPushInterface() {
    }

    public static void init(Context context) {
        // Only sets flags and logs here, whereas the JPush SDK's init starts its push service and
        // registers the device with the JPush server, so no registration broadcast or push ever
        // follows.
        initialized = true;
        stopped = false;
        Log.d(TAG, "init");
    }

    /** Records the alias and tags; a callback, if given, hears 0 (success) at once. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags;
        Log.d(TAG, "alias " + alias + ", tags " + tags);
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }

    public static void resumePush(Context context) {
        stopped = false;
        Log.d(TAG, "resumePush");
    }

    public static void stopPush(Context context) {
        stopped = true;
        Log.d(TAG, "stopPush");
    }
}
