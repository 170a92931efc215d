/*
 * Edits one text value chosen by the intent action: the user's nick, the user's age or a friend's
 * remark. The current value arrives in the "content" extra and fills the input field; saving
 * validates it, shows the loading dialog and submits the matching update task, and onSubmitResult
 * handles the server's reply. finish returns RESULT_OK with content, which changes only after a
 * successful save, so backing out returns the value the screen was opened with.
 */
package com.renrotro.mengyue.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renrotro.mengyue.BaseActivity;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.StringUtil;
import com.renrotro.mengyue.utils.ToastUtil;
import com.renrotro.mengyue.widget.LoadingDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProfileCommonEditActivity extends BaseActivity {

	/**
	 * Filled from the "user_id" extra only for modify_remark; other actions leave it null.
	 */
	String userId;
	private ImageButton backButton;
	private TextView titleView;
	private Button submitButton;
	private String action;
	private String content;
	EditText inputField;
	private TextView hintView;
	ResponseHeadBean headResponse;
	private LoadingDialog loadingDialog;
	Handler messageHandler = new ProfileEditHandler(this);

	private void initViews() {
		backButton = (ImageButton) this.findViewById(R.id.backButton);
		titleView = (TextView) this.findViewById(R.id.titleView);
		submitButton = (Button) this.findViewById(R.id.submitButton);
		submitButton.setText(getString(R.string.TXT_SAVE_LABEL));
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		inputField = (EditText) this.findViewById(R.id.edit_container_content);
		hintView = (TextView) this.findViewById(R.id.edit_container_hint);
		// The intent must carry an action, since it is compared with equals straight away; an
		// unknown action keeps the layout's default title.
		action = getIntent().getAction();
		content = getIntent().getStringExtra("content");
		if (action.equals("modify_nick")) {
			titleView.setText(getString(R.string.TXT_PROFILE_CHANGE_NAME));
			// The hint is shown only when editing the nick.
			hintView.setVisibility(View.VISIBLE);
		} else if (action.equals("modify_age")) {
			titleView.setText(getString(R.string.TXT_PROFILE_CHANGE_AGE));
		} else if (action.equals("modify_remark")) {
			titleView.setText(getString(R.string.TXT_PROFILE_CHANGE_REMARK));
			userId = getIntent().getStringExtra("user_id");
		}
		inputField.setText(content);
		dbUtil = new DBUtil(this);
		currentUser = dbUtil.getCurrentUser();
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setOnDismissListener(new ProfileEditDismissListener(this));
	}

	private void validateAndSubmit() {
		String newValue = inputField.getText().toString();
		// Empty input is rejected for every action; age input must also pass the pattern check
		// below.
		if (StringUtil.isEmpty(newValue)) {
			ToastUtil.showToast(this, getString(R.string.ERROR_TXT_PROFILE_FIELD_EMPTY));
		} else {
			if (action.equals("modify_age")) {
				// Age must be a positive integer of at most nine digits, so Integer.valueOf cannot overflow
				Pattern pattern = Pattern.compile("^-?[0-9]{1,9}$");
				Matcher isNum = pattern.matcher(newValue);
				// Example: "25" passes; "-3" matches the pattern but fails the > 0 test; "0" fails
				// too; "1234567890" has ten digits and fails the pattern.
				if (isNum.find() && Integer.valueOf(newValue) > 0) {
					submitChange();
				} else {
					ToastUtil.showToast(this,
							getString(R.string.ERROR_TXT_PROFILE_FIELD_EMPTY));
				}
			} else {
				submitChange();
			}
		}
	}

	private void submitChange() {
		loadingDialog.show();
		if (action.equals("modify_nick")) {
			future = executor.submit(new NickUpdateTask(this));
		} else if (action.equals("modify_age")) {
			future = executor.submit(new AgeUpdateTask(this));
		} else if (action.equals("modify_remark")) {
			future = executor.submit(new FriendRemarkUpdateTask(this));
		}
	}

    /**
     * headResponse must be set by the update task first. On success content takes the saved text
     * before finish, so the caller receives it; a remark change also broadcasts the community
     * refresh and the friend list refresh action that MyFriendsActivity registers for. On failure
     * the screen stays open for another try.
     */
    final void onSubmitResult(){
        if (headResponse.getRet().equals("0")) {
            content = inputField.getText().toString();
            ToastUtil.showToast(this, getString(R.string.TXT_PROFILE_SAVE_SUCCESS));
            if (action.equals("modify_remark")) {
                sendBroadcast(new Intent("com.renrotro.mengyue.community.refresh"));
                sendBroadcast(new Intent("com.renrotro.mengyue.friend.list.refresh"));
            }
            finish();
        } else {
            ToastUtil.showToast(this, headResponse.getReason());
        }
        loadingDialog.dismiss();
    }

	@Override
	public void finish() {
		// MyProfileActivity treats any RESULT_OK as a change, so backing out writes the unchanged
		// value back to its views and its database.
		Intent intent = new Intent();
		intent.putExtra("content", content);
		setResult(RESULT_OK, intent);
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.submitButton:
			validateAndSubmit();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_edit_container);
		initViews();
	}
}
