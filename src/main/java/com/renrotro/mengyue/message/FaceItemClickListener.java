package com.renrotro.mengyue.message;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class FaceItemClickListener implements AdapterView.OnItemClickListener {
    final FaceFragment activity;
    FaceItemClickListener(FaceFragment activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Message msg = new Message();
        msg.obj = activity.faces.get(position).getKey();
        activity.handler.sendMessage(msg);
    }
}
