/*
 * Forwards a tap on the dialog's negative button to the builder's negativeListener with
 * BUTTON_NEGATIVE. That listener must be non-null, and it alone decides whether the dialog closes.
 */
package com.renrotro.mengyue.widget;

import android.content.DialogInterface;
import android.view.View;

class MyDialogNegativeClickListener implements View.OnClickListener {
	final MyDialog.Builder builder;
	final MyDialog dialog;

	MyDialogNegativeClickListener(MyDialog.Builder builder, MyDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}

}
