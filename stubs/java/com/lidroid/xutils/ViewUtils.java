// Working replacement for xUtils' ViewUtils: sets each @ViewInject field of an activity to the view with that id.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

    private static final String TAG = "ViewUtils";

    private ViewUtils() {
    }

    /**
     * Call after setContentView. Walks the activity's class and its superclasses up to Activity;
     * a field whose id is not in the layout stays as it was.
     */
    public static void inject(Activity activity) {
        Class<?> type = activity.getClass();
        while (type != null && type != Activity.class) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View view = activity.findViewById(inject.value());
                if (view == null) {
                    Log.w(TAG, "no view " + inject.value() + " for " + type.getName() + "." + field.getName());
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(activity, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot set " + field, e);
                }
            }
            type = type.getSuperclass();
        }
    }
}
