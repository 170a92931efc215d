/*
 * Shows a short toast for the given text and does nothing when the context or the text is null;
 * each call creates and shows a new toast.
 */
package com.renrotro.mengyue.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Toast toast;

    public static void showToast(final Context context, final String text) {
        if (toast == null && context != null) {
            toast = new Toast(context);
        }
        if (context == null) {
            return;
        }
        if (text != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
