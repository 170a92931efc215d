/*
 * Shows one diary post by its id and lets the signed-in user like it and comment on it, with an
 * emoji panel for writing comments. onCreate reads the "topic_id" extra, builds the views through
 * initView and then queues the detail request on the shared executor. The package-private final
 * methods each read a response field (detailResponse, commentsResponse, likeResponse,
 * addCommentResponse), so that field must be set before the method runs. Successful likes and
 * comments send refresh broadcasts so other screens update, and a login-success receiver stays
 * registered until onDestroy.
 */
package com.renrotro.mengyue.diary;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renrotro.mengyue.BaseFragmentActivity;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.activity.LoginActivity;
import com.renrotro.mengyue.adapter.CommentAdapter;
import com.renrotro.mengyue.adapter.FaceGridViewAdapter;
import com.renrotro.mengyue.adapter.ImageGridViewAdapter;
import com.renrotro.mengyue.diary.model.DiaryCommentBean;
import com.renrotro.mengyue.http.ResponseDiaryCommentBean;
import com.renrotro.mengyue.http.ResponseDiaryDetialBean;
import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.lbs.BaiduMapUtil;
import com.renrotro.mengyue.lbs.LocationBean;
import com.renrotro.mengyue.listener.HideKeyboardListener;
import com.renrotro.mengyue.message.FaceFragment;
import com.renrotro.mengyue.message.FacePageAdapter;
import com.renrotro.mengyue.message.model.FaceBean;
import com.renrotro.mengyue.message.util.FaceUtil;
import com.renrotro.mengyue.profile.UserProfileActivity;
import com.renrotro.mengyue.runnable.DiaryAddCommentRunnable;
import com.renrotro.mengyue.runnable.DiaryLikeRunnable;
import com.renrotro.mengyue.user.UserBean;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.DateUtil;
import com.renrotro.mengyue.utils.DeviceUtil;
import com.renrotro.mengyue.utils.ImageUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;
import com.renrotro.mengyue.utils.StringUtil;
import com.renrotro.mengyue.utils.ToastUtil;
import com.renrotro.mengyue.widget.CircleImageView;
import com.renrotro.mengyue.widget.LoadingDialog;
import com.renrotro.mengyue.widget.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * 心情日记详情页
 */
public class DiaryDetailActivity extends BaseFragmentActivity {
	private LinearLayout listContainer;

	private LinearLayout inputBar;

	private ImageButton attachButton;
	private ImageButton emojiButton;

	EditText commentInput;

	/** 表情 **/
	/** 表情页面 **/
	private ViewPager emojiPager;
	/** 表情索引栏 **/
	RadioGroup emojiIndicator;
	/** 表情面板布局 **/
	LinearLayout emojiPanel;
	/** 表情Fragment集合 **/
	private List<FaceFragment> faceFragments;

	Button sendButton;
	private ListView commentList;
	LinearLayout noCommentsView;

	private CommentAdapter commentAdapter;

	private LinearLayout retryBar;
	private TextView headerTitle;
	private TextView headerSubtitle;
	Button retryButton;

	/** 评论内容 **/
	List<DiaryCommentBean> comments;

	LoadingDialog loadingDialog;
	private FaceGridViewAdapter likeAdapter;

	/**
	 * Latest server results; of the methods that read them, only onLikeResult checks its field for
	 * null first.
	 */
	ResponseDiaryCommentBean commentsResponse;
	ResponseHeadBean likeResponse;
	ResponseDiaryDetialBean detailResponse;
	ResponseHeadBean addCommentResponse;

	/** DiaryBean id **/
	String topicId;

	private final int replyType = 1;
	int opinionType = 1;

	/** UI **/
	private ImageButton backButton;
	private TextView titleText;

	private CircleImageView avatarImage;
	private ImageView genderIcon;
	private ImageView likeButton;
	private TextView scoreText;
	private TextView nickText;
	private TextView distanceText;
	private TextView locationText;
	private TextView contentText;
	private MyGridView imageGrid;
	private TextView timeText;
	private MyGridView likersGrid;

	private UserBean creator;

	private String imageBaseUrl = "";

	private final int likeType = 1;

	/**
	 * Given to the like and add-comment runnables when they are created.
	 */
	Handler handler = new DiaryDetailHandler(this);
	/**
	 * Passed to every FaceFragment built in initFaceViews.
	 */
	private Handler faceHandler = new FaceInsertHandler(this);

	/**
	 * Must run before loadDiaryDetail, because that method shows loadingDialog, which is created
	 * here. It also sets up comments and commentAdapter over one shared list and reads currentUser
	 * from the local database; the like and send paths treat a null currentUser as not signed in.
	 */
	private void initView() {
		backButton = (ImageButton) this.findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		titleText = (TextView) this.findViewById(R.id.title_text);
		titleText.setText(getString(R.string.detial));

		avatarImage = (CircleImageView) this.findViewById(R.id.avatar_img);
		avatarImage.setOnClickListener(this);
		genderIcon = (ImageView) this.findViewById(R.id.gender_icon);
		scoreText = (TextView) this.findViewById(R.id.avatar_score_text);
		nickText = (TextView) this.findViewById(R.id.nick_text);
		distanceText = (TextView) this.findViewById(R.id.distance_text);
		locationText = (TextView) this.findViewById(R.id.loc_name_text);
		contentText = (TextView) this.findViewById(R.id.message_text);
		imageGrid = (MyGridView) this.findViewById(R.id.image_grid_view);
		timeText = (TextView) this.findViewById(R.id.time_text);
		likersGrid = (MyGridView) this.findViewById(R.id.like_grid_view);

		commentList = (ListView) this.findViewById(R.id.list_view);

		likeButton = (ImageView) this.findViewById(R.id.btn_like);
		likeButton.setOnClickListener(this);

		inputBar = (LinearLayout) this.findViewById(R.id.bottom_input_bar);
		commentInput = (EditText) this.findViewById(R.id.say_it_edit_txt);

		sendButton = (Button) this.findViewById(R.id.send_btn);
		sendButton.setOnClickListener(this);

		attachButton = (ImageButton) this.findViewById(R.id.show_attach_button);
		// Only the emoji toggle is wired on this screen; the attach button stays hidden.
		attachButton.setVisibility(View.GONE);
		emojiButton = (ImageButton) this
				.findViewById(R.id.show_emoticon_button);
		emojiPanel = (LinearLayout) this.findViewById(R.id.emoji_panel);
		emojiPager = (ViewPager) this.findViewById(R.id.emoji_viewpager);
		emojiIndicator = (RadioGroup) this.findViewById(R.id.emoji_indicator);

		loadingDialog = new LoadingDialog(this);
		loadingDialog.setOnDismissListener(new DiaryDetailDismissListener(this));

		noCommentsView = (LinearLayout) this
				.findViewById(R.id.no_comments_view);

		listContainer = (LinearLayout) findViewById(R.id.list_container);

		// adapter
		comments = new ArrayList<DiaryCommentBean>();
		// The adapter wraps the same list object as comments, so adding to comments and then
		// calling notifyDataSetChanged updates the rows.
		commentAdapter = new CommentAdapter(this, comments);
		commentList.setAdapter(commentAdapter);

		dbUtil = new DBUtil(this);
		currentUser = dbUtil.getCurrentUser();

		retryBar = (LinearLayout) this.findViewById(R.id.retry_bar);
		headerTitle = (TextView) this.findViewById(R.id.headerTitle);
		headerSubtitle = (TextView) this.findViewById(R.id.headerSubtitle);
		retryButton = (Button) this.findViewById(R.id.retry);
		retryButton.setOnClickListener(new DiaryDetailRetryListener(this));

		// Touches on the list, or on its container below, hide the soft keyboard for the root
		// layout.
		commentList.setOnTouchListener(new HideKeyboardListener(this,
				this.findViewById(R.id.rl_root_view)));

		listContainer.setOnTouchListener(new HideKeyboardListener(this,
				this.findViewById(R.id.rl_root_view)));

		initFaceViews();

		// broadcast for login success
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.renrotro.mengyue.login.success");
		// diaryReceiver is assigned in its field initializer, which runs before onCreate, so it is
		// already non-null here even though it is declared further down.
		this.registerReceiver(diaryReceiver, filter);
	}

	/**
	 * Splits the emoji list into three pages of twenty. For example, page 1 takes indexes 20 to
	 * 39, and a delete key is appended, giving 21 cells. subList throws IndexOutOfBoundsException
	 * unless FaceUtil returns at least 60 emojis. One radio button is added per page, so the
	 * indicator gets three buttons and the first is checked after the loop.
	 */
	private void initFaceViews() {
		faceFragments = new ArrayList<FaceFragment>();

		List<FaceBean> faceList = FaceUtil.getEmojiList(this);// 获取表情集合
		int pageCount = 3;// 页面数量
		for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
			List<FaceBean> faceGridList = new ArrayList<FaceBean>();
			int itemCount = 20;// 每页表情图片数量
			// subList returns a view backed by faceList, so the slice is copied into
			// pageCollection before the delete key is added; adding to the view itself would
			// insert into faceList.
			faceGridList = faceList.subList(pageIndex * itemCount, (pageIndex + 1)
					* itemCount);// 每页表情集合
			List<FaceBean> pageCollection = new ArrayList<FaceBean>();// 每页表情集合
			pageCollection.addAll(faceGridList);

			FaceBean bean = new FaceBean();
			// This key marks the extra last cell of each page.
			bean.setKey("[DELETE_ICON]");
			bean.setImageName("face_delete");
			pageCollection.add(bean);

			// The test uses the 20-item slice, not pageCollection, so with the fixed counts here
			// each of the three pages gets a fragment.
			if (faceGridList != null && faceGridList.size() > 1) {
				FaceFragment expressionFragment = new FaceFragment(
						pageCollection, 7, faceHandler);
				faceFragments.add(expressionFragment);
			}

			// 表情索引
			RadioButton indicator = FaceUtil.createRadioButton(this);
			emojiIndicator.addView(indicator);
		}
		FacePageAdapter adapter = new FacePageAdapter(
				getSupportFragmentManager(), faceFragments);
		emojiPager.setAdapter(adapter);

		emojiPager.setOnPageChangeListener(new EmojiPageChangeListener(this));

		((RadioButton) emojiIndicator.getChildAt(0)).setChecked(true);

		emojiButton.setOnClickListener(new FaceToggleListener(this));
		commentInput.setOnTouchListener(new HideFaceTouchListener(this));
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
	}

	/**
	 * get diary detial
	 */
	final void loadDiaryDetail() {
		// topicId comes straight from the "topic_id" extra and must be non-null for this equals
		// call.
		if (!this.topicId.equals("") && !String.valueOf(opinionType).equals("")) {
			loadingDialog.show();
			// The dialog is shown before the task is queued, so it covers the whole request. The
			// Future is kept in the inherited future field.
			future = (Future<Object>) executor.submit(new DiaryDetailLoader(this));
		} else {
			Log.d("getDiaryDetial :", "topic_id || opinion_type not found!");
		}
	}

	/**
	 * get comments
	 */
	final void loadComments() {
		// execute keeps no Future, unlike the detail, like and comment requests.
		executor.execute(new CommentListRunnable(this));
	}

	/**
	 * notify that diary liked
	 */
	final void onLikeResult() {
		// On ret "0" it logs an analytics event, broadcasts a list refresh, adds the current user
		// to the likers grid and broadcasts like.refresh, which DiaryFullPhotoActivity registers
		// for. Any other ret only shows the server's reason.
		if (likeResponse != null) {
			if (likeResponse.getRet().equals("0")) {
				MobclickAgent.onEvent(this, "4-1_event_like");
				// update diary list
				Intent intent = new Intent("com.renrotro.mengyue.diary.list.refresh");
				sendBroadcast(intent);
				// update likersGrid
				List<UserBean> userBeans = new ArrayList<UserBean>();
				// This one-item list is used only when a new adapter is built below.
				userBeans.add(currentUser);
				// With no likers yet, or no creator shown, a new adapter over a one-item list is
				// attached; otherwise the current user is appended to the list the adapter already
				// holds, so invalidating it redraws the grid.
				if (likeAdapter == null || detailResponse.getUserBean() == null) {
					likeAdapter = new FaceGridViewAdapter(this, userBeans);
					likersGrid.setAdapter(likeAdapter);
				} else {
					// This is the same list that showCreator handed to likeAdapter.
					detailResponse.getUserBean().add(currentUser);
					likeAdapter.notifyDataSetInvalidated();
				}

				Intent likeIntent = new Intent(
						"com.renrotro.mengyue.diary.like.refresh");
				sendBroadcast(likeIntent);
			} else {
				ToastUtil.showToast(this, likeResponse.getReason());
			}
		}
	}

	/**
	 * show diary in UI
	 */
	final void showDiaryDetail() {
		// Success hides the retry bar but fills the header only when a creator came back.
		// "timeout" also shows and enables the retry button, and other failures only show the
		// toast.
		if (detailResponse.getHead().getRet().equals("0")) {// 成功
			retryBar.setVisibility(View.GONE);
			creator = detailResponse.getCreator();

			if (creator != null) {
				showCreator();
			}
		} else {
			ToastUtil.showToast(this, detailResponse.getHead().getReason());
			// 访问超时
			if (detailResponse.getHead().getRet().equals("timeout")) {
				retryBar.setVisibility(View.VISIBLE);
				retryButton.setVisibility(View.VISIBLE);
				retryButton.setEnabled(true);
			}
		}
	}

	/**
	 * show loaded comments
	 */
	final void onCommentsLoaded() {
		// On success it logs the comment event and broadcasts a list refresh. Server comments are
		// appended to comments, the list the adapter wraps, rather than replacing it.
		if (commentsResponse.getHead().getRet().equals("0")) {// 成功
			MobclickAgent.onEvent(this, "4-1_event_comment");
			// update diary list
			Intent intent = new Intent("com.renrotro.mengyue.diary.list.refresh");
			sendBroadcast(intent);

			if (commentsResponse.getCommentBean() == null
					|| commentsResponse.getCommentBean().size() == 0) {
				// A null or empty result leaves comments unchanged and sets the no-comments view
				// to GONE.
				noCommentsView.setVisibility(View.GONE);
			} else {
				comments.addAll(commentsResponse.getCommentBean());
				commentAdapter.notifyDataSetChanged();
			}
		} else {
			ToastUtil.showToast(this, commentsResponse.getHead().getReason());
		}
	}

	/**
	 * Reads the diary from detailResponse without a check, so it must be non-null, and so must the
	 * location saved in shared preferences. The distance text comes from
	 * BaiduMapUtil.countDistance with the creator's location and that saved latitude and
	 * longitude. A sex value of 1 picks the female background; any other value, including 0, picks
	 * the male one.
	 */
	private void showCreator() {
		// sex bg resource
		if (creator.getSex() == 1) {
			genderIcon.setImageResource(R.drawable.female_bg);
		} else {
			genderIcon.setImageResource(R.drawable.male_bg);
		}

		scoreText.setText(creator.getScore());
		nickText.setText(creator.getNick());
		LocationBean loc = SharedPreferencesUtil.getLocationBean(this);
		distanceText.setText(BaiduMapUtil.countDistance(creator.getLoc(),
				loc.getLatitude(), loc.getLongtitude()));
		locationText.setText(creator.getLoc_name());
		contentText.setText(detailResponse.getDiaryBean().getContent());
		timeText.setText(DateUtil.formateCommuityDateTime(detailResponse.getDiaryBean()
				.getTime()));

		// load portrait
		imageLoader.displayImage(ImageUtil.getImageUrl(imageBaseUrl,
				creator.getFace(), ImageUtil.SIZE_SMALL), avatarImage,
				imageOptionsDefaultFace);

		showDiaryImages();

		// onLikeResult relies on this: a non-null adapter over a null list still makes it build a
		// fresh adapter.
		likeAdapter = new FaceGridViewAdapter(this,
				detailResponse.getUserBean());

		// The adapter is built even when there are no likers.
		if (detailResponse.getUserBean() != null) {
			likersGrid.setAdapter(likeAdapter);
		}
	}

	/**
	 * Image URLs are parsed from the diary's resource field. With none, the grid keeps no adapter
	 * and no click listener, and the click listener gets the same list the grid shows.
	 */
	private void showDiaryImages() {
		List<String> imageUrls = ImageUtil.getDiaryImages(detailResponse
				.getDiaryBean().getResource());
		if (imageUrls == null || imageUrls.size() == 0) {
			return;
		}
		// 显示图片
		ImageGridViewAdapter imgAdapter = new ImageGridViewAdapter(this, imageUrls);
		imageGrid.setAdapter(imgAdapter);
		imageGrid.setOnItemClickListener(new PhotoItemClickListener(this,
				imageUrls));
	}

	/**
	 * Blank input, as judged by StringUtil.isEmpty, does nothing. With no signed-in user it opens
	 * LoginActivity and keeps the typed text. The input is not cleared here because onCommentAdded
	 * reads the text again to build its local copy of the comment.
	 */
	private void sendComment() {
		String message = commentInput.getText().toString();
		if (!StringUtil.isEmpty(message)) {
			if (currentUser != null) {
				// The runnable gets the handler, user id, topic id, message and token; its Future
				// replaces whatever future held before.
				future = (Future<Object>) executor.submit(new DiaryAddCommentRunnable(this, handler,
						3, currentUser.getId(),
						topicId, message, currentUser.getToken()));
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
		}
	}

	/**
	 * notify comment added success in UI
	 */
	final void onCommentAdded() {
		// The no-comments view is made visible on every result, success or failure.
		noCommentsView.setVisibility(View.VISIBLE);

		if (addCommentResponse.getRet().equals("0")) {
			MobclickAgent.onEvent(this, "4-1_event_comment");
			// update diary list
			Intent intent = new Intent("com.renrotro.mengyue.diary.list.refresh");
			this.sendBroadcast(intent);

			// add comment to view
			DiaryCommentBean comment = new DiaryCommentBean();
			comment.setContent(commentInput.getText().toString());
			// Stored as whole seconds: for example, 1234567 ms becomes "1234".
			comment.setTime(String.valueOf(System.currentTimeMillis() / 1000));
			comment.setUser(currentUser);
			// comments gets the new item in both branches below, so the new adapter in the first
			// branch shows it.
			comments.add(comment);

			// With no server comments, the adapter is swapped for a new one holding the comments posted
			// on this screen; otherwise it is appended to the response list and the adapter is pointed
			// at that list.
			if (commentsResponse == null
					|| commentsResponse.getCommentBean() == null
					|| commentsResponse.getCommentBean().size() == 0) {
				commentAdapter = new CommentAdapter(this, comments);
				commentList.setAdapter(commentAdapter);
			} else {
				// Here the comment goes into the response list as well as into comments, and the
				// adapter is switched over to the response list.
				commentsResponse.getCommentBean().add(comment);
				commentAdapter.setComments(commentsResponse.getCommentBean());
				commentAdapter.notifyDataSetChanged();
			}

			Intent commentIntent = new Intent(
					"com.renrotro.mengyue.diary.comment.refresh");
			// comment.refresh is one of the actions DiaryFullPhotoActivity listens for.
			this.sendBroadcast(commentIntent);

			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
			}

			// clear the message input
			commentInput.setText("");
			// hide the keyboard
			DeviceUtil.hideKeyboard(this, commentInput);
		} else {
			ToastUtil.showToast(this, addCommentResponse.getReason());
		}

	}

	@Override
	public void onClick(View v) {
		// Liking needs a signed-in user and otherwise opens LoginActivity. Tapping the avatar does
		// nothing until showDiaryDetail has stored a creator.
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.send_btn:
			sendComment();
			break;
		case R.id.btn_like:
			if (currentUser != null) {
				future = (Future<Object>) executor.submit(new DiaryLikeRunnable(this, handler,
						4, currentUser.getId(),
						currentUser.getToken(), topicId, -1));
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.avatar_img:
			if (creator != null) {
				Intent intent = new Intent(this, UserProfileActivity.class);
				intent.putExtra("user_id", creator.getId());
				startActivity(intent);
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_detail);

		Intent intent = getIntent();
		topicId = intent.getStringExtra("topic_id");
		Log.v("topic_id = ", topicId);

		// initView has to come before loadDiaryDetail, which uses the loading dialog created
		// there.
		initView();

		loadDiaryDetail();
	}

	/** 刷新广播 **/
	private BroadcastReceiver diaryReceiver = new DiaryDetailReceiver(this);

	@Override
	protected void onDestroy() {
		if (diaryReceiver != null) {
			unregisterReceiver(diaryReceiver);
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key, not only back, closes a visible emoji panel and is consumed. Otherwise default
		// handling applies, so back then finishes the activity.
		if (emojiPanel.getVisibility() == View.VISIBLE) {
			emojiPanel.setVisibility(View.GONE);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The activity only receives touches that no child view consumed, so taps on empty areas
		// hide the keyboard.
		DeviceUtil.hideKeyboard(this, this.findViewById(R.id.rl_root_view));
		return super.onTouchEvent(event);
	}
}
