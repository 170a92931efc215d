/*
 * Forwards a tap on the dialog's negative button to the builder's negativeListener with
 * BUTTON_NEGATIVE. That listener must be non-null, and it alone decides whether the dialog closes.
 */
package com.renrotro.mengyue.widget;

import android.content.DialogInterface;
import android.view.View;

class MdialogNegativeClickListener implements View.OnClickListener {
	final Mdialog.Builder builder;
	final Mdialog dialog;

	MdialogNegativeClickListener(Mdialog.Builder builder, Mdialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}

}
