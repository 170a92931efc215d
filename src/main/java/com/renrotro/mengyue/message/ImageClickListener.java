package com.renrotro.mengyue.message;

import android.content.Intent;
import android.view.View;

import com.renrotro.mengyue.message.model.MessageContentTypeBean;
import com.renrotro.mengyue.photo.PhotoGalleryActivity;

import java.util.ArrayList;

/**
 * Opens the photo gallery for an image in the chat. A click does nothing for bundled face
 * images, which carry a non-null imageName.
 */
class ImageClickListener implements View.OnClickListener {

    final MessageAdapter adapter;
    final String imageName;
    final MessageContentTypeBean contentBean;

    ImageClickListener(MessageAdapter adapter, String imageName, MessageContentTypeBean contentBean) {
        this.adapter = adapter;
        this.imageName = imageName;
        this.contentBean = contentBean;
    }
    @Override
    public void onClick(View v) {
        if (imageName == null) {
            Intent intent = new Intent(adapter.activity,
                    PhotoGalleryActivity.class);
            // The gallery takes a list under the "photo" key. Here the list holds only this
            // message's content. Face images never get this far because their imageName is
            // non-null.
            ArrayList<String> photos = new ArrayList<String>();
            photos.add(contentBean.getContent());
            intent.putStringArrayListExtra("photo", photos);
            adapter.activity.startActivity(intent);
        }
    }
}
