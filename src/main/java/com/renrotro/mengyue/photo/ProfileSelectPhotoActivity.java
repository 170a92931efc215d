/*
 * Photo grid for picking a new profile face or background. The launching action decides which
 * action string is kept in actionType, and the current user and resource server are read from
 * DBUtil up front. Each resume copies the shared phone photo list into photoList and rebuilds
 * GridViewAdapter, which draws thumbnails through a BitmapCache. Item taps go to
 * ProfileItemClickListener, messages sent to handler are processed by ProfileUploadHandler, and
 * onDestroy cancels any pending future.
 */
package com.renrotro.mengyue.photo;

import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import com.renrotro.mengyue.photo.util.BitmapCache;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.renrotro.mengyue.BaseActivity;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.diary.NoteConstant;
import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.photo.util.AlbumHelper;
import com.renrotro.mengyue.photo.util.PhotoOfMobileBean;
import com.renrotro.mengyue.user.XmppEnvironmentBean;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ProfileSelectPhotoActivity extends BaseActivity {
	
	private ImageButton backButton;
	private TextView titleView;
	private Button doneButton;
	private GridView photoGridView;

	/**
	 * Copy of NoteConstant.mPhotoOfMobileList made in loadPhotos; the adapter reads its size and
	 * items from here.
	 */
	List<PhotoOfMobileBean> photoList;

	private ProfileSelectPhotoActivity.GridViewAdapter adapter;

	String savedText;

	private AlbumHelper albumHelper;

	/**
	 * One of two action strings, picked in initViews from the intent action.
	 */
	String actionType;

	/**
	 * Created in initViews with a ProfileDismissListener attached to its dismissal.
	 */
	LoadingDialog loadingDialog;

	// 连接返回
	ResponseHeadBean responseHead;

	// 资源服务器
	String resServer;

	private final int defaultCode = 1;

	private final int faceCode = 16;

	private final int bgCode = 17;

	public static Bitmap bimap;

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.activity_profile_select_photo_grid_back_button);
		titleView = (TextView) findViewById(R.id.activity_profile_select_photo_grid_title_text_view);
		titleView.setText(getString(R.string.mine_album));
		doneButton = (Button) findViewById(R.id.select_photo_grid_done_button);
		// The second button is labelled cancel and, like back, simply finishes the screen.
		doneButton.setText(getString(R.string.cancel));
		photoGridView = (GridView) findViewById(R.id.active_profile_select_photo_grid_view);
		backButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setOnDismissListener(new ProfileDismissListener(this));
		// 判断是修改头像还是背景
		if (getIntent().getAction().equals("modify_face")) {
			actionType = "com.renrotro.mengyue.profile.modify.face";
		} else {
			// Any action other than modify_face selects the background string, and the action is
			// compared with equals, so it has to be non-null.
			actionType = "com.renrotro.mengyue.profile.modify.bg";
		}
		initAlbum();
		// dbUtil, currentUser and future are not declared in this class and come from
		// BaseActivity.
		dbUtil = new DBUtil(this);
		currentUser = dbUtil.getCurrentUser();
		XmppEnvironmentBean currentXmpp = dbUtil.getCurrentXmpp();
		resServer = currentXmpp.getRes_svr();
	}

	private void initAlbum() {
		ViewUtils.inject(this);
		albumHelper = AlbumHelper.getHelper();
		albumHelper.init(this);
	}

	private void loadPhotos() {
		// The shared list is fetched from AlbumHelper only when null or empty, so later screens
		// reuse it.
		if (NoteConstant.mPhotoOfMobileList == null || NoteConstant.mPhotoOfMobileList.size() == 0) {
			NoteConstant.mPhotoOfMobileList = albumHelper.getMbPhotoList();
		}
		photoList = new ArrayList<PhotoOfMobileBean>();
		// If AlbumHelper still gives nothing, photoList stays empty and the grid shows no items.
		// Otherwise the entries are copied, so later adds or removes on the shared list do not
		// change this grid's list.
		if (!(NoteConstant.mPhotoOfMobileList == null || NoteConstant.mPhotoOfMobileList.size() == 0)) {
			photoList.addAll(NoteConstant.mPhotoOfMobileList);
		}
		// A new adapter, and with it a new BitmapCache, is made on each resume.
		adapter = new ProfileSelectPhotoActivity.GridViewAdapter(this);
		photoGridView.setAdapter(adapter);
		photoGridView.setOnItemClickListener(new ProfileItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_profile_select_photo_grid_back_button:
		case R.id.select_photo_grid_done_button:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_select_photo);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Only a non-null future is cancelled; cancel(true) lets the running task's thread be
		// interrupted.
		if (future != null) {
			future.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadPhotos();
	}

	Handler handler = new ProfileUploadHandler(this);

	/**
	 * Static nested adapter that reads everything from the activity it holds, so loadPhotos must
	 * fill photoList before the adapter is attached.
	 */
	public static class GridViewAdapter extends BaseAdapter {
	
		final ProfileSelectPhotoActivity activity;
	
		/**
		 * One callback instance is passed to every displayBmp call, and ProfileImageCallback
		 * receives this adapter.
		 */
		BitmapCache.ImageCallback callback =  new ProfileImageCallback(this);

		private BitmapCache cache = new BitmapCache();
	
		public GridViewAdapter(ProfileSelectPhotoActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.photoList.size();
		}

		@Override
		public Object getItem(int pos) {
			return activity.photoList.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			// Item ids are just the positions.
			return pos;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup group) {
		
			// Holder reuse: a row is inflated only when convertView is null; otherwise the holder
			// stored in its tag is reused.
			ProfileViewHolder holder = null;
			if (convertView == null) {
				holder = new ProfileViewHolder(this);
				convertView = View.inflate(activity, R.layout.pulish_diary_select_photo_grid_item, null);
				holder.imageView = (ImageView) convertView.findViewById(R.id.select_photo_gird_item_image_view);
				convertView.setTag(holder);
			} else {
				holder = (ProfileViewHolder) convertView.getTag();
			}
			PhotoOfMobileBean photoOfMobileBean = activity.photoList.get(pos);
			// The image view is tagged with the path before displayBmp runs, so a recycled view
			// carries the path of the photo now bound to it.
			holder.imageView.setTag(photoOfMobileBean.path);
			// Both the thumbnail path and the full path are passed, together with the shared
			// callback.
			cache.displayBmp(holder.imageView, photoOfMobileBean.thumbnailPath, photoOfMobileBean.path, callback);
			return convertView;
		}
	}
}
