/*
 * Shows a diary's photos full screen in a swipeable pager, with a page counter, date, text, like
 * count and comment count. It also lets the user like the diary or open its comments. The diary
 * and its author arrive as Serializable Intent extras, and initView builds one PhotoFragment per
 * image URL into photoFragments before the pager adapter is set. Tapping the background or the
 * text slides both bars out or back in. Like results come back through likeHandler to
 * onLikeResult, and a receiver for login, like and comment broadcasts stays registered until
 * onDestroy.
 */
package com.renrotro.mengyue.diary;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrotro.mengyue.BaseFragmentActivity;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.activity.LoginActivity;
import com.renrotro.mengyue.diary.model.DiaryBean;
import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.photo.PhotoFragment;
import com.renrotro.mengyue.runnable.DiaryLikeRunnable;
import com.renrotro.mengyue.user.UserBean;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.DateUtil;
import com.renrotro.mengyue.utils.ImageUtil;
import com.renrotro.mengyue.utils.ToastUtil;
import com.renrotro.mengyue.widget.HackyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * 心情日记查看大图页面
 */
public class DiaryFullPhotoActivity extends BaseFragmentActivity {
	/** UI **/
	private ImageButton backButton;
	TextView pageIndicator;
	private TextView dateText;

	TextView likeCountText;
	TextView commentCountText;

	private RelativeLayout topBar;
	private RelativeLayout bottomBar;
	private TextView contentText;
	private LinearLayout commentLayout;
	private LinearLayout likeLayout;

	private HackyViewPager photoPager;
	private RelativeLayout rootView;

	List<Fragment> photoFragments;

	private UserBean diaryUser;
	DiaryBean diary;

	private List<String> photoUrls;

	ResponseHeadBean likeResponse;

	private Animation slideInTop;
	private Animation slideOutTop;
	private Animation slideInBottom;
	private Animation slideOutBottom;

	/**
	 * Starts true, so the first toggle hides the bars.
	 */
	private boolean barsVisible = true;

	/**
	 * Set once in initView from the number of image URLs.
	 */
	int photoCount = 0;

	/**
	 * Requires the "diary" extra, and ImageUtil.getDiaryImages must return a non-null list because
	 * its size is read directly. With 3 URLs the counter starts at "(1/3)"; an empty list gives
	 * "(1/0)" and no pages.
	 */
	private void initView() {
		backButton = (ImageButton) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		dateText = (TextView) findViewById(R.id.date_text);
		pageIndicator = (TextView) findViewById(R.id.page_indicator);

		topBar = (RelativeLayout) findViewById(R.id.top_bar);
		bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
		contentText = (TextView) findViewById(R.id.content_text);
		contentText.setOnClickListener(this);
		likeCountText = (TextView) findViewById(R.id.like_count_text);
		commentCountText = (TextView) findViewById(R.id.comment_count_textview);
		likeLayout = (LinearLayout) findViewById(R.id.like_layout);
		commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
		likeLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);

		photoPager = (HackyViewPager) findViewById(R.id.photo_pager);
		rootView = (RelativeLayout) findViewById(R.id.rl_root_view);
		rootView.setOnClickListener(this);

		// retrieve data
		diaryUser = (UserBean) getIntent().getSerializableExtra("user");
		diary = (DiaryBean) getIntent().getSerializableExtra("diary");
		photoUrls = ImageUtil.getDiaryImages(diary.getResource());
		photoCount = photoUrls.size();

		dateText.setText(DateUtil.getDiaryFullPhotoDate(diary.getTime()));
		pageIndicator.setText("(1/" + photoCount + ")");
		commentCountText.setText(String.valueOf(diary.getReplies()));
		likeCountText.setText(String.valueOf(diary.getApprovals()));
		contentText.setText(diary.getContent());

		photoFragments = new ArrayList<Fragment>();
		for (int i = 0; i < photoCount; i++) {
			// One fragment per URL, in the order the resource list gives them.
			PhotoFragment fragment = new PhotoFragment(photoUrls.get(i));
			photoFragments.add(fragment);
		}

		photoPager.setAdapter(new DiaryFullPhotoPagerAdapter(this,
				getSupportFragmentManager()));
		photoPager.setOnPageChangeListener(new DiaryFullPhotoPageListener(this));

		slideInTop = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
		slideOutTop = AnimationUtils.loadAnimation(this, R.anim.slide_out_top);
		slideInBottom = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_bottom);
		slideOutBottom = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_bottom);

		dbUtil = new DBUtil(this);
		// A null user here makes the like tap open LoginActivity instead of sending a request.
		currentUser = dbUtil.getCurrentUser();

		// broadcast for login success
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.renrotro.mengyue.login.success");
		filter.addAction("com.renrotro.mengyue.diary.like.refresh");
		filter.addAction("com.renrotro.mengyue.diary.comment.refresh");
		// refreshReceiver is set in its field initializer, which runs before onCreate, so it is
		// non-null here. like.refresh and comment.refresh are sent by DiaryDetailActivity.
		this.registerReceiver(refreshReceiver, filter);
	}

	/**
	 * Each call starts the slide animations, sets visibility at once and flips barsVisible, so the
	 * next call does the reverse. Both bars always move together.
	 */
	private void toggleBars() {
		if (barsVisible) {
			topBar.startAnimation(slideOutTop);
			bottomBar.startAnimation(slideOutBottom);
			topBar.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);
			barsVisible = false;
		} else {
			topBar.startAnimation(slideInTop);
			bottomBar.startAnimation(slideInBottom);
			topBar.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
			barsVisible = true;
		}
	}

	/**
	 * Reads likeResponse without a null check, so it must be set before this runs. On success the
	 * approval count is raised locally without refetching (for example 5 becomes 6), shown, and a
	 * list refresh is broadcast. On failure the server's reason is shown.
	 */
	final void onLikeResult() {
		if (this.likeResponse.getRet().equals("0")) {// 成功
			MobclickAgent.onEvent(this, "4-1_event_like");
			diary.setApprovals(diary.getApprovals() + 1);
			likeCountText.setText(String.valueOf(diary.getApprovals()));
			// update diary list
			Intent intent = new Intent("com.renrotro.mengyue.diary.list.refresh");
			this.sendBroadcast(intent);
		} else {
			ToastUtil.showToast(this, this.likeResponse.getReason());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.rl_root_view:
		case R.id.content_text:
			toggleBars();
			break;
		case R.id.like_layout:
			if (currentUser != null) {
				// Sends the diary's own id with likeHandler, so the result comes back to this
				// screen.
				future = (Future<Object>) executor.submit(new DiaryLikeRunnable(this, likeHandler,
						65535, currentUser.getId(),
						currentUser.getToken(), diary.getId(), -1));
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.comment_layout:
			// DiaryDetailActivity reads "topic_id" in onCreate to load this diary and its
			// comments.
			Intent intent = new Intent(this, DiaryDetailActivity.class);
			intent.putExtra("user", diaryUser);
			intent.putExtra("topic_id", diary.getId());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/** 点赞消息响应 **/
	private Handler likeHandler = new DiaryFullPhotoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_full_photo);
		initView();
	}

	/** 刷新广播 **/
	private BroadcastReceiver refreshReceiver = new DiaryFullPhotoReceiver(this);

	@Override
	protected void onDestroy() {
		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
		}

		// Drops the fragment list and clears the image loader's in-memory cache.
		photoFragments = null;
		imageLoader.clearMemoryCache();

		super.onDestroy();
	}
}
