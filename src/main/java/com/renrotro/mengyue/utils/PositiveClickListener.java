/*
 * Dialog button handler that dismisses the dialog and logs the click. It then asks the given
 * VersionUtil to open the download address held in its versionBean.
 */
package com.renrotro.mengyue.utils;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {

    final VersionUtil versionUtil;

    PositiveClickListener(VersionUtil versionutil) {
        this.versionUtil = versionutil;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        System.out.println("on click : PositiveButton");
        versionUtil.openDownloadUrl(versionUtil.versionBean.getDownload());
    }
}
