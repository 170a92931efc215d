/*
 * Shows the applicants of one task, named by the task_id and task_status intent extras, and lets
 * the current user confirm one as partner. initViews reads the current user, builds the adapter
 * and starts TaskMemberLoadRunnable on the executor. Its result comes back through
 * TaskMemberMgrHandler to onMembersLoaded, which fills users and the adapter's checkedStates in
 * the same order. A confirmation runs TaskMemberConfirmRunnable and returns to onConfirmResult.
 * That method reads selectedPosition, marks that row, broadcasts a list refresh and makes finish
 * report RESULT_CODE_SUCCESS.
 */
package com.renrotro.mengyue.task;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renrotro.mengyue.BaseActivity;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.http.ResponseTaskApplyListBean;
import com.renrotro.mengyue.task.model.TaskApplyUserBean;
import com.renrotro.mengyue.task.utils.TaskUtil;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.ToastUtil;
import com.renrotro.mengyue.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TaskMemberMgrActivity extends BaseActivity {
	private ImageButton backButton;
	private TextView titleView;
	private ListView memberListView;
	String taskId;
	/**
	 * Stays 0 when the task_status extra is absent.
	 */
	int taskStatus;
	List<TaskApplyUserBean> users;
	private TaskMemberAdapter adapter;
	
	private LinearLayout loadingLayout;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;
	LoadingDialog loadingDialog;
	ResponseHeadBean headResponse;
	ResponseTaskApplyListBean applyListResponse;
	String resServer;
	int selectedPosition;
	/**
	 * Set only for expired or cancelled tasks, and never reset in this class.
	 */
	boolean isFinishedStatus;
	
	private final int initialCode = 1;
	/**
	 * Turns true after a successful confirm, which makes returnResult report RESULT_CODE_SUCCESS.
	 */
	private boolean resultChanged = false;
	
	/**
	 * Built during activity construction on the main thread, so handleMessage runs there and may
	 * touch views.
	 */
	Handler messageHandler = new TaskMemberMgrHandler(this);
	
	private void initViews(){
		backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(getString(R.string.task_member_mgr));
		memberListView = (ListView) findViewById(R.id.lv_task_member);
		
		dbUtil = new DBUtil(this);
		// currentUser supplies the id and token that both request runnables send.
		currentUser = dbUtil.getCurrentUser();
		
		taskId = getIntent().getStringExtra("task_id");
		taskStatus = getIntent().getIntExtra("task_status", 0);
		if(taskStatus == TaskUtil.STATUE_EXPIRED || taskStatus == TaskUtil.STATUE_CANCEL){
			isFinishedStatus = true;
		}
		
		// Starts empty so the adapter has a list to read before the load finishes.
		users = new ArrayList<TaskApplyUserBean>();
		adapter = new TaskMemberAdapter(this);
		memberListView.setAdapter(adapter);

		loadingLayout = (LinearLayout) findViewById(R.id.layout_center_loading);
		loadingImage = (ImageView) findViewById(R.id.loading);
		loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
		loadingDialog = new LoadingDialog(this);
		// Closing the dialog cancels the running future and interrupts its request.
		loadingDialog.setOnDismissListener(new TaskMemberMgrDismissListener(this));
		setLoading(true);
		
		// Stored in the inherited future so that closing the dialog or destroying the activity can
		// cancel the load.
		future = executor.submit(new TaskMemberLoadRunnable(this));
	}

	private void setLoading(boolean isLoading){
		if(isLoading){
			loadingLayout.setVisibility(View.VISIBLE);
			loadingAnimation.start();
		}else{
			loadingLayout.setVisibility(View.GONE);
			loadingAnimation.stop();
		}
	}
	
	final void onMembersLoaded(){
		// A ret of 0 means success; any other ret shows the server's reason, and the loading view
		// is cleared either way.
		if(applyListResponse.getHead().getRet().equals("0")){
			// Swaps in the server's list, which may be null. checkedStates gets one flag appended
			// per user, so it must be empty beforehand for its indices to line up with users.
			users = applyListResponse.getUsers();
			if(users!=null&&users.size()!=0){
				// mark the applicant that is already the confirmed partner
				String partnerId = applyListResponse.getPartner_id(); 
				int userCount = users.size();
				// With three users and partner_id matching users[1], the flags become false, true,
				// false; a null partner gives all false.
				if(partnerId!=null){
					for(int i=0;i<userCount;i++){
						if(partnerId.equals(users.get(i).getUser().getId())){
							adapter.checkedStates.add(true);
						}else{
							adapter.checkedStates.add(false);
						}
					}
				}else{
					for(int i=0;i<userCount;i++){
						adapter.checkedStates.add(false);
					}
				}
				adapter.notifyDataSetChanged();
			}
			setLoading(false);
		}else{
			ToastUtil.showToast(this, applyListResponse.getHead().getReason());
			setLoading(false);
		}
	}
	
	final void onConfirmResult(){
		// The dialog is closed before the result is checked, whatever the outcome.
		loadingDialog.dismiss();
		if(headResponse.getRet().equals("0")){
			MobclickAgent.onEvent(TaskMemberMgrActivity.this, "7-2-7_event_confirm");
			TaskMemberMgrActivity.this.sendBroadcast(new Intent("com.renrotro.mengyue.task.list.refresh"));
			resultChanged = true;
			// Records the new partner locally from selectedPosition, which must be the confirmed
			// row, so applyListResponse matches the server without a reload.
			applyListResponse.setPartner_id(applyListResponse.getUsers().get(selectedPosition).getUser().getId());
			// Only the confirmed row's flag is set; flags on other rows stay as they were.
			adapter.checkedStates.set(selectedPosition, true);
			adapter.notifyDataSetChanged();
			ToastUtil.showToast(this, getString(R.string.toast_task_member_success));
		}else{
			ToastUtil.showToast(this, headResponse.getReason());
		}
	}
	
	private void returnResult(){
		// Without a confirmed change no result code is set, so the caller gets the platform's
		// default result.
		if(resultChanged){			
			setResult(TaskUtil.RESULT_CODE_SUCCESS);
		}
	}
	
	@Override
	public void finish() {
		// Every path that finishes the activity, including the default back handling, goes through
		// here, so the result is set before the activity closes.
		returnResult();
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			returnResult();
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_member_mgr);
		initViews();
	}	
	
	@Override
	protected void onDestroy() {
		// shutdownNow interrupts the executor's running tasks, and the saved future is cancelled
		// as well.
		if(executor!=null){
			executor.shutdownNow();
		}
		if(future!=null){
			future.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page timing for this screen: pause ends the page that resume started.
		MobclickAgent.onPageEnd("7-2-7");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("7-2-7");
		MobclickAgent.onResume(this);
	}
}
