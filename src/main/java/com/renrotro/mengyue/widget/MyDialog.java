package com.renrotro.mengyue.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain Dialog used by MyDialog$Builder. The protected constructor limits the default-theme form
 * to subclasses and the package.
 */
public class MyDialog extends Dialog {

    /**
     * Creates a dialog window that uses the default dialog theme.
     *
     * @param context the context in which the dialog should run
     */
    protected MyDialog(Context context) {
        super(context);
    }

    /**
     * Creates a dialog window that uses a custom dialog style.
     *
     * @param context the context in which the dialog should run
     * @param theme   a style resource describing the theme to use for the
     *                window, or {@code 0} to use the default dialog theme
     */
    public MyDialog(Context context, int theme) {
        super(context, theme);
    }

}
