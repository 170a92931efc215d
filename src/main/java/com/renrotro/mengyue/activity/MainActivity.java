/*
 * Hosts the four main tabs as fragments that are added once and then switched by showing and
 * hiding them, plus an arc menu of three publish actions. On creation it registers one receiver
 * for seven app actions. If a current user exists and auto-login is on, it starts the IM service,
 * starts push if that is enabled, and sets the unread badge. It then queues a version check and a
 * theme check on a single-thread executor. onDestroy ends the session according to the auto-login
 * and push settings, closes the database and promotes a pending theme change. Back closes an open
 * arc menu first; otherwise it takes a second press to finish.
 */
package com.renrotro.mengyue.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.capricorn.ArcMenu;
import com.renrotro.mengyue.MyApplication;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.community.CommunityChildFragment;
import com.renrotro.mengyue.community.CommunityChildFragment.ImboardChangeListener;
import com.renrotro.mengyue.community.CommunityFragment;
import com.renrotro.mengyue.community.CommunityFragment.NotifyDataSetChangeListener;
import com.renrotro.mengyue.community.model.CommunityDiaryBean;
import com.renrotro.mengyue.community.util.CommunityUtil;
import com.renrotro.mengyue.diary.DiaryPublishActivity;
import com.renrotro.mengyue.diary.NoteConstant;
import com.renrotro.mengyue.help.HelpFragment;
import com.renrotro.mengyue.http.ResponseThemeUpdateBean;
import com.renrotro.mengyue.http.ResponseVersionBean;
import com.renrotro.mengyue.im.IMService;
import com.renrotro.mengyue.im.IMUtil;
import com.renrotro.mengyue.im.XmppUtil;
import com.renrotro.mengyue.lbs.BaiduMapUtil;
import com.renrotro.mengyue.message.MessageFragment;
import com.renrotro.mengyue.message.model.VersionBean;
import com.renrotro.mengyue.mine.MineFragment;
import com.renrotro.mengyue.photo.util.Bimp;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.DBHelper;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.JPushUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;
import com.renrotro.mengyue.utils.ThemeUpdateUtil;
import com.renrotro.mengyue.utils.VersionUtil;
import com.renrotro.mengyue.utils.VersionUtil.GetVersionInfo;
import com.renrotro.mengyue.widget.KeyboardListenLinearLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@SuppressLint("NewApi")
public class MainActivity extends FragmentActivity implements View.OnClickListener, ImboardChangeListener, NotifyDataSetChangeListener, GetVersionInfo{

	private LinearLayout helpTab;
	private LinearLayout communityTab;
	private RelativeLayout messageTab;
	private LinearLayout mineTab;

	ArcMenu arcMenu;
	RelativeLayout menuCloseLayer;
	TextView unreadText;
	RelativeLayout mainLayout;
	private KeyboardListenLinearLayout keyboardLayout;

	/**
	 * Fixed order: help, community, message, mine. Every tab switch and both callbacks index into
	 * this list, so community must stay at index 1.
	 */
	private List<Fragment> fragments;

	CurrentLoginUser currentUser;
	DBUtil dbUtil;
	
	ResponseVersionBean versionBean;

	/**
	 * Holds only the most recent task. The theme check's future overwrites the version check's.
	 */
	private Future<?> pendingTask;
	VersionUtil versionUtil;
	ResponseThemeUpdateBean themeUpdateBean;
	/**
	 * A single thread, so the version check and the theme check run one after another in the order
	 * they were submitted.
	 */
	private ExecutorService singleExecutor = Executors.newSingleThreadExecutor();

	Handler handler = new MainHandler(this);

	@SuppressLint("NewApi")
	private void initViews(){

		helpTab = (LinearLayout)this.findViewById(R.id.tab_help);
		communityTab = (LinearLayout)this.findViewById(R.id.tab_community);
		messageTab = (RelativeLayout)this.findViewById(R.id.tab_message);
		mineTab = (LinearLayout)this.findViewById(R.id.tab_mine);

		helpTab.setOnClickListener(this);
		communityTab.setOnClickListener(this);
		messageTab.setOnClickListener(this);
		mineTab.setOnClickListener(this);

		ThemeUpdateUtil themeUpdateUtil = new ThemeUpdateUtil(this);
		LinearLayout tableBar = (LinearLayout)findViewById(R.id.tabbar);
		// Only in the CHANGE_NEWTHEME state is the tab bar background loaded from an image file in
		// app storage. decodeFile returns null when the file cannot be read.
		if (themeUpdateUtil.isChangeTheme() == ThemeUpdateUtil.CHANGE_NEWTHEME) {
			Bitmap b = BitmapFactory.decodeFile("/data/data/com.renrotro.mengyue/tablebar.png", null);
			Drawable textureDrabble = new BitmapDrawable(b);
			tableBar.setBackgroundDrawable(textureDrabble);
		}
		
		unreadText = (TextView)findViewById(R.id.unread_notifications_tv);

		HelpFragment helpFragment = new HelpFragment();
		CommunityFragment communityFragment = new CommunityFragment();
		MessageFragment messageFragment = new MessageFragment();
		MineFragment mineFragment = new MineFragment();

		fragments = new ArrayList<Fragment>();

		fragments.add(helpFragment);
		fragments.add(communityFragment);
		fragments.add(messageFragment);
		fragments.add(mineFragment);

		FragmentManager fragmentManager = getSupportFragmentManager();

		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		// All four fragments go into one container in a single transaction, and only help is left
		// visible. Later switches show and hide instead of replacing, so each fragment keeps its
		// state.
		for (int i = 0; i < fragments.size(); i++) {
			fragmentTransaction.add(R.id.fragment_container, fragments.get(i));
		}

		fragmentTransaction
				.show(fragments.get(0))
				.hide(fragments.get(1))
				.hide(fragments.get(2))
				.hide(fragments.get(3)).commit();

		mainLayout = (RelativeLayout)this.findViewById(R.id.mainlayout);

		//init arcmenu
		initArcMenu(arcMenu = (ArcMenu) this.findViewById(R.id.arc_menu));
		menuCloseLayer = (RelativeLayout)this.findViewById(R.id.menu_layer);
		menuCloseLayer.setOnClickListener(this);

		keyboardLayout = (KeyboardListenLinearLayout)this.findViewById(R.id.keyboard_layout);
		//键盘状态监听
		keyboardLayout.setOnKeyboardStateChangedListener(new KeyboardStateListener(this));

		// These actions are handled by MainBroadcastReceiver; the receiver is unregistered in
		// onDestroy.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.renrotro.mengyue.main.add.task.open");
		intentFilter.addAction("com.renrotro.mengyue.main.add.task.close");
		intentFilter.addAction("com.renrotro.mengyue.login.success");
		intentFilter.addAction("com.renrotro.mengyue.logout.success");
		intentFilter.addAction("com.renrotro.mengyue.im.message.dialog.refresh");
		intentFilter.addAction("com.renrotro.mengyue.main.help");
		intentFilter.addAction("com.renrotro.mengyue.im.login.fail");

		this.registerReceiver(receiver, intentFilter);
		
		dbUtil = new DBUtil(this);
		// Null when nobody is logged in. In that case the message tab opens LoginActivity instead.
		currentUser = dbUtil.getCurrentUser();
		//auto start im
		if (null != currentUser && SharedPreferencesUtil.getAutoLoginStatus(this)) {
			Intent intent = new Intent(this, IMService.class);
			intent.putExtra("im_user", currentUser);
			intent.putExtra("im_xmpp", dbUtil.getCurrentXmpp());
			this.startService(intent);

			//push 
			boolean pushStatus = SharedPreferencesUtil.getPushStatus(this);
			if (pushStatus) {
				//start jpush service
				JPushUtil.start(this, currentUser);
			}
			//check unread message
			int num = dbUtil.getUnreadMessageNum(currentUser.getId());
			// Any non-zero unread count shows the badge. INVISIBLE keeps the badge's space in the
			// layout.
			if (num != 0) {
				unreadText.setVisibility(View.VISIBLE);
			}else {
				unreadText.setVisibility(View.INVISIBLE);
			}
		}
		
		//init baiduMap
		BaiduMapUtil baiduMapUtil = new BaiduMapUtil(this.getApplicationContext());
		baiduMapUtil.initLocation();
	}

	/**
	 * The three items share one layout but each is inflated separately. The order of the addItem
	 * calls sets their order in the menu, and each item gets its own listener given this activity.
	 */
	private void initArcMenu(ArcMenu arcMenu){

		View takeoutView = LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.menu_item, null);
		TextView takeoutText = (TextView) takeoutView
				.findViewById(R.id.menu_item_bg_tv);
		ImageView takeoutImage = (ImageView) takeoutView
				.findViewById(R.id.menu_item_iv);
		takeoutText.setText(getString(R.string.title_takeout));
		takeoutImage.setImageResource(R.drawable.btn_takeout_normal);

		View lineupView = LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.menu_item, null);
		TextView lineupText = (TextView) lineupView
				.findViewById(R.id.menu_item_bg_tv);
		ImageView lineupImage = (ImageView) lineupView
				.findViewById(R.id.menu_item_iv);
		lineupText.setText(getString(R.string.title_lineup));
		lineupImage.setImageResource(R.drawable.btn_lineup_normal);

		View eatFellowView = LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.menu_item, null);
		TextView eatFellowText = (TextView) eatFellowView
				.findViewById(R.id.menu_item_bg_tv);
		ImageView eatFellowImage = (ImageView) eatFellowView
				.findViewById(R.id.menu_item_iv);
		eatFellowText.setText(getString(R.string.title_eat_fellow));
		eatFellowImage.setImageResource(R.drawable.btn_eat_fellow_normal);

		arcMenu.addItem(takeoutView, new PublishTakeoutClickListener(this));
		arcMenu.addItem(lineupView, new PublishLineupClickListener(this));
		arcMenu.addItem(eatFellowView, new PublishEatFellowClickListener(this));

	}


	private BroadcastReceiver receiver = new MainBroadcastReceiver(this);

	private void checkVersionUpdate(){
		pendingTask = singleExecutor.submit(new VersionCheckTask(this));
	}

	private void checkThemeUpdate(){
		pendingTask = singleExecutor.submit(new ThemeUpdateTask(this));
	}
	
	/**
	 * commitAllowingStateLoss, unlike the tab clicks, does not throw when called after the
	 * activity's state has been saved.
	 */
	final void showHelpTab(){

		helpTab.setBackgroundResource(R.drawable.tab_background);
		communityTab.setBackgroundResource(0);
		messageTab.setBackgroundResource(0);
		mineTab.setBackgroundResource(0);
		getSupportFragmentManager().beginTransaction()
				.show(fragments.get(0))
				.hide(fragments.get(1))
				.hide(fragments.get(2))
				.hide(fragments.get(3)).commitAllowingStateLoss();
	}
	
	/**
	 * Clears the stored user, closes XMPP, stops the IM service and stops push before broadcasting
	 * logout, so listeners see a finished logout.
	 */
	final void logout(){
		dbUtil.quitCurrentUser();
		XmppUtil.closeConnection();
		this.stopService(IMUtil.getRunningIMService(this));
		JPushUtil.stop(this);
		
	    sendBroadcast(new Intent("com.renrotro.mengyue.logout.success"));
	}

	/**
	 * Sets FIRST_LOGIC_NEWTHEME. onDestroy turns that into CHANGE_NEWTHEME, so the new tab bar
	 * appears only on the next launch.
	 */
	public void changeThemeBroadcast(){
		ThemeUpdateUtil themeUpdateUtil = new ThemeUpdateUtil(this);
		themeUpdateUtil.changeThemeFlag(ThemeUpdateUtil.FIRST_LOGIC_NEWTHEME);
	}

	@Override
	public VersionBean getVersion(){
		VersionBean version = new VersionBean();

		checkVersionUpdate();
		return version;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			// Request 0 with RESULT_OK adds the fixed image path and opens the diary editor only
			// while fewer than 9 paths are held: 8 paths become 9, but at 9 the photo is not
			// added. Other request codes go straight to super.
			if (Bimp.paths.size() < 9 && resultCode == RESULT_OK) {
				Bimp.paths.add(NoteConstant.IMG_PATH);
				Intent diaryIntent = new Intent(this,DiaryPublishActivity.class);
				startActivity(diaryIntent);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_help:
		    showHelpTab();
		    MobclickAgent.onEvent(this, "3-1");
			break;
		case R.id.tab_community:
			helpTab.setBackgroundResource(0);
			communityTab.setBackgroundResource(R.drawable.tab_background);
			messageTab.setBackgroundResource(0);
			mineTab.setBackgroundResource(0);
			getSupportFragmentManager().beginTransaction()
					.show(fragments.get(1))
					.hide(fragments.get(0))
					.hide(fragments.get(2))
					.hide(fragments.get(3)).commit();
			break;
		case R.id.tab_message:
			// The message tab needs a logged-in user.
			if (null == currentUser) {
				Intent loginIntent = new Intent(this,LoginActivity.class);
				startActivity(loginIntent);
			}else{
				helpTab.setBackgroundResource(0);
				communityTab.setBackgroundResource(0);
				messageTab.setBackgroundResource(R.drawable.tab_background);
				mineTab.setBackgroundResource(0);
				getSupportFragmentManager().beginTransaction()
						.show(fragments.get(2))
						.hide(fragments.get(0))
						.hide(fragments.get(1))
						.hide(fragments.get(3)).commit();
			}
			break;
		case R.id.tab_mine:
			helpTab.setBackgroundResource(0);
			communityTab.setBackgroundResource(0);
			messageTab.setBackgroundResource(0);
			mineTab.setBackgroundResource(R.drawable.tab_background);
			getSupportFragmentManager().beginTransaction()
					.show(fragments.get(3))
					.hide(fragments.get(0))
					.hide(fragments.get(1))
					.hide(fragments.get(2)).commit();
			break;
		case R.id.menu_layer:
			sendBroadcast(new Intent("com.renrotro.mengyue.main.add.task.close"));
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Add this Activity to MyApplication
		MyApplication.getInstance().addActivity(this);
		
		this.setContentView(R.layout.activity_main);

		this.initViews();

		//check version update
		versionUtil = new VersionUtil(this, this.getVersion());
		//check theme update
		checkThemeUpdate();

		MobclickAgent.setDebugMode(true);//设置为测试模式可以查看相关日志，正式发布产品时请设置为false；
		MobclickAgent.openActivityDurationTrack(false);//禁止默认的页面统计方式
		MobclickAgent.updateOnlineConfig(this);//初始化在线参数；
	}


	@Override
	protected void onDestroy() {
		if (receiver != null) {
			this.unregisterReceiver(receiver);
		}

		// Without auto-login, the stored user is cleared and XMPP is closed on exit. With it, both
		// persist for the next start.
		boolean autoLoginStatus = SharedPreferencesUtil.getAutoLoginStatus(this);
		//on exit clear login
		if (!autoLoginStatus) {
			DBUtil dbUtil = new DBUtil(this);
			dbUtil.quitCurrentUser();

			XmppUtil.closeConnection();

		}
		boolean pushStatus = SharedPreferencesUtil.getPushStatus(this);
		if(pushStatus == false ){
			//stop jpush service
			JPushInterface.stopPush(this);
		}
		// The IM service is stopped on every destroy, whatever the settings.
		this.stopService(IMUtil.getRunningIMService(this));
		
		//close database
		DBHelper.getInstance(this.getApplicationContext()).close();
		
		//check theme version
		ThemeUpdateUtil themeUpdateUtil = new ThemeUpdateUtil(this);
		// Promotes a theme chosen this session, so initViews applies it on the next creation.
		if (themeUpdateUtil.isChangeTheme() == ThemeUpdateUtil.FIRST_LOGIC_NEWTHEME) {
			themeUpdateUtil.changeThemeFlag(ThemeUpdateUtil.CHANGE_NEWTHEME);
		}
		super.onDestroy();
	}

	/**
	 * Static, so these flags are shared by every instance. backPressed records a first Back press;
	 * while tipShown is true, no reset timer is scheduled.
	 */
	static Boolean backPressed = false;
	static Boolean tipShown = false; 
	
	Timer exitTimer = new Timer();
	/**
	 * A new FlagResetTimerTask is created for each schedule call, because a TimerTask can be
	 * scheduled only once.
	 */
	TimerTask exitTask = new FlagResetTimerTask(this);
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Sent on every Back press, whether or not the menu is open.
			sendBroadcast(new Intent("com.renrotro.mengyue.commnunity.hide.report"));
			// With the arc menu open, Back only closes it. Otherwise the first press shows a tip
			// and, unless tipShown is set, arms a 3000 ms timer; a second press while backPressed
			// is still true finishes the activity.
			if (arcMenu.mArcLayout.isExpanded()) {
				//close addbuttonlayout
				sendBroadcast(new Intent("com.renrotro.mengyue.main.add.task.close"));
			}else {
				//hide faceboard
				sendBroadcast(new Intent("com.renrotro.mengyue.community.hide.faceboard"));

				if (!backPressed){
					backPressed = true;
					Toast.makeText(this, "再点击一次退出应用", Toast.LENGTH_SHORT).show();
					if (!tipShown) {
						exitTimer.schedule(exitTask = new FlagResetTimerTask(this), 3000);
					}
				} else {
					this.finish();
				}
				flag = false;
			}
		}else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	public void onPause() {  
		super.onPause();  
		MobclickAgent.onPause(this);
	}  

	public void onResume() {    
		super.onResume();  
		MobclickAgent.onResume(this);   
	}  

	@Override
	public void showImboar(boolean display,int position,CommunityDiaryBean bean,int viewCSN) {
		// The community fragment is index 1. When hiding, null and -1 are passed instead of the
		// caller's bean and view id.
		CommunityFragment communityFragment = (CommunityFragment) fragments.get(1);
		if (display) {
			communityFragment.showIMBoard(true,position,bean,viewCSN);
		}else {
			communityFragment.showIMBoard(false,position,null,-1);
		}
	}

	@Override
	public void update(int num, int id, String extra_key) {
		CommunityFragment communityFragment = (CommunityFragment) fragments.get(1);
		// The friends feed is the second child fragment, anything else the first
		int n = 0;
		// num also serves as the feed type: TYPE_FRIENDS selects child 1 and any other value
		// selects child 0. num itself is passed on unchanged.
		if (num == CommunityUtil.TYPE_FRIENDS) {
			n = 1;
		}
		((CommunityChildFragment)communityFragment.fragments.get(n)).commentsNotifyData(num,id,extra_key);
	}
}
