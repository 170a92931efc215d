/*
 * Shows the details of one task, picked by the "task_id" intent extra, and lets the viewer act on
 * it, read its comments and post new ones. onCreate builds the views and submits a detail fetch on
 * the inherited executor. handleTaskDetail stores the task and draws it with fillTaskInfo, then
 * either submits a comment fetch or sends handler message 65535. The five handle methods receive
 * request results, and each reads the response field its name refers to. isPublisher and myStatus
 * are worked out from the loaded task by fillTaskInfo and updateActionButtons, and the click
 * handlers branch on them, so every handler that changes a status calls updateActionButtons again.
 */
package com.renrotro.mengyue.task;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renrotro.mengyue.BaseFragmentActivity;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.activity.LoginActivity;
import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.http.ResponseTaskCommentsBean;
import com.renrotro.mengyue.http.ResponseTaskDetailBean;
import com.renrotro.mengyue.lbs.BaiduMapUtil;
import com.renrotro.mengyue.lbs.LocationBean;
import com.renrotro.mengyue.listener.HideKeyboardListener;
import com.renrotro.mengyue.message.FaceFragment;
import com.renrotro.mengyue.message.FacePageAdapter;
import com.renrotro.mengyue.message.model.FaceBean;
import com.renrotro.mengyue.message.util.FaceUtil;
import com.renrotro.mengyue.profile.ProfileUtil;
import com.renrotro.mengyue.profile.UserProfileActivity;
import com.renrotro.mengyue.report.ReportActivity;
import com.renrotro.mengyue.report.ReportUtil;
import com.renrotro.mengyue.runnable.TaskApplyRunnable;
import com.renrotro.mengyue.runnable.TaskCancelRunnable;
import com.renrotro.mengyue.task.model.TaskBean;
import com.renrotro.mengyue.task.model.TaskCommentBean;
import com.renrotro.mengyue.task.utils.TaskUtil;
import com.renrotro.mengyue.user.UserBean;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.DateUtil;
import com.renrotro.mengyue.utils.DeviceUtil;
import com.renrotro.mengyue.utils.ImageUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;
import com.renrotro.mengyue.utils.StringUtil;
import com.renrotro.mengyue.utils.ToastUtil;
import com.renrotro.mengyue.volley.VolleyTool;
import com.renrotro.mengyue.widget.CircleImageView;
import com.renrotro.mengyue.widget.LoadingDialog;
import com.renrotro.mengyue.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Nearly every action is guarded on task being non-null, because the detail request runs
 * asynchronously and may fail, leaving the screen without a task.
 */
public class TaskDetailActivity extends BaseFragmentActivity {
	private ImageButton backButton;
	private TextView titleView;
	private Button leftButton;
	private Button rightButton;
	private RelativeLayout contentLayout;
	private LinearLayout headerLayout;
	private LinearLayout loadingLayout;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;
	
	private LinearLayout errorLayout;
	private Button retryButton;
	
	private CircleImageView avatarView; // 用户头像
	private ImageView sexIcon; // 性别图标
	private TextView scoreText; // 积分
	private TextView nickText; // 用户昵称
	private TextView distanceText; // 距离
	private TextView locationText; // 位置
	private TextView timeText; // 时间
	private ImageView typeIcon; // 类型图标
	private TextView typeLabel; // 类型标签
	private TextView infoText; // 任务信息
	private TextView statusText; // 任务状态
	private TextView glanceText; // 浏览次数
	private TextView enrollText; // 报名次数
	private TextView replyCountText; // 评论次数
	private TextView commentsText; // 评论标题
	private TextView dishText; // 代买事项
	private TextView targetNameText; // 目标名称
	private TextView addressText; // 地点
	private TextView descriptionText; // 描述
	private TextView rewardText; // 赏金
	ScrollView scrollView; 
	private TextView numText; // 人数
	
	private MyListView commentListView;
	
	private LinearLayout optionLayout;
	TextView reportText;
	private RelativeLayout manageLayout; // 任务管理布局
	private View divider; // 任务管理UI与底部分割线
	private TextView targetAddressText; // 代买任务地址
	private LinearLayout targetLayout;
	
	// 评论输入与表情布局
	private ImageButton emojiToggleButton;
	private ImageButton faceButton;
	Button sendButton;
	EditText inputEdit;

	private ImageButton extraButton;
	LinearLayout facePanel;
	private ViewPager facePager;
	RadioGroup faceIndicator;
	
	private LinearLayout noticeLayout;
	private TextView titleText;
	private TextView objTypeText;
	
	// 代表当前哪个请求接口
	private final int detailRequestCode = 1;
	/**
	 * These codes identify which request a result belongs to; only cancelRequestCode and
	 * helpRequestCode are passed on in this class.
	 */
	private final int commentsRequestCode = 2;
	/**
	 * Used for both a publisher cancelling the task and an acceptor withdrawing an application, so
	 * both outcomes arrive in handleCancelResult.
	 */
	private final int cancelRequestCode = 3;
	private final int helpRequestCode = 4;
	private final int replyRequestCode = 5;
	int commentPage = 1;
	
	/**
	 * Stays null until a successful detail response is handled; the null checks in the click
	 * handlers and updateActionButtons depend on that.
	 */
	private TaskBean task;
	String taskId;
	/**
	 * The task object read for my_status comes from here, while display fields come from task; the
	 * user object here is also what fillTaskInfo compares with currentUser.
	 */
	ResponseTaskDetailBean taskDetailResponse;
	ResponseTaskCommentsBean commentsResponse;
	ResponseHeadBean cancelResponse; // 取消订单
	ResponseHeadBean helpResponse; // 我来帮助订单
	ResponseHeadBean commentResponse; // 发表评论
	
	String resSvr;
	
	private int taskPosition = -1; // 任务列表中的位置，随结果返回给列表
	private List<FaceFragment> faceFragments;

	List<TaskCommentBean> comments;
	private TaskCommentAdapter commentAdapter;
	
	LoadingDialog loadingDialog;
	private int myStatus = 0; // 当前用户在此任务中的状态
	private boolean isPublisher = false; // 是否是发布者

	/**
	 * Views must exist before the detail fetch is submitted, because its result handling writes
	 * straight into them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_detail);
		
		initViews();
		// scrollView is only assigned inside initViews, so this call must stay after it;
		// moving it earlier would throw a NullPointerException.
		this.scrollView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
		// View.post queues the runnable on the UI thread, so it runs after onCreate returns and
		// the layout pass has had a chance to happen.
		this.scrollView.post(new ScrollToTopRunnable(this));
		
		// 初始获取任务详情数据
		future = executor.submit(new FetchDetailRunnable(this));
	}
	
	/**
	 * Besides finding views, this reads the intent extras, loads the current user from the local
	 * database and registers the login receiver, so onDestroy relies on it having run.
	 */
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.button_left);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.text_title);
		titleView.setText(getString(R.string.task_title_detail));
		
		divider = findViewById(R.id.divider3);
		typeIcon = (ImageView) findViewById(R.id.temp_image);
		leftButton = (Button) findViewById(R.id.button_task_manage_option);
		rightButton = (Button) findViewById(R.id.button_task_manage_detail);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		commentListView = (MyListView) findViewById(R.id.task_detail_list);
		// 空白区域
		contentLayout = (RelativeLayout) findViewById(R.id.list_viewgroup);
		headerLayout = (LinearLayout) findViewById(R.id.task_detail_linearlayout);
		contentLayout.setOnClickListener(this);
		headerLayout.setOnClickListener(this);
		// 加载动画
		loadingLayout = (LinearLayout) findViewById(R.id.task_detail_loading);
		loadingImage = (ImageView) findViewById(R.id.loading_image);
		// The drawable set on loading_image in the layout must be an AnimationDrawable, otherwise
		// this cast throws at startup.
		loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
		
		// 异常提示
		errorLayout = (LinearLayout) findViewById(R.id.tips_container);
		retryButton = (Button) findViewById(R.id.button_retry);
		// The shared error layout can hide its retry button, so it is made visible here; the click
		// goes to onClick, which reloads the detail.
		retryButton.setVisibility(View.VISIBLE);
		retryButton.setOnClickListener(this);

		// 任务相关UI
		avatarView = (CircleImageView) findViewById(R.id.task_item_avatar);
		avatarView.setOnClickListener(this);
		sexIcon = (ImageView) findViewById(R.id.task_item_sex_icon);
		scoreText = (TextView) findViewById(R.id.task_item_score_text);
		nickText = (TextView) findViewById(R.id.task_item_nick_text);
		distanceText = (TextView) findViewById(R.id.task_item_distance_text);
		locationText = (TextView) findViewById(R.id.task_item_location_text);
		targetAddressText = (TextView) findViewById(R.id.target_address_text);
		targetNameText = (TextView) findViewById(R.id.target_name_text);
		dishText = (TextView) findViewById(R.id.target_dish_text);
		timeText = (TextView) findViewById(R.id.time_text);
		addressText = (TextView) findViewById(R.id.address_text);
		descriptionText = (TextView) findViewById(R.id.description_text);
		rewardText = (TextView) findViewById(R.id.reward_text);
		typeLabel = (TextView) findViewById(R.id.task_type_label);
		infoText = (TextView) findViewById(R.id.task_info_textview);
		statusText = (TextView) findViewById(R.id.status_textview);
		glanceText = (TextView) findViewById(R.id.task_glance_text);
		enrollText = (TextView) findViewById(R.id.task_enroll_text);
		replyCountText = (TextView) findViewById(R.id.task_reply_count_text);
		commentsText = (TextView) findViewById(R.id.task_detail_comments);
		commentsText.setOnClickListener(this);
		numText = (TextView) findViewById(R.id.num_text);
		titleText = (TextView) findViewById(R.id.task_title_text);
		objTypeText = (TextView) findViewById(R.id.task_obj_type_text);
		targetLayout = (LinearLayout) findViewById(R.id.target_layout);
		noticeLayout = (LinearLayout) findViewById(R.id.notice_task_layout);
		
		// 操作相关UI
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		optionLayout = (LinearLayout) findViewById(R.id.task_detail_option);
		optionLayout.setOnClickListener(this);
		manageLayout = (RelativeLayout) findViewById(R.id.task_detail_option_manage);
		
		reportText = (TextView) findViewById(R.id.task_report_button);
		reportText.setOnClickListener(this);
		
		// 评论输入与表情布局
		initFacePanel();
		
		comments = new ArrayList<TaskCommentBean>();
		commentAdapter = new TaskCommentAdapter(this);
		commentListView.setAdapter(commentAdapter);
		
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setOnDismissListener(new DetailDismissCancelListener(this));
		
		commentListView.setOnTouchListener(new HideKeyboardListener(this, contentLayout));
		contentLayout.setOnTouchListener(new HideKeyboardListener(this, contentLayout));
		headerLayout.setOnTouchListener(new HideKeyboardListener(this, contentLayout));
		
		// Without the extra, taskId is null and is still passed to the requests, evaluation
		// screens and report screen as is.
		this.taskId = getIntent().getStringExtra("task_id");
		this.taskPosition = getIntent().getIntExtra("tasks_position", -1);
		dbUtil = new DBUtil(this);
		// A null currentUser means nobody is logged in; the send and apply paths then open
		// LoginActivity instead of making a request.
		currentUser = dbUtil.getCurrentUser();
		if(currentUser != null) {
			// resSvr is set only for a logged-in user and is later combined with the face value to
			// build the avatar URL in fillTaskInfo.
			resSvr = dbUtil.getCurrentXmpp().getRes_svr();
		}

		// 接收登录状态改变广播
		IntentFilter loginFilter = new IntentFilter();
		// Login success is announced by this broadcast action; LoginSuccessReceiver handles it.
		loginFilter.addAction("com.renrotro.mengyue.login.success");
		// This registration is balanced by unregisterReceiver in onDestroy. loginReceiver is
		// assigned at field initialization, so it is never null there.
		registerReceiver(loginReceiver, loginFilter);
		
		// 初始为加载状态，启动加载动画
		setLoading(true);
		// 长按监听
		headerLayout.setOnLongClickListener(new DetailLongClickListener(this));
		
		// 空白处点击
		scrollView.setOnTouchListener(new DetailHideTouchListener(this));
		commentListView.setOnTouchListener(new DetailHideTouchListener(this));
	}
	
	/**
	 * INVISIBLE rather than GONE keeps the loading layout's space in the layout, so the
	 * surrounding views do not shift when loading ends.
	 */
	final void setLoading(boolean isLoading) {
		if (isLoading) {
			loadingLayout.setVisibility(View.VISIBLE);
			loadingAnimation.start();
		} else {
			loadingLayout.setVisibility(View.INVISIBLE);
			loadingAnimation.stop();
		}
	}

	/**
	 * The user header is drawn only when taskDetailResponse is non-null, but the task fields below
	 * always read task, so task must already be set.
	 */
	private void fillTaskInfo() {
		if(taskDetailResponse != null) {
			UserBean user = taskDetailResponse.getUser();
			avatarView.setImageUrl(ImageUtil.getImageUrl(resSvr, user.getFace(), ImageUtil.SIZE_SMALL), 
					VolleyTool.getInstance(this).getmImageLoader());
			sexIcon.setImageResource(ProfileUtil.getSexImage(user.getSex()));
			scoreText.setText(getString(R.string.task_score_prefix) + user.getScore());
			// 如果已经在好友列表加备注，需要加载显示备注，否则加载显示昵称
			if(user.getIs_friend() == 1 && !StringUtil.isEmpty(user.getRemark())) {
				// A remark is shown only when the poster is a friend and the remark is non-empty;
				// for example is_friend 1 with an empty remark falls back to the nickname.
				nickText.setText(user.getRemark());
			} else {
				nickText.setText(user.getNick());
			}
			locationText.setText(user.getLoc_name());
			// The distance text is computed from the poster's loc and the last location stored in
			// shared preferences.
			LocationBean locationBean = SharedPreferencesUtil.getLocationBean(this);
			distanceText.setText(BaiduMapUtil.countDistance(
					user.getLoc(), locationBean.getLatitude(), locationBean.getLongtitude()));
		}
		// The time, address, description, status, counters and comment title are filled for every
		// type; the type branches below only adjust type-specific views.
		timeText.setText(getString(R.string.task_time_prefix) 
				+ DateUtil.formateDateTime(task.getTime()));
		addressText.setText(getString(R.string.task_address_prefix) + task.getRecv_address());
		descriptionText.setText(task.getDescription());
		updateStatusText();
		glanceText.setText(task.getGlance_num() + getString(R.string.task_glance_suffix));
		enrollText.setText(task.getEnroll_num() + getString(R.string.task_enroll_suffix));
		// Both the bare reply count and the comments title repeat reply_num, so
		// handleCommentResult can bump it locally and call this method again to refresh both.
		replyCountText.setText(task.getReply_num() + "");
		commentsText.setText(getString(R.string.task_comment_title) 
				+ "(" + task.getReply_num() + "条)");
		
		// 代买
		if(task.getType() == 1) {
			// Type 1 shows the target block and head count and hides the dish line and receive
			// address, although the dish text is still filled in.
			this.titleView.setText(R.string.task_title_buy);
			typeIcon.setImageResource(R.drawable.icon_task_buy);
			typeLabel.setText(getString(R.string.task_label_buy));
			targetLayout.setVisibility(View.VISIBLE);
			noticeLayout.setVisibility(View.GONE);
			dishText.setVisibility(View.GONE);
			addressText.setVisibility(View.GONE);
			numText.setVisibility(View.VISIBLE);
			numText.setText(getString(R.string.task_num_prefix) + task.getNum());
			
			targetAddressText.setText(getString(R.string.task_target_address) 
					+ task.getTarget_address());
			dishText.setText(getString(R.string.dish_info_prefix) + task.getDish_name());
			targetNameText.setText(task.getTarget_name());
			rewardText.setText(task.getReward());
		}
		// 代送
		else if(task.getType() == 2) {
			// Type 2 shows the target block but leaves dish, address and head count visibility as
			// the layout sets them.
			this.titleView.setText(R.string.task_title_delivery);
			typeIcon.setImageResource(R.drawable.icon_task_delivery);
			typeLabel.setText(getString(R.string.task_label_buy));
			targetLayout.setVisibility(View.VISIBLE);
			noticeLayout.setVisibility(View.GONE);
			
			targetAddressText.setText(getString(R.string.task_target_address) 
					+ task.getTarget_address());
			dishText.setText(getString(R.string.dish_info_prefix) + task.getDish_name());
			targetNameText.setText(task.getTarget_name());
			rewardText.setText(task.getReward());
		}
		// 通知
		else if(task.getType() == 3) {
			// Type 3 swaps the target block for the notice block and hides the dish and info
			// lines; other type values change none of the type-specific views.
			this.titleView.setText(R.string.task_title_notice);
			typeIcon.setImageResource(R.drawable.icon_task_notice);
			typeLabel.setText(getString(R.string.task_label_notice));
			targetLayout.setVisibility(View.GONE);
			noticeLayout.setVisibility(View.VISIBLE);
			dishText.setVisibility(View.GONE);
			infoText.setVisibility(View.GONE);
			
			titleText.setText(task.getTitle());
			// The audience label follows obj_type: 1 with with_buddy 1 gives friend plus buddy, 1
			// alone gives friend, 0 gives stranger, and any other value, for example 2, gives
			// anyone.
			if(task.getObj_type() == 1 && task.getWith_buddy() == 1) {
				objTypeText.setText(getString(R.string.task_obj_type_prefix) 
						+ getString(R.string.task_obj_friend) + "," + getString(R.string.task_obj_buddy));
			} else if(task.getObj_type() == 1) {
				objTypeText.setText(getString(R.string.task_obj_type_prefix) 
						+ getString(R.string.task_obj_friend));
			} else if(task.getObj_type() == 0) {
				objTypeText.setText(getString(R.string.task_obj_type_prefix) 
						+ getString(R.string.task_obj_stranger));
			} else {
				objTypeText.setText(getString(R.string.task_obj_type_prefix) 
						+ getString(R.string.task_obj_anyone));
			}
			// In notice tasks the address line is reused to show the charge-type prefix followed
			// by target_address.
			addressText.setText(getString(R.string.task_charge_type_prefix) 
					+ task.getTarget_address());
			// The reward line is enlarged to 25sp here and shows a fixed charge label, 0 picking
			// the first and any other value the second.
			rewardText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
			if(task.getCharge_type() == 0) {
				rewardText.setText(getString(R.string.task_charge_type_1));
			} else {
				rewardText.setText(getString(R.string.task_charge_type_2));
			}
		}
		
		// isPublisher is recomputed on every call by comparing the logged-in user id with the
		// poster id from the response; it is false when nobody is logged in.
		if(currentUser != null 
				&& currentUser.getId().equals(this.taskDetailResponse.getUser().getId())) {
			isPublisher = true;
		} else {
			isPublisher = false;
		}
		
		// Publishers lose the manage row and its divider; the layout is never made visible again
		// in this class.
		if(isPublisher) {
			manageLayout.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
		
		// This runs last so the buttons use the isPublisher value just computed.
		updateActionButtons();
	} // fillTaskInfo() 结束
	
	// 收到服务器任务数据的处理
	final void handleTaskDetail() {
		// 服务器返回成功
		if(taskDetailResponse.getHead().getRet().equals("0")) {
			// Return code "0" means success; task is then taken from the response, and
			// fillTaskInfo draws from it.
			task = taskDetailResponse.getTask();
			fillTaskInfo();
			// When there are no replies the comment request is skipped and handler message 65535
			// is sent instead, the same message used on failure.
			if(task.getReply_num() == 0) {
				handler.sendEmptyMessage(65535);
			} else {
				executor.execute(new FetchCommentsRunnable(this));
			}
			// Clears the error layout left visible by an earlier failed attempt, for example after
			// pressing retry.
			errorLayout.setVisibility(View.GONE);
			// 通知列表刷新此对象的状态
			Intent intent = new Intent();  
	        // Returns the list position received at launch, -1 if absent, so the calling list
	        // knows which row to refresh.
	        intent.putExtra("tasks_position", this.taskPosition);  
	        this.setResult(TaskUtil.RESULT_CODE_SUCCESS, intent);
		} else { // 提示信息
			// On a non-zero return code the error layout with its retry button is shown instead of
			// the task.
			handler.sendEmptyMessage(65535);
			errorLayout.setVisibility(View.VISIBLE);
		}
	}
	
	// 收到服务器评论数据的处理
	final void handleCommentsResult() {
		// On success the list is replaced, not appended to, so refetching after a new comment does
		// not duplicate entries.
		if(commentsResponse.getHead().getRet().equals("0")) {
			// An empty or null comment list from the server leaves comments empty, and the adapter
			// is still notified.
			comments.clear();
			if(!(commentsResponse.getComments() == null 
					|| commentsResponse.getComments().size() == 0)) {
				comments.addAll(commentsResponse.getComments());
			}
			commentAdapter.notifyDataSetChanged();
		} else {
			ToastUtil.showToast(this, commentsResponse.getHead().getReason());
		}
		// Both loading indicators are cleared whatever the outcome; this is also where the dialog
		// shown by sendComment is dismissed after a successful post.
		setLoading(false);
		loadingDialog.dismiss();
	}
	
	// 处理取消订单的结果
	final void handleCancelResult() {
		// Success broadcasts a list refresh so any task list updates, whichever side made the
		// cancel request.
		if(cancelResponse.getRet().equals("0")) {
			MobclickAgent.onEvent(this, "7-3-1_event_cancel");
			ToastUtil.showToast(this, getString(R.string.task_option_cancel_success));
			// 通知列表刷新此对象的状态
			Intent intent = new Intent("com.renrotro.mengyue.task.list.refresh");
	        sendBroadcast(intent);
	        // 更新当前任务状态
	        if(this.isPublisher) {
	        	// A publisher stays on the page: status and my_status become cancelled, and the
	        	// buttons and status line are redrawn from them.
	        	this.taskDetailResponse.getTask().setStatus(TaskUtil.STATUE_CANCEL);
	        	this.taskDetailResponse.getTask().setMy_status(TaskUtil.MY_STATUE_PUBLISH_CANCELED);
	        	updateActionButtons();
	        	task.setStatus(TaskUtil.STATUE_CANCEL);
	        	updateStatusText();
	        } else {
	        	// An acceptor who withdrew an application leaves the page instead of seeing
	        	// updated buttons.
	        	finish();
	        }
		} else {
			ToastUtil.showToast(this, cancelResponse.getReason());
		}
		loadingDialog.dismiss();
	}
	
	// 处理我来帮助的结果
	final void handleHelpResult() {
		// A successful help request leaves the loading dialog to be dismissed below, whatever the
		// return code.
		if(helpResponse.getRet().equals("0")) {
			MobclickAgent.onEvent(this, "7-3-2_event_help");
			ToastUtil.showToast(this, getString(R.string.task_option_help_success));
			// Setting my_status to applied and redrawing makes the left button become the
			// cancel-application action handled in onLeftButtonClick.
			this.taskDetailResponse.getTask().setMy_status(TaskUtil.MY_STATUE_ACCEPT_APPLY);
			updateActionButtons();
		} else {
			ToastUtil.showToast(this, helpResponse.getReason());
		}
		loadingDialog.dismiss();
	}

	// 处理发表评论的结果
	final void handleCommentResult() {
		// The analytics event name depends on whether the commenter is the publisher.
		if(commentResponse.getRet().equals("0")) {
			if(isPublisher) {
				MobclickAgent.onEvent(this, "7-2-2_event_comment");
			} else {
				MobclickAgent.onEvent(this, "7-3-2_event_comment");
			}
			// Clearing the input after success is what keeps the same text from being posted again
			// by a second tap on send.
			inputEdit.setText("");
			// The loading dialog stays up here and is dismissed when handleCommentsResult handles
			// the refetched comments.
			future = executor.submit(new FetchCommentsRunnable(this));
			// reply_num is increased locally instead of reloaded, and fillTaskInfo redraws the
			// counters from it; for example 4 becomes 5 and the title ends in "(5条)".
			task.setReply_num(task.getReply_num() + 1);
			fillTaskInfo();
			// 表情布局收起
			if(facePanel.getVisibility() == View.VISIBLE) {
				facePanel.setVisibility(View.GONE);
			}
			// 隐藏键盘
			DeviceUtil.hideKeyboard(this, findViewById(R.id.list_viewgroup));
			// 提示发表成功
			ToastUtil.showToast(this, getString(R.string.task_reply_success));
		} else {
			// On failure the dialog is closed at once and the input text is kept so the user can
			// retry.
			loadingDialog.dismiss();
			ToastUtil.showToast(this, commentResponse.getReason());
		}
	}
	
	// 更新底部操作按钮
	private void updateActionButtons() {
		// With no task loaded this does nothing and myStatus keeps its previous value, 0 at start.
		if(task != null) {
			if(isPublisher) {
				rightButton.setText(task.getEnroll_num() + getString(R.string.task_enroll_suffix));
				// myStatus caches my_status from the response, and onLeftButtonClick switches on
				// this cached value, so any status change must be followed by this method.
				myStatus = this.taskDetailResponse.getTask().getMy_status();
				TaskUtil.setPublisherLeftButtons(myStatus, leftButton, this);
			} else {
				rightButton.setText(getString(R.string.task_option_publish));
				myStatus = this.taskDetailResponse.getTask().getMy_status();
				TaskUtil.setAcceptorLeftButtons(myStatus, task.getType(), leftButton, this);
			}
			
			// 根据任务最终状态调整左侧按钮
			TaskUtil.judgeLastTaskStatue(isPublisher, task.getStatus(), myStatus, leftButton, this);
		}
	}
	
	/**
	 * Each request path calls this before submitting, and the matching handle method dismisses the
	 * dialog again.
	 */
	final void showLoadingDialog() {
		loadingDialog.show();
	}
	
	// 根据当前用户身份与任务状态处理左侧按钮
	private void onLeftButtonClick() {
		// Every button tap first hides the report option opened by a long press.
		hideReportButton();
		// 任务详情未加载（加载中或失败）时不处理
		if(task == null) {
			return;
		}
		// Publisher and acceptor status constants are handled in separate switches; statuses not
		// listed do nothing.
		if(isPublisher) {
			// An initial publication can be cancelled, a finished one evaluated, and an evaluated
			// one shown.
			switch(myStatus) {
			case TaskUtil.MY_STATUE_PUBLISH_INITED: // 取消订单
				showLoadingDialog();
				future = executor.submit(new TaskCancelRunnable(this,
						handler, cancelRequestCode,
						currentUser.getId(), task.getId(), currentUser.getToken()));
				break;
				
			case TaskUtil.MY_STATUE_PUBLISH_DONE: // 去评价
				TaskUtil.goTaskEvaluate(taskId, isPublisher, this);
				break;
			case TaskUtil.MY_STATUE_PUBLISH_EVALUATED: // 查看评价
				TaskUtil.goTaskEvaluateResult(taskId, this);
				break;
			default:
				break;
			}
		} else {
			switch(myStatus) {
			case TaskUtil.MY_STATUE_ACCEPT_INIT: 
				// A logged-out viewer is sent to log in; once logged in, the viewer goes on to the
				// help request.
				if(currentUser == null) { // 跳转到登录
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
				} else { // 我来帮助
					showLoadingDialog();
					// The enroll count shows one more before the server answers; for example 3 is
					// shown as 4 while the request runs.
					enrollText.setText(task.getEnroll_num() + 1
							+ getString(R.string.task_enroll_suffix));
					future = executor.submit(new TaskApplyRunnable(this, handler, helpRequestCode,
							currentUser.getId(), taskId, currentUser.getToken()));
				}
				break;
			case TaskUtil.MY_STATUE_ACCEPT_APPLY: // 取消申请
				showLoadingDialog();
				// Cancelling an application reuses the task-cancel request and result code
				// cancelRequestCode, so it goes through handleCancelResult.
				future = executor.submit(new TaskCancelRunnable(this,
						handler, cancelRequestCode,
						currentUser.getId(), task.getId(), currentUser.getToken()));
				break;
			case TaskUtil.MY_STATUE_ACCEPT_DONE: // 去评价
				TaskUtil.goTaskEvaluate(taskId, isPublisher, this);
				break;
			case TaskUtil.MY_STATUE_ACCEPT_EVALUATED: // 查看评价
				TaskUtil.goTaskEvaluateResult(taskId, this);
				break;
			default:
				break;
			}
		}
	}
	
	// 右侧按钮点击
	private void onRightButtonClick() {
		// The right button is handed to TaskUtil.clickRight with the current role and task, and
		// nothing happens before the task loads.
		hideReportButton();
		if(task != null) {
			TaskUtil.clickRight(isPublisher, task, currentUser, this);
		}
	}
	
	// 初始化评论输入布局
	private void initFacePanel() {
		// The emoji toggle is hidden, so only the face button opens the emoji panel here.
		emojiToggleButton = (ImageButton) findViewById(R.id.button_input_emoji_toggle);
		emojiToggleButton.setVisibility(View.GONE);
		faceButton = (ImageButton) findViewById(R.id.button_input_face);
		sendButton = (Button) findViewById(R.id.button_input_send);
		sendButton.setOnClickListener(this);
		inputEdit = (EditText) findViewById(R.id.button_input_text);
		extraButton = (ImageButton) findViewById(R.id.button_input_face);
		facePanel = (LinearLayout) findViewById(R.id.panel_face);
		facePager = (ViewPager) findViewById(R.id.pager_emoji);
		faceIndicator = (RadioGroup) findViewById(R.id.indicator_emoji);

		faceFragments = new ArrayList<FaceFragment>();
		List<FaceBean> emojis = FaceUtil.getEmojiList(this);
		
		// Three emoji pages are built, each taking 20 entries and adding a delete key, so page 1
		// gets entries 20 to 39 plus the delete key, 21 items.
		for (int i = 0; i < 3; i++) {
			List<FaceBean> pageFaceBeans = new ArrayList<FaceBean>();
			// subList throws unless the emoji list from FaceUtil has at least 60 entries.
			List<FaceBean> tempFaceBeans = emojis.subList(i*20, (i+1)*20);
			pageFaceBeans.addAll(tempFaceBeans);
			FaceBean faceBean = new FaceBean();
			// The delete key is a FaceBean with key "[DELETE_ICON]" at the end of each page,
			// inserted next to the real emojis.
			faceBean.setKey("[DELETE_ICON]");
			faceBean.setImageName("face_delete");
			pageFaceBeans.add(faceBean);
			// A fragment is added only when its slice has more than one entry, while an indicator
			// button is added for every page.
			if (tempFaceBeans != null && tempFaceBeans.size() > 1) {
				FaceFragment faceFragment = new FaceFragment(pageFaceBeans, 7, faceHandler);
				faceFragments.add(faceFragment);
			}
			faceIndicator.addView(FaceUtil.createRadioButton(this));
		}
		
		FacePageAdapter vpAdapter = new FacePageAdapter(
				getSupportFragmentManager(), faceFragments);
		this.facePager.setAdapter(vpAdapter);
		// The page listener keeps the radio indicators in step with the pager; the first indicator
		// is checked by hand below because no page change happens at start.
		this.facePager.setOnPageChangeListener(new FacePageChangeListener(this));
		// 默认选中表情指示器
		((RadioButton) faceIndicator.getChildAt(0)).setChecked(true);
		// 输入框触摸监听
		this.inputEdit.setOnTouchListener(new TaskDetailFaceTouchListener(this));
		// 表情按钮点击
		this.extraButton.setOnClickListener(new FaceToggleClickListener(this));
		// 监听输入文字变化
		inputEdit.addTextChangedListener(new InputTextWatcher(this));
	}
	
	// 发表评论
	private void sendComment() {
		// 隐藏举报
		hideReportButton();
		
		// Whitespace-only input trims to length 0 and is ignored without any message or request.
		if (inputEdit.getText().toString().trim().length() != 0) {
			showLoadingDialog();
			// 发表任务的回复
			future = executor.submit(new PostCommentRunnable(this));
		}
	}
	
	/**
	 * TaskUtil maps the numeric status to a string resource id, which setText resolves.
	 */
	private void updateStatusText() {
		statusText.setText(TaskUtil.getStatusNameId(task.getStatus()));
	}
	
	/**
	 * The visibility check makes this call harmless when the report option is already hidden.
	 */
	final void hideReportButton() {
		if(reportText.getVisibility() == View.VISIBLE) {
			reportText.setVisibility(View.GONE);
		}
	}
	
	// 从下一级界面返回后更新当前用户状态与按钮
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning from a successful evaluation or an apply confirmation updates my_status
		// locally; every result, matching or not, then redraws the buttons.
		if(requestCode == TaskUtil.REQUEST_CODE_EVALUATED 
        		&& resultCode == TaskUtil.RESULT_CODE_SUCCESS) {
			if(isPublisher) {
				taskDetailResponse.getTask().setMy_status(TaskUtil.MY_STATUE_PUBLISH_EVALUATED);
			} else {
				taskDetailResponse.getTask().setMy_status(TaskUtil.MY_STATUE_ACCEPT_EVALUATED);
			}
        } else if(requestCode == TaskUtil.REQUST_CODE_APPLY_CONFIRM
        		&& resultCode == TaskUtil.RESULT_CODE_SUCCESS) {
        	taskDetailResponse.getTask().setMy_status(TaskUtil.MY_STATUE_PUBLISH_APPLY_CONFIRM);
		}
		updateActionButtons();
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View view) {
		// The blank areas and header only hide the report option; taps on them do nothing else.
		switch (view.getId()) {
		case R.id.button_left:
			finish();
			break;
		case R.id.list_viewgroup:
		case R.id.task_detail_option:
		case R.id.task_detail_linearlayout:
			// 隐藏举报
			hideReportButton();
			break;
		case R.id.button_retry:
			// 重新加载
			setLoading(true);
			// Retry resubmits the same detail request as onCreate; its result passes through
			// handleTaskDetail again.
			future = executor.submit(new FetchDetailRunnable(this));
			break;
		case R.id.button_task_manage_option: // 根据任务发布者与状态
			onLeftButtonClick();
			break;
		case R.id.button_task_manage_detail: // 根据任务发布者与状态
			onRightButtonClick();
			break;
		case R.id.task_item_avatar: // 进入用户信息详情
			// 隐藏举报
			hideReportButton();
			
			// This reads the user from task, not from the response header user; before the detail
			// has loaded, or when it failed, task is null and the tap does nothing.
			if(task != null && task.getUser().getId() != null) {
				Intent intent = new Intent(this, UserProfileActivity.class);
				intent.putExtra("user_id", task.getUser().getId());
				this.startActivity(intent);
			} 
			break;
		case R.id.button_input_send: // 发表评论
			// 未登录时自动跳转到登录；否则HTTP请求评论接口
			if(currentUser == null) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			} else {
				sendComment();
			}
			break;
		// The report screen gets the task type constant and taskId, and the report option is
		// hidden once it has been used.
		case R.id.task_report_button: // 举报
			Intent intent = new Intent(this, ReportActivity.class);
			intent.putExtra("type", ReportUtil.TYPE_TASK);
			intent.putExtra("obj_id", this.taskId);
			startActivity(intent);
			// 隐藏举报
			reportText.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	// 接收登录成功广播
	private BroadcastReceiver loginReceiver = new LoginSuccessReceiver(this);

	@Override
	protected void onDestroy() {
		// The receiver registered in initViews is unregistered before the base class is destroyed.
		if(loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the emoji panel is open any key, including back, only closes the panel and
		// consumes the event, so a second press is needed to go back.
		if (this.facePanel.getVisibility() == View.VISIBLE) {
			facePanel.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Created during field initialization, before onCreate, so initFacePanel can already pass it
	 * to each FaceFragment.
	 */
	private Handler faceHandler = new EmojiInsertHandler(this);
	/**
	 * The cancel and apply runnables get this handler together with their request codes; it too
	 * exists before onCreate runs.
	 */
	Handler handler = new TaskDetailHandler(this);
	
	@Override
	public void onResume() {
		super.onResume();
		// isPublisher stays false until fillTaskInfo runs, so the publisher page name is used only
		// once the task has been drawn.
		if(isPublisher){
			MobclickAgent.onPageStart("7-2-2");
			MobclickAgent.onResume(this);
		}else{
			MobclickAgent.onPageStart("");
			MobclickAgent.onResume(this);
		}
    }
	
}
