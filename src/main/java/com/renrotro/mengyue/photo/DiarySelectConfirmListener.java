package com.renrotro.mengyue.photo;

import android.content.Intent;
import android.view.View;

import com.renrotro.mengyue.diary.DiaryPublishActivity;
import com.renrotro.mengyue.diary.NoteConstant;
import com.renrotro.mengyue.photo.util.Bimp;
import com.renrotro.mengyue.user.XmppEnvironmentBean;
import com.renrotro.mengyue.utils.DBUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Future;

/**
 * Adds the map's chosen paths to Bimp.paths, then opens the diary editor or uploads to the chat.
 */
class DiarySelectConfirmListener implements View.OnClickListener {
	
	final DiarySelectPhotoGridViewActivity activity;
	
	DiarySelectConfirmListener(DiarySelectPhotoGridViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
		ArrayList<String> resList = new ArrayList<String>(); // 新建立一个临时变量
		
		Iterator<String> keys = NoteConstant.choseMap.values().iterator();
		while (keys.hasNext()) {
			resList.add(keys.next());
		}
		
		for (int i = 0; i < resList.size(); i++) {
			// Stops adding once the list holds 9 paths; further picks are dropped without notice.
			if (Bimp.paths.size() < 9) {
				Bimp.paths.add(resList.get(i));
			}
		}
		
		if (activity.action.equals("diary")) {			
			Intent intent = new Intent(activity, DiaryPublishActivity.class);
			activity.startActivity(intent);
			// Clears the map after starting the editor, since the chosen paths now live in
			// Bimp.paths.
			NoteConstant.choseMap.clear();
			activity.finish();
		} else if (activity.action.equals("im")) {
			activity.dbUtil = new DBUtil(activity);
			XmppEnvironmentBean currentXmpp = activity.dbUtil.getCurrentXmpp();
			activity.resServer = currentXmpp.getRes_svr();
			// Every path in Bimp.paths is uploaded, including ones that were there before this
			// screen opened.
			for (int i = 0; i < Bimp.paths.size(); i++) {
				String path = Bimp.paths.get(i);
				activity.selectedPaths.add(path);
			}
			activity.loadingDialog.show();
			// The future is kept so the upload can be cancelled later.
			activity.future = (Future<Object>) activity.executor.submit(new PhotoUploadTask(activity));
		}
	}
}
