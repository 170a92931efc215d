/*
 * Applies emoji picks to the comment input: msg.obj holds the picked string, and a special marker
 * deletes one entry instead of inserting.
 */
package com.renrotro.mengyue.diary;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;

import com.renrotro.mengyue.message.util.FaceUtil;

class FaceInsertHandler extends Handler {
	
	final DiaryDetailActivity activity;
	
	FaceInsertHandler(DiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		//接收到的表情对应的字符串：
	    String str = (String) msg.obj;
	    
	    //如果此表情是删除图标，则调用删除事件：
	    if (str.equals("[DELETE_ICON]")){
	        FaceUtil.deleOneString(activity.commentInput);
	    } else {
            int index = activity.commentInput.getSelectionStart();
            Editable edit = activity.commentInput.getText();
            edit.insert(index, str);
            
            // The cursor is set after setText so it lands just past the insert; for example, 5
            // characters inserted at index 3 leave it at 8.
            activity.commentInput.setText(edit);
            activity.commentInput.setSelection(index + str.length());
	    }
	}

}
