/*
 * Builds what both base activities share. Each executor call returns a new fixed pool of four
 * threads. The process-wide ImageLoader is configured on first use only. options builds display
 * options that show one placeholder while loading, for an empty URI and on failure, caching in
 * memory and on disk.
 */
package com.renrotro.mengyue;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * BaseActivity 与 BaseFragmentActivity 共用的线程池和图片加载设置
 */
final class BaseSetup {

	/**
	 * 每个界面一个线程池：界面关闭时会 shutdownNow 自己的线程池
	 */
	static ExecutorService executor() {
		return Executors.newFixedThreadPool(4);
	}

	static ImageLoader imageLoader(Context context) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		// init runs only on the first call; later calls get the already configured singleton. The
		// application context is passed rather than the activity.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		return imageLoader;
	}

	static DisplayImageOptions options(int placeholder) {
		return new DisplayImageOptions.Builder().showImageOnLoading(placeholder).showImageForEmptyUri(placeholder)
				.showImageOnFail(placeholder).cacheInMemory(true).cacheOnDisk(true).build();
	}
}
