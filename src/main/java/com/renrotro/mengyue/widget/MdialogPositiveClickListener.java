/*
 * Forwards a tap on the dialog's positive button to the builder's positiveListener with
 * BUTTON_POSITIVE. That listener must be non-null, and it alone decides whether the dialog closes.
 */
package com.renrotro.mengyue.widget;

import android.content.DialogInterface;
import android.view.View;

class MdialogPositiveClickListener implements View.OnClickListener {
	final Mdialog.Builder builder;
	final Mdialog dialog;

	MdialogPositiveClickListener(Mdialog.Builder builder, Mdialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}

}
