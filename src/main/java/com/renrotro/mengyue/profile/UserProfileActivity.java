/*
 * Shows another user's profile, opened with the "user_id" extra. initViews submits
 * UserInfoLoadTask, which fills userInfo and posts to UserProfileHandler so that handleUserInfo
 * draws it on the main thread. The follow button runs FriendFellowTask the same way, and
 * pendingAction and response are shared with handleFriendResult. updateFriendState decides which
 * buttons and names show for a guest, for the viewer's own profile, for a friend and for anyone
 * else. The remark button hands editing to ProfileCommonEditActivity, whose result returns through
 * onActivityResult.
 */
package com.renrotro.mengyue.profile;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrotro.mengyue.BaseActivity;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.activity.LoginActivity;
import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.http.ResponseUserInfoBean;
import com.renrotro.mengyue.im.IMUtil;
import com.renrotro.mengyue.lbs.BaiduMapUtil;
import com.renrotro.mengyue.lbs.LocationBean;
import com.renrotro.mengyue.message.MessageActivity;
import com.renrotro.mengyue.user.UserBean;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.ImageUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;
import com.renrotro.mengyue.utils.StringUtil;
import com.renrotro.mengyue.utils.ToastUtil;
import com.renrotro.mengyue.volley.VolleyTool;
import com.renrotro.mengyue.widget.CircleImageView;
import com.renrotro.mengyue.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class UserProfileActivity extends BaseActivity {
    private ImageButton backButton;
    private TextView titleView;
    private Button actionButton;
    private CircleImageView avatarView;
    private ImageView sexView;
    private TextView nickView;
    private TextView remarkView;
    private Button remarkButton;
    private TextView locationView;
    private TextView distanceView;
    private TextView scoreView;
    private TextView ageView;
    private Button messageButton;
    private GridView diaryGrid;
    LoadingDialog loadingDialog;
    /**
     * Written by UserInfoLoadTask on a worker thread and null until that load returns, so the
     * avatar and follow taps check it first.
     */
    ResponseUserInfoBean userInfo;
    /**
     * Reply header from the latest FriendFellowTask, read by handleFriendResult.
     */
    ResponseHeadBean response;
    String userId;
    /**
     * msgLoading and msgFriendChanged must match cases 1 and 2 in UserProfileHandler, which uses
     * the bare numbers.
     */
    final int msgLoading = 1;
    final int msgFriendChanged = 2;
    /**
     * FriendFellowTask sets this to addFriendCode or removeFriendCode. handleFriendResult treats
     * any value other than addFriendCode as a removal.
     */
    int pendingAction = 0;
    final int addFriendCode = 4096;
    final int removeFriendCode = 4097;
    String imageType = "a";
    Handler handler = new UserProfileHandler(this);

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.imagebutton_base_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.text_base_title);
        titleView.setText(getString(R.string.self_profile_title));
        actionButton = (Button) findViewById(R.id.button_base_action);
        actionButton.setOnClickListener(this);
        // Hidden until updateFriendState knows whether a user is signed in.
        actionButton.setVisibility(View.INVISIBLE);
        avatarView = (CircleImageView) findViewById(R.id.profile_avatar);
        sexView = (ImageView) findViewById(R.id.profile_gender);
        nickView = (TextView) findViewById(R.id.profile_nick);
        remarkView = (TextView) findViewById(R.id.profile_remark);
        locationView = (TextView) findViewById(R.id.profile_location);
        distanceView = (TextView) findViewById(R.id.profile_distance);
        scoreView = (TextView) findViewById(R.id.profile_score_text);
        ageView = (TextView) findViewById(R.id.profile_age);
        diaryGrid = (GridView) findViewById(R.id.diary_grid);
        remarkButton = (Button) findViewById(R.id.profile_remark_btn);
        remarkButton.setOnClickListener(this);
        messageButton = (Button) findViewById(R.id.profile_message_btn);
        messageButton.setOnClickListener(this);

        loadingDialog = new LoadingDialog(this);
        dbUtil = new DBUtil(this);
        // currentUser is null for a guest. updateFriendState and the message button both branch on
        // it.
        currentUser = dbUtil.getCurrentUser();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.renrotro.mengyue.login.success");
        registerReceiver(loginReceiver, filter);

        // userId is read before the task is submitted, because UserInfoLoadTask reads it from the
        // activity.
        userId = getIntent().getStringExtra("user_id");
        future = executor.submit(new UserInfoLoadTask(this));
        avatarView.setOnClickListener(new AvatarClickListener(this));
    }

    /**
     * For a guest, only the nick is set and the action button stays hidden. For a friend, a
     * non-empty remark becomes the main name: with remark "x" and nick "y", the screen shows "x",
     * with the nick label plus "y" beneath it. For anyone else, the viewer's own profile hides the
     * follow and message buttons; otherwise the button offers to follow.
     */
    private void updateFriendState(int isFriend, String remark, String nick) {
        if (currentUser == null) {
            this.nickView.setText(nick);
            return;
        }
        actionButton.setVisibility(View.VISIBLE);
        if (isFriend == ProfileUtil.IS_FRIEND) {
            remarkButton.setVisibility(View.VISIBLE);
            actionButton.setText(getString(R.string.remove_fellow));
            if (StringUtil.isEmpty(remark)) {
                nickView.setText(nick);
                remarkView.setVisibility(View.GONE);
            } else {
                nickView.setText(remark);
                remarkView.setText(getString(R.string.nick_label) + nick);
                remarkView.setVisibility(View.VISIBLE);
            }
        } else {
            // Reached only with a signed-in user, so this id comparison detects the viewer's own
            // profile.
            if ((currentUser != null && currentUser.getId().equals(userId))) {
                actionButton.setVisibility(View.GONE);
                messageButton.setVisibility(View.GONE);
                nickView.setText(nick);
            } else {
                nickView.setText(nick);
                remarkView.setVisibility(View.GONE);
                remarkButton.setVisibility(View.INVISIBLE);
                actionButton.setText(getString(R.string.add_fellow));
            }
        }
    }

    final void handleUserInfo() {
        // A ret of "0" marks success. Otherwise the server's reason is shown as a toast.
        if (userInfo.getHead().getRet().equals("0")) {
            UserBean user = userInfo.getUser();
            avatarView.setImageUrl(ImageUtil.getImageUrl(imageType,
                    user.getFace(), ImageUtil.SIZE_SMALL),
                    VolleyTool.getInstance(this).getmImageLoader());
            // getSexImage gives 0 for any value other than male or female.
            sexView.setImageResource(ProfileUtil.getSexImage(user.getSex()));
            updateFriendState(user.getIs_friend(), user.getRemark(),
                    user.getNick());
            locationView.setText(user.getLoc_name());
            LocationBean locationBean = SharedPreferencesUtil
                    .getLocationBean(this);
            // Distance between the profile's location and the last location saved on this device.
            distanceView.setText(BaiduMapUtil.countDistance(user.getLoc(),
                    locationBean.getLatitude(), locationBean.getLongtitude()));
            scoreView.setText(user.getScore());
            ageView.setText(user.getAge() + getString(R.string.age_label));
            // Diary images come from the profile's diary resource, and DiaryImageAdapter shows at
            // most three of them.
            List<String> imageList = ImageUtil.getDiaryImages(userInfo
                    .getDiary().getResource());
            DiaryImageAdapter diarAdapter = new DiaryImageAdapter(this,
                    imageList);
            diaryGrid.setAdapter(diarAdapter);
            diaryGrid.setOnItemClickListener(new DiaryItemClickListener(this));
        } else {
            ToastUtil.showToast(this, userInfo.getHead().getReason());
        }
        // Runs on both branches and closes the dialog opened by msgLoading.
        loadingDialog.dismiss();
    }

    final void handleFriendResult() {
        if (response.getRet().equals("0")) {
            if (pendingAction == addFriendCode) {
                MobclickAgent.onEvent(this, "7-4-2_event_add");
                ToastUtil.showToast(this, getString(R.string.add_fellow_success));
                // The local copy is updated instead of being reloaded. A removal also clears the
                // remark, so updateFriendState falls back to the nick.
                userInfo.getUser().setIs_friend(ProfileUtil.IS_FRIEND);
            } else {
                ToastUtil.showToast(this,
                        getString(R.string.remove_fellow_success));
                userInfo.getUser().setIs_friend(ProfileUtil.NOT_IS_FRIEND);
                userInfo.getUser().setRemark("");
            }
            updateFriendState(userInfo.getUser().getIs_friend(), userInfo
                    .getUser().getRemark(), userInfo.getUser().getNick());
            // Sent only on success, so a failed request broadcasts nothing.
            Intent intent = new Intent("com.renrotro.mengyue.community.refresh");
            this.sendBroadcast(intent);
            this.sendBroadcast(new Intent("com.renrotro.mengyue.friend.list.refresh"));
        } else {
            ToastUtil.showToast(this, response.getReason());
        }
        loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // loginReceiver is set by a field initializer, so it is registered in initViews and
        // unregistered here.
        if (loginReceiver != null)
            unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        initViews();
        MobclickAgent.onEvent(this, "7-4-2");
    }

    @Override
    public void onPause() {
        // onPause and onResume pair the page-end and page-start analytics calls under the same
        // page name.
        super.onPause();
        MobclickAgent.onPageEnd("7-4-2");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("7-4-2");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful remark edit is handled, and an empty returned remark leaves the names
        // unchanged.
        if (requestCode == ProfileUtil.REQUEST_MODIFY_REMARK
                && resultCode == RESULT_OK) {
            final String remark = data.getStringExtra("content");
            if (!StringUtil.isEmpty(remark)) {
                userInfo.getUser().setRemark(remark);
                nickView.setText(remark);
                remarkView.setText(getString(R.string.nick_label)
                        + userInfo.getUser().getNick());
                remarkView.setVisibility(View.VISIBLE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.imagebutton_base_back:
            finish();
            break;
        case R.id.button_base_action:
            if (userInfo != null) {
                // The loading dialog is shown first, and handleFriendResult dismisses it when the
                // reply arrives.
                handler.sendEmptyMessage(msgLoading);
                // A user who is already a friend is unfollowed. Any other is_friend value means
                // follow.
                boolean addFriend = (userInfo.getUser().getIs_friend() == ProfileUtil.IS_FRIEND) ? false : true;
                future = executor.submit(new FriendFellowTask(this, addFriend));
            }
            break;
        case R.id.profile_remark_btn:
            final Intent intentComment = new Intent(this,
                    ProfileCommonEditActivity.class);
            intentComment.setAction(ProfileUtil.ACTION_MODIFY_REMARK);
            String remark = userInfo.getUser().getRemark();
            // A missing remark is sent as an empty string, so the editor always receives a
            // non-null "content".
            if (remark == null) {
                remark = "";
            }
            intentComment.putExtra("content", remark);
            intentComment.putExtra("user_id", userId);
            startActivityForResult(intentComment,
                    ProfileUtil.REQUEST_MODIFY_REMARK);
            break;
        case R.id.profile_message_btn:
            // A guest is sent to the login screen instead of to a conversation.
            if (currentUser == null) {
                startActivity(new Intent(this, LoginActivity.class));
                break;
            }
            if(userInfo == null||userInfo.getUser() == null)break;
            final Intent intent = new Intent(this,MessageActivity.class);
            // IMUtil converts the other user's IM account before it is passed to MessageActivity
            // along with the id, nick and face.
            intent.putExtra("im_account_other", IMUtil.getReceiveIMaccount(userInfo.getUser().getIm_account()));
            intent.putExtra("user_id", userInfo.getUser().getId());
            intent.putExtra("nick",userInfo.getUser().getNick());
            intent.putExtra("face",userInfo.getUser().getFace());
            startActivity(intent);
            break;
        }
    }

    /**
     * Created together with the activity, before onCreate runs, so it already exists when
     * initViews registers it.
     */
    private BroadcastReceiver loginReceiver = new LoginSuccessReceiver(this);
}
