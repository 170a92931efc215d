/*
 * Dialog button handler that dismisses the dialog and prints a log line to standard output, taking
 * no other action.
 */
package com.renrotro.mengyue.utils;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {

    final VersionUtil versionUtil;

    NegativeClickListener(VersionUtil versionutil) {
        this.versionUtil = versionutil;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        System.out.println("on click : NegativeButton");
    }
}
