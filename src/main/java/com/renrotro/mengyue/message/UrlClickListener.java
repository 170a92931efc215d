/*
 * Starts the intent carried by a parsed system message when its text is tapped. When the bean
 * holds no intent, the click does nothing, and the intent is read at click time.
 */
package com.renrotro.mengyue.message;

import android.view.View;

import com.renrotro.mengyue.message.model.MessageContentUrlBean;

class UrlClickListener implements View.OnClickListener {

    final MessageAdapter adapter;
    final MessageContentUrlBean urlBean;

    UrlClickListener(MessageAdapter adapter, MessageContentUrlBean urlBean) {
        this.adapter = adapter;
        this.urlBean = urlBean;
    }

    @Override
    public void onClick(View v) {
        if (urlBean.getIntent() != null) {
            adapter.activity.startActivity(urlBean.getIntent());
        }
    }

}
