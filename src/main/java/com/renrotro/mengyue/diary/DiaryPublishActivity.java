/*
 * Composes a new diary from text plus up to nine photos held in the static Bimp and NoteConstant
 * lists, which are shared with the photo pickers. The grid adapter decodes those paths into
 * thumbnails on a background thread and refreshes through its own handler. Submitting copies the
 * paths into pendingPaths and sends TO_UPLOAD_FILE to the activity's handler. The upload and
 * publish runnables report back to that handler with the codes below, and the upload step fills
 * uploadedIds for the publish request. On destroy the shared state is reset so the next compose
 * starts empty.
 */
package com.renrotro.mengyue.diary;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.listener.HideKeyboardListener;
import com.renrotro.mengyue.photo.util.BackListerner;
import com.renrotro.mengyue.photo.util.Bimp;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.ToastUtil;
import com.renrotro.mengyue.widget.DiaryPhotoSelector;
import com.renrotro.mengyue.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class DiaryPublishActivity extends Activity {
	
	DiaryPhotoSelector photoSelector;
	DiaryPublishActivity.GridAdapter gridAdapter; // 自定义的适配器
	private Context context;

	@ViewInject(R.id.diary_image_grid)
	private GridView gridView; // 显示图片的主要载体

	@ViewInject(R.id.send_diary)
	private Button publishButton; // 提交发送

	@ViewInject(R.id.topic_edit)
	EditText contentEdit; // 写主题地方

	/**
	 * Message sent by submit once the paths are staged for upload.
	 */
	protected static final int TO_UPLOAD_FILE = 1;

	/**
	 * Results posted to the handler by UploadImagesRunnable (2, 3) and PublishRunnable (4, 5).
	 */
	static final int msgUploadFail = 2;
	static final int msgUploadSuccess = 3;
	static final int msgPublishFail = 4;
	static final int msgPublishSuccess = 5;

	@ViewInject(R.id.back)
	private ImageView backButton;
	@ViewInject(R.id.title)
	private TextView titleView;
	private RelativeLayout rootLayout;
	LoadingDialog loadingDialog;
	private DBUtil dbUtil;
	CurrentLoginUser currentUser;
	String resServer;
	ExecutorService executor = Executors.newSingleThreadExecutor();
	Future<Object> future;
	ResponseHeadBean response;
	/**
	 * Server image ids joined as "id.jpg|id.jpg"; emptied again whenever an upload fails.
	 */
	String uploadedIds = "";
	/**
	 * Copy of Bimp.paths taken at submit, so the upload works on its own list.
	 */
	ArrayList<String> pendingPaths = new ArrayList<String>();// 需要上传的图片的路径数组

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.diary_submit_layout);
		dbUtil = new DBUtil(this);
		currentUser = dbUtil.getCurrentUser();
		// Images are posted to the resource server address taken from the stored XMPP settings.
		resServer = dbUtil.getCurrentXmpp().getRes_svr();
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		photoSelector = new DiaryPhotoSelector(this,
				findViewById(R.id.diary_submit_layout), "diary");
		titleView.setText(R.string.new_diary);
		backButton.setOnClickListener(new BackListerner(this));
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridAdapter = new DiaryPublishActivity.GridAdapter(this, this);
		// Starts decoding any paths already in Bimp, such as a camera shot added by the list
		// screen.
		gridAdapter.update();
		gridView.setAdapter(gridAdapter);
		publishButton.setOnClickListener(new DiaryPublishClickListener(this));
		rootLayout.setOnTouchListener(new HideKeyboardListener(this,
				rootLayout));
		gridView.setOnTouchListener(new HideKeyboardListener(this, rootLayout));
	}
	
	final void submit() {
		// Both text and at least one photo are required; otherwise only a toast is shown.
		if (!TextUtils.isEmpty(contentEdit.getText().toString())
				&& Bimp.paths.size() != 0) {
			getNotPics();
			handler.sendEmptyMessage(TO_UPLOAD_FILE);
		} else {
			ToastUtil.showToast(this, getString(R.string.not_null));
		}
	}
	private ArrayList<String> resultPaths = new ArrayList<String>();
	Handler handler = new DiaryPublishHandler(this);

	/**
	 * Resets the shared static lists and maps together with Bimp.max, so the next grid load starts
	 * decoding from the first path.
	 */
	private void clearState() {
		pendingPaths.clear();
		resultPaths.clear();
		Bimp.paths.clear();
		Bimp.bmp.clear();

		NoteConstant.choseMap.clear();
		NoteConstant.mPhotoOfMobileList.clear();
		NoteConstant.chosePositionMap.clear();
		Bimp.max = 0;
	}
	
	public void getNotPics() {
		pendingPaths.clear();
		for (int i = 0; i < Bimp.paths.size(); i++) {
			String absolutePath = Bimp.paths.get(i);
			pendingPaths.add(absolutePath);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case NoteConstant.TAKE_PICTURE:
			// A camera result is appended only while there are fewer than nine photos; update then
			// decodes the new path.
			if (Bimp.paths.size() < 9 && resultCode == RESULT_OK) {
				Bimp.paths.add(NoteConstant.IMG_PATH);
				gridAdapter.update();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diary_share_addnew);
		ViewUtils.inject(this);
		context = this;
		initViews();
		// Clears earlier album picks; the full reset happens only in onDestroy.
		NoteConstant.choseMap.clear();
		MobclickAgent.onEvent(this, "7-6-6");
	}
	
	@Override
	protected void onDestroy() {
		clearState();
		// Cancels an upload or publish that is still running, interrupting it.
		if (future != null) future.cancel(true);
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("7-6-6");
		MobclickAgent.onPause(this);
	}
	

	@Override
	protected void onRestart() {
		// Returning from another screen may have added paths, so decoding is resumed.
		gridAdapter.update();
		super.onRestart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("7-6-6");
		MobclickAgent.onResume(this);
	}
	

	public static class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int selectedPosition = -1;
		private boolean shape;
		final DiaryPublishActivity activity;

		/**
		 * Receives the loader's what-1 messages, while the loader itself runs on its own thread.
		 */
		Handler handler = new DiaryGridHandler(this);

		public GridAdapter(DiaryPublishActivity activity, Context context) {
			super();
			this.activity = activity;
		
			inflater = LayoutInflater.from(context);
		
		}

		public void update() {
			loading();
		}

		/**
		 * One extra cell for the add tile after the thumbnails. Example: three bitmaps give a
		 * count of 4, with the add tile at position 3.
		 */
		public int getCount() {
			return (Bimp.bmp.size() + 1);
		}

		public Object getItem(int position) {

			return null;
		}

		public long getItemId(int position) {

			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		/**
		 * GridView Item设置
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			GridAdapter.ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.diary_publish_albums_item, parent, false);
				holder = new GridAdapter.ViewHolder(this);
				holder.image = (ImageView) convertView
						.findViewById(R.id.albums_image);
				holder.deleteIcon = (ImageView) convertView
						.findViewById(R.id.albums_item_del);
				convertView.setTag(holder);
			} else {
				holder = (GridAdapter.ViewHolder) convertView.getTag();
			}

			// 判断数据
			holder.image.setVisibility(View.VISIBLE);
			// The last cell is the add tile; once nine thumbnails exist it sits at position 9 and
			// is hidden, capping the grid at nine photos.
			if (position == Bimp.bmp.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						activity.getResources(), R.drawable.new_add_pic));
				if (position == 9) {
					holder.image.setVisibility(View.GONE);
				}
				holder.deleteIcon.setVisibility(View.GONE);
			} else {
				holder.image.setImageBitmap(Bimp.bmp.get(position));
				holder.deleteIcon.setVisibility(View.VISIBLE);
			}

			// Every cell, including the add tile, gets a listener carrying its position, set anew
			// on each bind because views are recycled.
			holder.image.setOnClickListener(new DiaryGridDeleteListener(this,
					position));
			return convertView;
		}

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		/**
		 * 加载图片
		 */
		public void loading() {

			// Each call starts a new thread; GridLoadRunnable serializes them so concurrent loads
			// decode each path once.
			new Thread(new GridLoadRunnable(this)).start();
		}
	

		public static class ViewHolder {
			public ImageView image;
			public ImageView deleteIcon;
			final GridAdapter adapter;
	
			public ViewHolder(GridAdapter adapter) {
				this.adapter = adapter;
			}
		}
	}
}
