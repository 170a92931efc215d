/*
 * Shows a paged list of diaries, either the current user's own or another user's, chosen by the
 * intent's action extra. Setup wires the list, pull-to-refresh and a broadcast receiver, then
 * submits a loader to the inherited executor. Loaded replies land in listResponse, and
 * onDataLoaded merges them into the diaries list that backs the adapter. pageNumber is shared with
 * those helpers and is rolled back when a page brings nothing.
 */
package com.renrotro.mengyue.diary;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.renrotro.mengyue.BaseActivity;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.diary.model.DiaryBean;
import com.renrotro.mengyue.http.ResponseDiaryListBean;
import com.renrotro.mengyue.photo.util.Bimp;
import com.renrotro.mengyue.user.UserBean;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.ImageUtil;
import com.renrotro.mengyue.utils.StringUtil;
import com.renrotro.mengyue.utils.ToastUtil;
import com.renrotro.mengyue.widget.CircleImageView;
import com.renrotro.mengyue.widget.DiaryPhotoSelector;
import com.renrotro.mengyue.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class DiaryListActivity extends BaseActivity {
	
	/**
	 * Last parsed server reply; onDataLoaded reads it, so it must be set before that method is
	 * called.
	 */
	ResponseDiaryListBean listResponse;
	private DiaryListAdapter adapter;
	private ImageButton backButton;
	private TextView titleView;
	private CircleImageView avatarView;
	private TextView nameView;
	private ImageView backgroundImage;
	UserBean user;
	String userId;
	String imageType = "a";
	/**
	 * Page being requested, starting at 1; onDataLoaded treats 1 as a full reload and higher pages
	 * as appends.
	 */
	int pageNumber = 1;
	private DiaryPhotoSelector photoSelector;
	private RelativeLayout myDiaryHeader;
	private LinearLayout userHeader;
	private ImageView moreButton;
	private PullToRefreshScrollView refreshView;
	private MyListView listView;
	List<DiaryBean> diaries;
	private String action;

	Handler handler = new DiaryListHandler(this);

	private void initViews() {

		backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getString(R.string.good_friend_diary));
		refreshView = (PullToRefreshScrollView) findViewById(R.id.diary_list_refresh_view);
		listView = (MyListView) findViewById(R.id.diary_list);

		myDiaryHeader = (RelativeLayout) findViewById(R.id.my_diary_header);
		userHeader = (LinearLayout) findViewById(R.id.user_diary_header);
		moreButton = (ImageView) findViewById(R.id.diary_photo_menu);
		moreButton.setOnClickListener(this);
		nameView = (TextView) findViewById(R.id.diary_user_name);
		avatarView = (CircleImageView) findViewById(R.id.diary_user_avatar);
		backgroundImage = (ImageView) findViewById(R.id.diary_user_bg);
		photoSelector = new DiaryPhotoSelector(this,
				findViewById(R.id.diary_submit_layout), "diary");
		
		// dbUtil, currentUser, imageLoader, executor and future are inherited from BaseActivity.
		dbUtil = new DBUtil(this);
		currentUser = dbUtil.getCurrentUser();
		// The action extra must be present: a null value fails here, and onPause and onResume
		// compare it again.
		action = getIntent().getStringExtra("action");
		// Own diaries take the id from the logged-in user; any other action needs a serialized
		// "user" extra to supply the id, name and images.
		if (action.equals(DiaryUtil.ACTION_MY_DIARY)) {
			userId = currentUser.getId();
			myDiaryHeader.setVisibility(View.GONE);
		} else {
			user = (UserBean) getIntent().getSerializableExtra("user");
			userId = user.getId();
			userHeader.setVisibility(View.GONE);
			// The remark is preferred over the nickname for both the header and the title.
			if (!StringUtil.isEmpty(user.getRemark())) {
				nameView.setText(user.getRemark());
				titleView.setText(user.getRemark());
			} else {
				nameView.setText(user.getNick());
				titleView.setText(user.getNick());
			}
			imageLoader.displayImage(ImageUtil.getImageUrl(imageType,
					user.getFace(), ImageUtil.SIZE_SMALL), avatarView,
					imageOptionsDefaultFace);
			imageLoader.displayImage(ImageUtil.getImageUrl(imageType,
					user.getBg(), ImageUtil.SIZE_BIG), backgroundImage,
					imageOptionsDefaultPic);
		}
		diaries = new ArrayList<DiaryBean>();
		adapter = new DiaryListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DiaryListItemClickListener(this));
		refreshView.setOnRefreshListener(new DiaryListRefreshListener(this));
		
		IntentFilter filter = new IntentFilter();
	    filter.addAction("com.renrotro.mengyue.diary.list.refresh");
	    // refreshReceiver is already set here, because field initializers run during construction,
	    // before onCreate calls this method.
	    this.registerReceiver(refreshReceiver, filter);

		// The first page is requested last, once the adapter and listeners are in place.
		future = (Future<Object>) executor.submit(new DiaryListLoader(this));
	}
	
	/**
	 * 接收更新帖子列表刷新的广播
	 */
	private BroadcastReceiver refreshReceiver = new DiaryListReceiver(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.diary_photo_menu:
			photoSelector.showPopupWindow();
			break;
		}
	}
	
	/**
	 * Merges the reply into the list. Example: pageNumber 3 with no diaries shows the "already
	 * finished" toast and rolls back to 2, and pageNumber 1 with no diaries empties the list. A
	 * non-zero ret rolls back and shows the server's reason.
	 */
	final void onDataLoaded() {
		if (listResponse.getHead().getRet().equals("0")) {
			if (listResponse.getDiaries() == null
					|| listResponse.getDiaries().size() == 0) {
				if (pageNumber != 1) {
					ToastUtil
							.showToast(this, getString(R.string.already_finish));
				} else {
					diaries.clear();
					adapter.notifyDataSetChanged();
				}
				decrementPage();
			} else {
				// A first page replaces the list; later pages append to it.
				if (pageNumber == 1) {
					diaries.clear();

				}
				diaries.addAll(listResponse.getDiaries());
				adapter.notifyDataSetChanged();
			}
		} else {
			decrementPage();
			ToastUtil.showToast(this, listResponse.getHead().getReason());
		}
		// The refresh indicator is stopped on every branch, success or failure.
		refreshView.onRefreshComplete();
	}
	
	/**
	 * Never goes below 1, so a failed first load leaves the page at 1.
	 */
	private void decrementPage() {
		if (!(pageNumber == 1)) {
			pageNumber--;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case NoteConstant.TAKE_PICTURE:
			// A camera shot is kept only if fewer than nine photos are already chosen; the publish
			// screen then opens and loads it from the shared Bimp list.
			if (Bimp.paths.size() < 9 && resultCode == RESULT_OK) {
				Bimp.paths.add(NoteConstant.IMG_PATH);
				Intent intent = new Intent(this, DiaryPublishActivity.class);
				startActivity(intent);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diary_list);
		
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		if(refreshReceiver != null)
        {
            this.unregisterReceiver(refreshReceiver);
        }
	    super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Analytics page names differ between own and other users' diary lists, and onResume
		// mirrors the same split.
		if (action.equals(DiaryUtil.ACTION_MY_DIARY)) {
			MobclickAgent.onPageEnd("7-6-1");
			MobclickAgent.onPause(this);
		} else {
			MobclickAgent.onPageEnd("7-4-4");
			MobclickAgent.onPause(this);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (action.equals(DiaryUtil.ACTION_MY_DIARY)) {
			MobclickAgent.onPageStart("7-6-1");
			MobclickAgent.onResume(this);
		} else {
			MobclickAgent.onPageStart("7-4-4");
			MobclickAgent.onResume(this);
		}
	}
}
