package com.renrotro.mengyue.photo;

/**
 * Tells the screen the new selected count so the confirm button text stays current.
 */
public interface DiarySelectPhotoGridViewActivity$TextCallback {
	
	void onListen(int count);
}
