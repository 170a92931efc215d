/*
 * Decodes photo paths into grid thumbnails off the main thread, resuming at Bimp.max so paths
 * already decoded are skipped. After each decode it sends the adapter's handler a what-1 message.
 */
package com.renrotro.mengyue.diary;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.renrotro.mengyue.photo.util.Bimp;

class GridLoadRunnable implements Runnable {
	final DiaryPublishActivity.GridAdapter adapter;
	
	GridLoadRunnable(DiaryPublishActivity.GridAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void run() {
		// 同时启动的加载线程（onRestart 与拍照返回）依次执行，不重复加载同一张图片
		synchronized (Bimp.class) {
			while (true) {
				Log.d("zg", "Bimp的max===>" + Bimp.max + "drr的数量为" + Bimp.paths.size());
				// Example: three paths with max at 1 decode indexes 1 and 2, which sends three
				// messages including the final one.
				if (Bimp.max == Bimp.paths.size()) {
					Message message = new Message();
					message.what = 1;
					adapter.handler.sendMessage(message);
					break;
				} else {
					try {
						Log.d("zg", "图片的数量为" + Bimp.paths.size() + "Bimp的max===>"
								+ Bimp.max);
						Bitmap bm = Bimp.revitionImageSize(Bimp.paths.get(Bimp.max));
						Bimp.bmp.add(bm);
						Bimp.max += 1;
						Message message = new Message();
						message.what = 1;
						adapter.handler.sendMessage(message);
					} catch (Exception e) {
						e.printStackTrace();
						// A failed decode stops the loop without advancing max, so the next load
						// retries that path.
						break;
					}
				}
			}
		}
	}
}
