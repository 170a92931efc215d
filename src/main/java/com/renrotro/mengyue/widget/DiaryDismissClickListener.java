/*
 * Closes the diary photo selector when the view is tapped, with no other action.
 */
package com.renrotro.mengyue.widget;

import android.view.View;

class DiaryDismissClickListener implements View.OnClickListener {
    final DiaryPhotoSelector selector;
	
    DiaryDismissClickListener(DiaryPhotoSelector selector) {
		this.selector =  selector;
	}


	@Override
	public void onClick(View v) {
		selector.dismiss();
	}

}
