/*
 * Chat screen with one other IM account. onCreate binds the views, builds the emoji, doui and
 * function panels and reads the partner from the intent. loadData then reads the current user and
 * XMPP settings from the database, opens an XMPP chat when a logged-in connection exists and fills
 * records with the first page of stored messages. Sending, image upload and the user-info lookup
 * run as tasks on the executor, and loadMoreRecords pulls in older pages. Package-visible fields
 * such as records, chat, otherAccount and the panels are shared with the listener, handler and
 * task objects built here with this activity.
 */
package com.renrotro.mengyue.message;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renrotro.mengyue.BaseFragmentActivity;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.http.ResponseUserInfoBean;
import com.renrotro.mengyue.im.HostBean;
import com.renrotro.mengyue.im.HostUtil;
import com.renrotro.mengyue.im.IMUtil;
import com.renrotro.mengyue.im.XmppUtil;
import com.renrotro.mengyue.listener.HideKeyboardListener;
import com.renrotro.mengyue.message.model.FaceBean;
import com.renrotro.mengyue.message.model.MessageBean;
import com.renrotro.mengyue.message.util.FaceUtil;
import com.renrotro.mengyue.message.util.MessageUtil;
import com.renrotro.mengyue.user.XmppEnvironmentBean;
import com.renrotro.mengyue.utils.DBConstant;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.DeviceUtil;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.StringUtil;
import com.renrotro.mengyue.widget.MessageRecordListView;
import com.renrotro.mengyue.widget.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.XMPPConnection;

public class MessageActivity extends BaseFragmentActivity{

	private final int typeText = 1;
	private final int typeImage = 2;
	private final int typeLocation = 3;
	
	private ImageButton backButton;
	private TextView titleView;
	
	MessageRecordListView recordList;
	MessageAdapter recordAdapter;
	/**
	 * Replaced with a new list on each loadData call, and cleared and refilled in place by
	 * loadMoreRecords.
	 */
	List<MessageBean> records;

	private XMPPConnection connection;
	private ChatManager chatManager;
	/**
	 * Stays unset unless a connection with a logged-in user existed when loadData ran.
	 */
	Chat chat;

	String uploadServer;
	String otherAccount;
	String nickname;
	String faceUrl;
	String userId;
	private String remark;
	
	ResponseUserInfoBean userInfo;
	
	private LinearLayout inputBar;
	/**
	 * Both this field and uploadServer are set to the same resource server in loadData.
	 */
	String resServer = "";
	EditText inputText;
	Button sendButton;
	private ImageButton functionButton;
	MyGridView functionGrid;
	List<MessageFunctionBean> functions;
	private MessageFunctionAdapter functionAdapter;
	private ImageButton emojiButton;
	LinearLayout functionPanel;

	
	private ViewPager emojiPager;
	RadioGroup emojiIndicator;
	private List<FaceFragment> emojiFragments;
	LinearLayout emojiPanel;
	
	private ViewPager douiPager;
	RadioGroup douiIndicator;
	private List<FaceFragment> douiFragments;
	
	RadioGroup tabGroup;
	
	LinearLayout bottomPanel;
	
	String pendingText;
	double latitude;
	double longtitude;
	
	boolean firstLoad = true;
	boolean systemMessage = false;
	
    /**
     * Number of stored record pages currently shown, starting at 1. loadMoreRecords raises it only
     * when another page exists.
     */
    int pageIndex = 1;
    
    boolean busy = false;
    
	/**
	 * Binds the views, reads the intent extras, loads the data and
	 * registers the broadcast receiver.
	 */
	private void init() {
		backButton = (ImageButton) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title);
		
		recordList = (MessageRecordListView) findViewById(R.id.list);
		// initFaces must run before loadData, because loadData may hide inputBar, which initFaces
		// binds.
		initFaces();
		
		otherAccount = getIntent().getStringExtra("im_account_other");
		nickname = getIntent().getStringExtra("nick");
		faceUrl = getIntent().getStringExtra("face");
		systemMessage = getIntent().getBooleanExtra("sys", false);
		// Both user_id and remark default to null when they are absent from the extras.
		userId = this.getIntent().getExtras().getString("user_id",null);
		remark = this.getIntent().getExtras().getString("remark",null);
		// Only a null remark falls back to the nickname as the title. An empty remark is still
		// shown.
		if(remark != null){
			titleView.setText(remark);
		}else{
			titleView.setText(nickname);
		}
		
		// Must come after the extras are read, since loadData uses otherAccount and systemMessage.
		this.loadData();
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.renrotro.mengyue.im.message.record.refresh");
		filter.addAction("com.renrotro.mengyue.im.messsage.image.send");
		filter.addAction("com.renrotro.mengyue.login.success");
		filter.addAction("com.renrotro.mengyue.im.message.send.location");
		// The receiver is unregistered in onDestroy.
		registerReceiver(refreshReceiver, filter);
	}

	/**
	 * Prepares the conversation from local data. Each call resets the page to 1, replaces the
	 * executor with a new six-thread pool, recreates dbUtil, reads the current user and XMPP
	 * settings, and rebuilds records and the adapter from page 1.
	 */
	final void loadData(){
		pageIndex = 1;
		executor = Executors.newFixedThreadPool(6);
		dbUtil = new DBUtil(this);
		currentUser = dbUtil.getCurrentUser();
		
		resServer = dbUtil.getCurrentXmpp().getRes_svr();
		uploadServer = dbUtil.getCurrentXmpp().getRes_svr();
		
		XmppEnvironmentBean xmppEnv = dbUtil.getCurrentXmpp();
		HostBean currentHost = HostUtil.getHost(xmppEnv.getIm_svr());
	
		// A system conversation whose partner account contains the push service name gets no input
		// bar, so it cannot be answered.
		if(systemMessage){
			if(otherAccount.contains(xmppEnv.getPush_service())){
				inputBar.setVisibility(View.GONE);
				//不允许回复
			}
		}
		
		// A connection is opened only when none exists yet, and only while the network is
		// reachable.
		if((connection == null) && (HttpHelper.isNeworkWorking(this))){
			connection = XmppUtil.getConnection(currentHost.getHost(), currentHost.getPort());
		}
		// A chat is created only on a connection with a logged-in user. Otherwise chat is left
		// unset.
		if((connection != null) && (connection.getUser() != null)){
			Log.d("im login",connection.getUser());
			chatManager = connection.getChatManager();
			chat = chatManager.createChat(otherAccount, new IncomingMessageListener(this));
		}
		
		recordList.setOnRefreshListener(new RecordRefreshListener(this));
		// Touching the list hides the keyboard, but the list still scrolls.
		recordList.setOnTouchListener(new HideKeyboardListener(this, findViewById(R.id.message_activity)));
		
		records = new ArrayList<MessageBean>();
		
		records.addAll(dbUtil.getIMMessageRecords(otherAccount, currentUser.getId(), pageIndex));
		
		recordAdapter = new MessageAdapter(this);
		recordList.setAdapter(recordAdapter);
		
		// Fewer records than a full page means nothing older is stored, so the pull-to-load header
		// is hidden.
		if(recordAdapter.getCount() < DBConstant.MAX_MESSAGE_RECORD){
			recordList.setHeadRootViewVisible(false);
		}
		
		scrollToBottom();
		
		// A conversation whose partner account contains the user's own IM account is closed once
		// setup is done.
		if(otherAccount.contains(currentUser.getIm_account())){
			finish();
		}
	}

	/**
	 * Binds the input bar and builds the picker pages. The emoji list is cut into 3 pages of 20,
	 * each with a delete key added, and shown in 7 columns. The doui list is cut into 2 pages of
	 * 8, shown in 4 columns. Each pager gets one indicator radio button per page.
	 */
	private void initFaces() {
		inputBar = (LinearLayout) findViewById(R.id.input_bar);
		inputText = (EditText) findViewById(R.id.et_sendmessage);
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);
		functionButton = (ImageButton) findViewById(R.id.function_button);
		functionButton.setOnClickListener(this);
		emojiButton = (ImageButton) findViewById(R.id.emoji_button);
		functionPanel = (LinearLayout) findViewById(R.id.function_panel);
		emojiPager = (ViewPager) findViewById(R.id.emoji_pager);
		emojiIndicator = (RadioGroup) findViewById(R.id.emoji_indicator);
		
		emojiPanel = (LinearLayout)findViewById(R.id.emoji_panel);
		
		douiPager = (ViewPager) findViewById(R.id.doui_pager);
		douiIndicator = (RadioGroup) findViewById(R.id.doui_indicator);
		tabGroup = (RadioGroup)findViewById(R.id.panel_group);
		bottomPanel = (LinearLayout)findViewById(R.id.bottom_panel);
		emojiFragments = new ArrayList<FaceFragment>();
		//初始化emoji表情
		List<FaceBean> emojis = FaceUtil.getEmojiList(this);
		for(int i = 0;i < 3;i++){
			// Page i covers items i*20 to i*20+19, for example 40 to 59 when i is 2. subList
			// throws if the list has fewer than 60 items.
			List<FaceBean> temp = emojis.subList(i * 20, (i + 1) * 20);
			
			List<FaceBean> tempPage = new ArrayList<FaceBean>();
			
			tempPage.addAll(temp);
			
			FaceBean delBean = new FaceBean();
			// Added as the 21st cell, which fills 3 rows of 7 columns.
			delBean.setKey("[DELETE_ICON]");
			delBean.setImageName("face_delete");
			tempPage.add(delBean);
			
			if((temp != null) && (temp.size() > 1)){
				// faceHandler is already set here because field initializers run before onCreate.
				FaceFragment fragment = new FaceFragment(tempPage,7,faceHandler);
				emojiFragments.add(fragment);
			}
			// One indicator button is added per page, and the button for page 0 is checked below.
			emojiIndicator.addView(FaceUtil.createRadioButton(this));
		}
		
		FacePageAdapter pageAdapter = new FacePageAdapter(getSupportFragmentManager(), emojiFragments);
		emojiPager.setAdapter(pageAdapter);
		emojiPager.setOnPageChangeListener(new EmojiPageChangeListener(this));
		RadioButton firstRadio = (RadioButton) emojiIndicator.getChildAt(0);
		firstRadio.setChecked(true);
		
		douiFragments = new ArrayList<FaceFragment>();
		List<FaceBean> douies = FaceUtil.getDouiList(this);
		for(int i = 0;i < 2;i++){
			// Page i covers items i*8 to i*8+7, so the list needs at least 16 items.
			List<FaceBean> temp = douies.subList(i * 8, (i + 1) * 8);
			
			List<FaceBean> tempPage = new ArrayList<FaceBean>();
			
			tempPage.addAll(temp);
			
			if((temp != null) && (temp.size() > 1)){
				// Doui taps go to douiHandler instead of faceHandler.
				FaceFragment fragment = new FaceFragment(tempPage,4,douiHandler);
				douiFragments.add(fragment);
			}
			douiIndicator.addView(FaceUtil.createRadioButton(this));
		}
		FacePageAdapter douiPageAdapter = new FacePageAdapter(getSupportFragmentManager(), douiFragments);
		douiPager.setAdapter(douiPageAdapter);
		douiPager.setOnPageChangeListener(new DouiPageChangeListener(this));
		RadioButton douiFirstRadio = (RadioButton) douiIndicator.getChildAt(0);
		douiFirstRadio.setChecked(true);
		
		inputText.setOnTouchListener(new InputTouchListener(this));
		emojiButton.setOnClickListener(new InputPanelClickListener(this));
		
		tabGroup.setOnCheckedChangeListener(new RadioModeChangeListener(this));
		
		inputText.addTextChangedListener(new InputTextWatcher(this));
		
		//初始化更多功能
		functionGrid = (MyGridView) findViewById(R.id.function_grid);
		// The order of this list fixes the grid positions: 0 is photo, 1 is emoji, 2 is location.
		functions = new ArrayList<MessageFunctionBean>();
		MessageFunctionBean photoBean = new MessageFunctionBean();
		photoBean.setDrawableId(R.drawable.text_photo);
		photoBean.setName(getString(R.string.photo_item));
		functions.add(photoBean);
		
		MessageFunctionBean modeBean = new MessageFunctionBean();
		modeBean.setDrawableId(R.drawable.text_emotion);
		modeBean.setName(getString(R.string.emoji_item));
		functions.add(modeBean);
		
		MessageFunctionBean locationBean = new MessageFunctionBean();
		locationBean.setDrawableId(R.drawable.usually_location_icon);
		locationBean.setName(getString(R.string.location_title));
		functions.add(locationBean);
		//初始化更多功能结束
		functionAdapter = new MessageFunctionAdapter(this);
		functionGrid.setAdapter(functionAdapter);
		functionGrid.setOnItemClickListener(new FunctionItemClickListener(this));
	}
	
    /**
     * Empty input sends nothing. Any other text, whitespace included, is sent on the executor, and
     * future keeps only the latest task.
     */
    private void sendText(){
    	String text = this.inputText.getText().toString();
    	if(text.length() > 0){
    		future = (Future<Object>) executor.submit(new SendMessageTask(this, text, MessageUtil.TYPE_TEXT));
    	}
    }

	/**
	 * Created with the activity object, before init registers it.
	 */
	private BroadcastReceiver refreshReceiver = new MessageBroadcastReceiver(this);
	
	final void refreshRecords(){
		recordAdapter.notifyDataSetChanged();
		scrollToBottom();
	}
	
	/**
	 * Posting to the list's queue runs the scroll after pending layout, so it reaches rows the
	 * adapter has just added.
	 */
	private void scrollToBottom(){
		recordList.post(new ScrollToBottomTask(this));
	}
    
    Handler messageHandler = new MessageActivityHandler(this);
	
	private Handler faceHandler = new FaceInsertHandler(this);
	
	private Handler douiHandler = new SendMessageHandler(this);

	final void saveMessageDialog(){
		// Saves the partner's current account, nickname, face, id and remark as the dialog entry.
		dbUtil.updateMessageDialog(otherAccount, nickname,faceUrl,userId,remark);
	}
	
	/**
	 * Applies a fetched profile only when its head ret is "0". Unlike init, an empty remark here
	 * also falls back to the nickname. The dialog entry is then saved again with the new values.
	 */
	final void onUserInfoLoaded(){
		if(userInfo.getHead().getRet().equals("0")){
			otherAccount = IMUtil.getReceiveIMaccount(userInfo.getUser().getIm_account());
			userId = userInfo.getUser().getId();
			nickname = userInfo.getUser().getNick();
			remark = userInfo.getUser().getRemark();
			faceUrl = userInfo.getUser().getFace();
			if(!StringUtil.isEmpty(remark)){
				titleView.setText(remark);
			}else{
				titleView.setText(nickname);
			}
			this.saveMessageDialog();
		}
	}

	/**
	 * Rebuilds records from page 1 up to one page beyond the current one, putting each later page
	 * in front of the earlier ones. An empty or null page undoes the increment and stops the loop.
	 * When pageIndex ends where it started, the load header is hidden.
	 */
	final void loadMoreRecords(){
		int tempPage = pageIndex;
		int oldCount = recordAdapter.getCount();
		pageIndex++;
		records.clear();
		// For example, pageIndex 2 becomes 3, and pages 1, 2 and 3 are prepended in turn, so page
		// 3 ends up first.
		for(int i = 1; i <= pageIndex; i++){
			List<MessageBean> temp = dbUtil.getIMMessageRecords(otherAccount, currentUser.getId(), i);
			if((temp != null) && (temp.size() != 0)){
				records.addAll(0, temp);
			}else{
				pageIndex--;
				break;
			}
		}
		recordAdapter.notifyDataSetChanged();
		
		recordList.onRefreshComplete();
		// For example, 20 rows before and 35 after gives selection 16: the number of new rows plus
		// one.
		recordList.setSelection(recordAdapter.getCount() - oldCount + 1);
		if(tempPage == pageIndex){
			recordList.setHeadRootViewVisible(false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("requestCode", requestCode + "");
		// Request 6 means a camera shot, read from temp.jpg on external storage; a cancelled shot
		// uploads nothing.
		if((requestCode == 6) && (resultCode == RESULT_OK)){
			File image = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
			// The upload runs on the executor, and future keeps only the latest task.
			future = (Future<Object>) executor.submit(new ImageUploadTask(this, image.getAbsolutePath()));
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.btn_send:
			sendText();
			break;
		case R.id.function_button:
			// Opening the function grid closes the other bottom panels. A second tap only hides
			// the grid.
			if(functionGrid.getVisibility() == View.VISIBLE){
				functionGrid.setVisibility(View.GONE);
			}else{
				functionGrid.setVisibility(View.VISIBLE);
				functionPanel.setVisibility(View.GONE);
				bottomPanel.setVisibility(View.GONE);
				emojiPanel.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_message);
		// init must come first, because loadData inside it creates the executor used below.
		this.init();
		// System conversations skip the profile fetch, so their title stays as set from the
		// intent.
		if(!systemMessage){
			future = (Future<Object>) executor.submit(new UserInfoFetchTask(this));
		}
	}

	@Override
	protected void onDestroy() {
		if(refreshReceiver != null){
			unregisterReceiver(refreshReceiver);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key, not only back, first closes an open bottom panel, then the function grid, and
		// is consumed. The default handling runs only when both are already closed.
		if(bottomPanel.getVisibility() == View.VISIBLE){
			functionPanel.setVisibility(View.GONE);
			emojiPanel.setVisibility(View.GONE);
			bottomPanel.setVisibility(View.GONE);
		}else if(functionGrid.getVisibility() == View.VISIBLE){
			functionGrid.setVisibility(View.GONE);
		}else{
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no child view consumed hide the keyboard for the root view.
		DeviceUtil.hideKeyboard(this, findViewById(R.id.parents));
		return super.onTouchEvent(event);
	}
	
}
