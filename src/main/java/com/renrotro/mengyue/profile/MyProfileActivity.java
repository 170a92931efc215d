/*
 * Shows the current user's profile and lets them change nick, sex, age, avatar and background.
 * loadProfile submits a background task whose result lands in userInfoResponse, and refreshProfile
 * then fills the views, loads both images and writes the values to the local database. Text fields
 * are edited in separate activities started for a result, and onActivityResult applies the
 * returned content to the views and the database. Photo changes go through two
 * ProfilePhotoSelector popups and then an upload task, and a receiver for the face and background
 * actions is registered in initViews and unregistered in onDestroy.
 */
package com.renrotro.mengyue.profile;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrotro.mengyue.BaseActivity;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.diary.NoteConstant;
import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.http.ResponseUserInfoBean;
import com.renrotro.mengyue.user.UserBean;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.ImageUtil;
import com.renrotro.mengyue.utils.StringUtil;
import com.renrotro.mengyue.utils.ToastUtil;
import com.renrotro.mengyue.widget.CircleImageView;
import com.renrotro.mengyue.widget.LoadingDialog;
import com.renrotro.mengyue.widget.ProfilePhotoSelector;
import com.umeng.analytics.MobclickAgent;

public class MyProfileActivity extends BaseActivity {

	ImageView bgImage;
	CircleImageView avatarImage;
	private TextView headerNickView;
	private TextView nickValueView;
	private TextView scoreView;
	private TextView sexView;
	private TextView ageView;
	private TextView phoneView;
	private ImageView backButton;
	private TextView titleView;
	private RelativeLayout nickRow;
	private RelativeLayout sexRow;
	private RelativeLayout ageRow;
	LoadingDialog loadingDialog;
	/**
	 * Value of getRes_svr from the current XMPP record, read once in initViews.
	 */
	String xmppResource;
	String pendingValue;
	ResponseUserInfoBean userInfoResponse;
	private ProfilePhotoSelector faceSelector;
	private ProfilePhotoSelector bgSelector;
	final int msgLoading = 1;
	final int msgPhotoUpdated = 16;
	final int msgUploadFailed = 17;
	/**
	 * Records whether the latest upload was started for the face or for the background.
	 */
	String photoAction;
	ResponseHeadBean headResponse;
	Handler messageHandler = new ProfileHandler(this);

	/**
	 * Sets up all views, selectors, the current user, the first profile load and the photo
	 * receiver.
	 */
	private void initViews() {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setOnDismissListener(new ProfileDialogDismissListener(this));
		backButton = (ImageView) this.findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		titleView = (TextView) this.findViewById(R.id.titleView);
		titleView.setText(getString(R.string.TXT_MY_PROFILE_LABEL));
		bgImage = (ImageView) this.findViewById(R.id.my_profile_bg);

		avatarImage = (CircleImageView) this.findViewById(R.id.my_face);
		headerNickView = (TextView) this.findViewById(R.id.my_name_in_detail);
		nickValueView = (TextView) this.findViewById(R.id.my_name);
		scoreView = (TextView) this.findViewById(R.id.my_integral);
		sexView = (TextView) this.findViewById(R.id.my_sex);
		ageView = (TextView) this.findViewById(R.id.my_age);
		phoneView = (TextView) this.findViewById(R.id.my_phone);
		nickRow = (RelativeLayout) this.findViewById(R.id.my_name_conatiner);
		nickRow.setOnClickListener(this);
		sexRow = (RelativeLayout) this.findViewById(R.id.my_sex_container);
		sexRow.setOnClickListener(this);
		ageRow = (RelativeLayout) this.findViewById(R.id.my_age_container);
		ageRow.setOnClickListener(this);

		avatarImage.setOnClickListener(this);
		bgImage.setOnClickListener(this);

		// Both selectors attach to the same container and differ only by request code and action
		// string; onActivityResult tells their results apart by request code.
		faceSelector = new ProfilePhotoSelector(this, this.findViewById(R.id.my_profile_container), 
				ProfileUtil.REQUEST_MODIFY_FACE, "modify_face");
		bgSelector = new ProfilePhotoSelector(this, this.findViewById(R.id.my_profile_container),
				ProfileUtil.REQUEST_MODIFY_BG, "modify_bg");

		dbUtil = new DBUtil(this);
		currentUser = dbUtil.getCurrentUser();
		// getCurrentXmpp must return a record here, or initViews fails before the profile load is
		// submitted.
		xmppResource = dbUtil.getCurrentXmpp().getRes_svr();


		loadProfile();

		IntentFilter filter_dynamic = new IntentFilter();
		filter_dynamic.addAction("com.renrotro.mengyue.profile.modify.face");
		filter_dynamic.addAction("com.renrotro.mengyue.profile.modify.bg");
		registerReceiver(photoReceiver, filter_dynamic);
	}

    /**
     * Only submits the task and does not show the loading dialog itself, though refreshProfile
     * dismisses it.
     */
    private void loadProfile(){
        future = executor.submit(new MyProfileLoadTask(this));
    }

    final void refreshProfile(){
        // userInfoResponse must be set by the load task. On ret "0" each shown value comes from
        // the response user except the phone, which comes from the locally stored current user; on
        // failure only a toast appears, and the dialog is dismissed in both cases.
        if (userInfoResponse.getHead().getRet().equals("0")) {
            UserBean user = userInfoResponse.getUser();
            headerNickView.setText(user.getNick());
            nickValueView.setText(user.getNick());
            scoreView.setText(user.getScore());
            sexView.setText(getString(ProfileUtil
                    .getSexName(user.getSex())));
            ageView.setText(user.getAge());
            phoneView.setText(currentUser.getPhone());
            // Both images use an empty base URL, the small size for the avatar and the big size
            // for the background.
            imageLoader.displayImage(ImageUtil.getImageUrl("",
                            userInfoResponse.getUser().getFace(),
                            ImageUtil.SIZE_SMALL), avatarImage);

            imageLoader.displayImage(ImageUtil.getImageUrl("",
                            userInfoResponse.getUser().getBg(),
                            ImageUtil.SIZE_BIG), bgImage);
            dbUtil.updateCurrentUser(user.getNick(),
                    String.valueOf(user.getSex()), user.getAge(),
                    user.getFace(), user.getBg());
        } else {
            ToastUtil.showToast(this, userInfoResponse.getHead().getReason());
        }
        loadingDialog.dismiss();
    }

	/**
	 * The action string chooses the title and validation in ProfileCommonEditActivity, and the
	 * request code routes the result back into onActivityResult.
	 */
	public void editProfile(String action, int req, String content) {
		Intent intent = new Intent(this, ProfileCommonEditActivity.class);
		intent.setAction(action);
		intent.putExtra("content", content);
		startActivityForResult(intent, req);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("onActivity", requestCode + "");
		if (requestCode == ProfileUtil.REQUEST_MODIFY_NICK && resultCode == RESULT_OK) {
			String newContent = data.getStringExtra("content");
			this.headerNickView.setText(newContent);
			this.nickValueView.setText(newContent);
			dbUtil.updateCurrentUser(newContent, null, null, null, null);
			sendBroadcast(new Intent("com.renrotro.mengyue.profile.nick.changed"));
		} else if (requestCode == ProfileUtil.REQUEST_MODIFY_SEX && resultCode == RESULT_OK) {
			String content = data.getStringExtra("content");
			// Integer.valueOf throws NumberFormatException if the returned content is not a
			// number.
			int sex = Integer.valueOf(content);
			// A value of -1 is skipped, leaving the view, the cached response and the database
			// unchanged.
			if (sex != -1) {
				this.sexView.setText(getString(ProfileUtil.getSexName(sex)));
				// Updating the cached user keeps the value passed to the sex editor on the next
				// click current.
				userInfoResponse.getUser().setSex(sex);
				dbUtil.updateCurrentUser(null, content, null, null, null);
			}
		} else if (requestCode == ProfileUtil.REQUEST_MODIFY_AGE && resultCode == RESULT_OK) {
			this.ageView.setText(data.getStringExtra("content"));
			dbUtil.updateCurrentUser(null, null, data.getStringExtra("content"), null, null);
		} else if (requestCode == ProfileUtil.REQUEST_MODIFY_FACE && resultCode == RESULT_OK) {
			// Both photo branches upload from the same NoteConstant.IMG_PATH; only photoAction
			// differs.
			photoAction = "modify_face";
			loadingDialog.show();
			future = executor.submit(new ProfileImageUploadTask(this, 
					NoteConstant.IMG_PATH));
		} else if (requestCode == ProfileUtil.REQUEST_MODIFY_BG && resultCode == RESULT_OK) {
            photoAction = "modify_bg";
            loadingDialog.show();
            future = executor.submit(new ProfileImageUploadTask(this,
                    NoteConstant.IMG_PATH));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.my_profile_bg:
			bgSelector.showPopupWindow();
			break;
		case R.id.my_face:
			faceSelector.showPopupWindow();
			break;
		case R.id.my_name_conatiner:
			// Each row opens its editor only when its view already shows text.
			if (!StringUtil.isEmpty(nickValueView.getText().toString())) {
				editProfile("modify_nick", ProfileUtil.REQUEST_MODIFY_NICK, nickValueView.getText()
						.toString());
			}
			break;
		case R.id.my_sex_container:
			if (!StringUtil.isEmpty(sexView.getText().toString())) {
				Intent intent = new Intent(this,
						ProfileModifySexActivity.class);
				intent.setAction("modify_sex");
				// The current sex is read from the cached response, which onActivityResult keeps
				// up to date.
				intent.putExtra("sex", userInfoResponse.getUser().getSex());
				startActivityForResult(intent, ProfileUtil.REQUEST_MODIFY_SEX);
			}
			break;
		case R.id.my_age_container:
			if (!StringUtil.isEmpty(ageView.getText().toString())) {
				editProfile("modify_age", ProfileUtil.REQUEST_MODIFY_AGE, ageView.getText().toString());
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_profile);
		initViews();
	}

	/**
	 * Created during field initialization, so it exists before initViews registers it.
	 */
	private BroadcastReceiver photoReceiver = new ProfileImageReceiver(this);

	@Override
	protected void onDestroy() {
		if (photoReceiver != null) {
			unregisterReceiver(photoReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("7-5-1");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("7-5-1");
		MobclickAgent.onResume(this);
	}
}
