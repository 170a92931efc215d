/*
 * Turns a tap on an emoji grid cell into a Message that carries that face's key in obj and sends
 * it to the fragment's handler. The position indexes the same faces list that the grid adapter
 * shows.
 */
package com.renrotro.mengyue.message;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class FaceItemClickListener implements AdapterView.OnItemClickListener {
    final FaceFragment fragment;
    FaceItemClickListener(FaceFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Message msg = new Message();
        msg.obj = fragment.faces.get(position).getKey();
        fragment.handler.sendMessage(msg);
    }
}
