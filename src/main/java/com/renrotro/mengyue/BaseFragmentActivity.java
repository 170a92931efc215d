/*
 * Gives screens that host support-library fragments the same setup as the plain base. onCreate
 * opens a DBUtil, reads the stored login user, and takes a new four-thread pool, the shared
 * ImageLoader and face and picture placeholder options from BaseSetup. These fields are only ready
 * after super.onCreate has run in a subclass.
 */
package com.renrotro.mengyue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.DBUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * 含 Fragment 界面的基类，字段与 BaseActivity 相同
 */
public class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {

	public DBUtil dbUtil;
	public CurrentLoginUser currentUser;
	public ExecutorService executor;
	public Future<?> future;
	public ImageLoader imageLoader;
	public DisplayImageOptions imageOptionsDefaultFace;
	public DisplayImageOptions imageOptionsDefaultPic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbUtil = new DBUtil(this);
		// Read once at creation and not refreshed by this class.
		currentUser = dbUtil.getCurrentUser();
		executor = BaseSetup.executor();
		imageLoader = BaseSetup.imageLoader(this);
		imageOptionsDefaultFace = BaseSetup.options(R.drawable.default_face);
		imageOptionsDefaultPic = BaseSetup.options(R.drawable.default_pic);
	}

	/**
	 * Empty default; a subclass must override it for its clicks to do anything.
	 */
	@Override
	public void onClick(View v) {
	}
}
