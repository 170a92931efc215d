/*
 * Shows the current user's friends as an alphabetical list with one-letter section headers and a
 * side letter index. loadFriends submits a background task while a loading dialog shows, and
 * onFriendsLoaded then converts the returned users, sorts them by pinyin with sortIndex,
 * interleaves headers and friends with buildSectionList, records each header's position and binds
 * the adapter. The adapter shares displayFriends by reference, so that list is cleared and
 * refilled in place and never replaced. The letter index is built once, on first window focus,
 * because its height is known only after layout. A receiver for the friend list refresh action is
 * registered in initView and unregistered in onDestroy.
 */
package com.renrotro.mengyue.profile;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrotro.mengyue.BaseActivity;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.http.ResponseFriendListBean;
import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.user.FriendListBean;
import com.renrotro.mengyue.user.UserBean;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.StringUtil;
import com.renrotro.mengyue.utils.ToastUtil;
import com.renrotro.mengyue.widget.CustomSwipeListView;
import com.renrotro.mengyue.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class MyFriendsActivity extends BaseActivity {

	ResponseHeadBean headResponse;
	private ImageView backButton;
	private TextView titleView;
	CustomSwipeListView listView;
	ResponseFriendListBean friendListResponse;
	LoadingDialog loadingDialog;
	LinearLayout indexLayout;
	TextView hintView;
	/**
	 * Friends converted from the last response; buildSectionList removes each one as it places it,
	 * so this list is used up during a build.
	 */
	private List<FriendListBean> localFriends;
	List<FriendListBean> displayFriends;
	int indexItemHeight;
	/**
	 * Maps each index letter to the position of its header row in displayFriends; a letter with no
	 * friends has no entry.
	 */
	HashMap<String, Integer> indexPositions;
	ListViewAdapter adapter;
	private final int typeOne = 1;
	private final int typeTwo = 2;
	/**
	 * Set in buildIndex and read by configureListView for the swipe offset.
	 */
	public static int deviceWidth;
	String[] indexLetters = { "A", "B", "C", "D", "E", "F", "G", "H", "I","J","K", "L", "M", "N", "O", "P","Q", "R", "S", "T", "U", "V", 
			"W", "X", "Y", "Z" };
	/**
	 * Becomes true once the letters are added, so later focus changes don't add them a second
	 * time.
	 */
	private boolean indexReady = false;
    private LinearLayout emptyLayout;
    private TextView emptyTitle;
    private TextView emptySubtitle;
    Button retryButton;


	/**
	 * Builds one FriendListBean per user, with the display name taken from the remark when it is
	 * non-empty and from the nick otherwise; null or empty input gives an empty list. getRemark
	 * must not return null.
	 */
	private List<FriendListBean> convertUsers(List<UserBean> localUserSource) {
		List<FriendListBean> convertUserList = new ArrayList<FriendListBean>();
		if (localUserSource != null && localUserSource.size() > 0) {
			for (int i = 0; i < localUserSource.size(); i++) {
				FriendListBean bean = new FriendListBean();
				bean.setNick(localUserSource.get(i).getNick());
				bean.setAge(localUserSource.get(i).getAge());
				bean.setId(localUserSource.get(i).getId());
				bean.setLoc(localUserSource.get(i).getLoc());
				bean.setLoc_name(localUserSource.get(i).getLoc_name());
				bean.setIm_account(localUserSource.get(i).getIm_account());
				bean.setBg(localUserSource.get(i).getBg());
				bean.setSex(localUserSource.get(i).getSex());
				bean.setScore(localUserSource.get(i).getScore());
				bean.setFace(localUserSource.get(i).getFace());
				bean.setRemark(localUserSource.get(i).getRemark());

				if (!localUserSource.get(i).getRemark().equals("")) {
					bean.setDispName(localUserSource.get(i).getRemark());
				} else {
					bean.setDispName(localUserSource.get(i).getNick());
				}
				convertUserList.add(bean);
			}
		}
		return convertUserList;
	}
	Handler adapterHandler = new MyFriendsHandler(this);
	
	/**
	 * Both lists are cleared before loading so the rebuild starts empty. The load only submits a
	 * task, so the invalidation shows the emptied list until onFriendsLoaded binds the new rows.
	 */
	final void reloadFriends() {
		localFriends.clear();
		displayFriends.clear();
		loadFriends();
		adapter.notifyDataSetInvalidated();
	}

	// Single-letter entries become section headers, the rest are matched to friends by pinyin name
	private void buildSectionList(String[] u) {
		for (int i = 0; i < u.length; i++) {
			// A one-letter pinyin name sorts right after the header of its letter, so only the
			// first entry of that letter is a header.
			if (u[i].length() == 1 && (i == 0 || !u[i].equalsIgnoreCase(u[i - 1]))) {
				displayFriends.add(new FriendListBean(u[i]));
			} else {
				// The remaining friends are scanned linearly for each entry, so a build takes time
				// quadratic in the number of friends.
				for (int j = 0; j < localFriends.size(); j++) {
					// Each entry in u takes one friend, which is then removed, so friends with the
					// same pinyin name each show up once.
					if (u[i].equals(localFriends.get(j).getPingyiName())) {
						FriendListBean bean = new FriendListBean();
						bean.setAge(localFriends.get(j).getAge());
						bean.setId(localFriends.get(j).getId());
						bean.setLoc(localFriends.get(j).getLoc());
						bean.setLoc_name(localFriends.get(j).getLoc_name());
						bean.setIm_account(localFriends.get(j).getIm_account());
						bean.setBg(localFriends.get(j).getBg());
						bean.setSex(localFriends.get(j).getSex());
						bean.setScore(localFriends.get(j).getScore());
						bean.setFace(localFriends.get(j).getFace());
						bean.setNick(localFriends.get(j).getNick());
						bean.setRemark(localFriends.get(j).getRemark());
						bean.setDispName(localFriends.get(j).getDispName());
						// The pinyin name comes from the sorted entry, which sortIndex already
						// stored on the friend as well.
						bean.setPingyiName(u[i]);
						displayFriends.add(bean);
						localFriends.remove(j);
						break;
					}
				}
			}
			// Each entry in u has added exactly one row, so displayFriends.get(i) is that row.
			Log.v("newfriendList.get(j).getDispName(); =",
					displayFriends.get(i).getDispName());
		}
	}

    /**
     * headResponse must be set before this runs. On ret "0" it confirms, reloads the list and
     * broadcasts the community refresh action; otherwise it shows the server's reason and leaves
     * the list as it is.
     */
    final void handleHeadResult(){
        if (headResponse.getRet().equals("0")) {
            ToastUtil.showToast(this, getString(R.string.TXT_SUCCESS));
            reloadFriends();
            sendBroadcast(new Intent("com.renrotro.mengyue.community.refresh"));
        } else {
            ToastUtil.showToast(this, headResponse.getReason());
        }
    }

    /**
     * The Future is kept in future; the dialog shown here has FutureCancelListener as its dismiss
     * listener.
     */
    final void loadFriends(){
        loadingDialog.show();
        future = executor.submit(new FriendListLoadTask(this));
    }

    /**
     * Expects friendListResponse to be set by the load task. On success a null user list shows the
     * no-friends message and still builds an empty index, and the refresh listener and adapter are
     * set again on every successful load. On failure the retry button and empty layout appear only
     * when no rows are shown yet and ret is "timeout".
     */
    final void onFriendsLoaded(){
        if (friendListResponse.getHead().getRet().equals("0")) {
            loadingDialog.dismiss();
            if (friendListResponse.getUsers() == null) {
                emptyTitle.setText(getResources().getString(R.string.TXT_NO_FRIENDS_LABEL));
                emptySubtitle.setText(getResources().getString(R.string.TXT_NO_FRIENDS_SUBLABEL));
                emptyLayout.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);
            }else{
                emptyLayout.setVisibility(View.GONE);
            }
            buildIndex();
            listView.setOnRefreshListener(new PullRefreshListener(this));

            listView.setAdapter(adapter);
            configureListView();
        } else {
            loadingDialog.dismiss();
            ToastUtil.showToast(this, friendListResponse.getHead().getReason());
            if(displayFriends.size() == 0 && friendListResponse.getHead().getRet().equals("timeout")){
                retryButton.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
                retryButton.setEnabled(true);
            }
        }
    }

    /**
     * Must run after the response arrives, since it rebuilds localFriends and displayFriends from
     * it and sets deviceWidth for configureListView.
     */
    private void buildIndex(){
        localFriends = convertUsers(friendListResponse.getUsers());
        String[] nicks = sortIndex(localFriends);
        buildSectionList(nicks);

        indexPositions = new HashMap<String, Integer>();

        for (int i = 0; i < indexLetters.length; i++) {
            for (int j = 0; j < displayFriends.size(); j++) {
                // Matches display names against the capital letter, so a friend row displayed as
                // that single capital letter would also match, and put keeps the later position.
                // Example: rows [A, Ann, B, Bo] give A to 0 and B to 2.
                if (displayFriends.get(j).getDispName().equals(indexLetters[i])) {
                    indexPositions.put(indexLetters[i], j);
                }
            }

            Log.v("selector index:", indexLetters[i]);
            // Logs "null" for a letter that has no header row.
            Log.v("selector :", indexPositions.get(indexLetters[i]) + ""
                    + "");
        }

        deviceWidth = getScreenWidth();
    }

    /**
     * Must follow buildIndex, which sets deviceWidth; with typeOne = 1 the left offset is half the
     * screen width, e.g. 1080 * 1 / 2 = 540 pixels.
     */
    private void configureListView(){
        listView.setSwipeMode(3);
        listView.setSwipeActionLeft(0);
        listView.setOffsetLeft(deviceWidth * typeOne / 2);
        listView.setAnimationTime(0L);
        listView.setSwipeOpenOnLongPress(false);
    }

	private int getScreenWidth() {
		return this.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Adds one TextView per letter, each indexItemHeight tall, so the letters together fill the
	 * measured height less the remainder of the division.
	 */
	public void getIndexView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, indexItemHeight);

		for (int i = 0; i < indexLetters.length; i++) {
			TextView text = new TextView(this);
			text.setLayoutParams(params);
			text.setText(indexLetters[i]);
			text.setPadding(10, 0, 10, 0);
			text.setTextColor(MyFriendsActivity.this.getResources().getColor(
					R.color.color_class_gray));

			indexLayout.addView(text);

			// setOnTouchListener replaces any earlier listener, so the layout keeps the one from
			// the last pass.
			indexLayout.setOnTouchListener(new FriendIndexTouchListener(this));
		}

	}

	/**
	 * displayFriends and the adapter are created before loadFriends because reloadFriends and
	 * onFriendsLoaded use them; the empty-state views and retry button, which onFriendsLoaded also
	 * uses, are looked up after the load is submitted.
	 */
	public void initView() {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setOnDismissListener(new FutureCancelListener(this));
		backButton = (ImageView) this.findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		titleView = (TextView) this.findViewById(R.id.titleView);
		titleView.setText(getString(R.string.TXT_MY_FRIENDS_LABEL));
		hintView = (TextView) this.findViewById(R.id.hint);
		hintView.setVisibility(View.GONE);
		listView = (CustomSwipeListView) this.findViewById(R.id.list);
		indexLayout = (LinearLayout) this.findViewById(R.id.index_layout);
		displayFriends = new ArrayList<FriendListBean>();
		dbUtil = new DBUtil(this);
		currentUser = dbUtil.getCurrentUser();
		adapter = new ListViewAdapter(this, displayFriends, adapterHandler);
        loadFriends();

		listView.setSwipeListViewListener(new FriendSwipeListener(this));

		IntentFilter filter_dynamic = new IntentFilter(
				"com.renrotro.mengyue.friend.list.refresh");
		filter_dynamic.setPriority(0);
		registerReceiver(refreshReceiver, filter_dynamic);
        emptyLayout = (LinearLayout) this.findViewById(R.id.empty_layout);
        emptyTitle = (TextView) this.findViewById(R.id.empty_title);
        emptySubtitle = (TextView) this.findViewById(R.id.empty_subtitle);
        retryButton = (Button) this.findViewById(R.id.retry_button);
        retryButton.setOnClickListener(new ReloadClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_friends);
		initView();
	}
	/**
	 * Created during field initialization, before onCreate, so it already exists when initView
	 * registers it.
	 */
	private BroadcastReceiver refreshReceiver = new FriendListRefreshReceiver(
			this);

	@Override
	protected void onDestroy() {

		unregisterReceiver(refreshReceiver);

		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("7-4-1");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("7-4-1");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!indexReady) {
			// Example: a measured height of 1300 pixels over 26 letters gives 50 pixels per
			// letter.
			indexItemHeight = indexLayout.getMeasuredHeight()
					/ indexLetters.length;
			getIndexView();
			indexReady = true;
		}
	}

	// Returns the index letters and the pinyin names of all friends, sorted together
	public String[] sortIndex(List<FriendListBean> newfriendList) {
		// The TreeSet keeps one entry per distinct first letter, in sorted order.
		TreeSet<String> ts = new TreeSet<String>();
		for (FriendListBean u : newfriendList) {
			if (!StringUtil.isEmpty(u.getDispName())) {
				ts.add(StringUtil.getPinYinHeadChar(u.getDispName()).substring(
						0, 1));
			}
		}
		// Sized for one letter per distinct initial plus one pinyin name per friend; a friend with
		// an empty display name adds no letter but still takes a slot.
		String[] u = new String[newfriendList.size() + ts.size()];
		Iterator<String> i = ts.iterator();
		int t = 0;
		while (i.hasNext()) {
			u[t] = i.next();
			t++;
		}

		String[] friendPingyiName = new String[newfriendList.size()];
		for (int m = 0; m < newfriendList.size(); m++) {
			// Stores each friend's pinyin name on the friend itself, which buildSectionList later
			// matches against.
			newfriendList.get(m).setPingyiName(StringUtil.getPingYin(newfriendList.get(m).getDispName().toString()));
			friendPingyiName[m] = StringUtil.getPingYin(newfriendList.get(m).getDispName().toString());
		}

		System.arraycopy(friendPingyiName, 0, u, ts.size(),
				friendPingyiName.length);

		// The case-insensitive sort puts each letter before the names that start with it, e.g.
		// {"W", "L", "wang", "li"} becomes {"L", "li", "W", "wang"}.
		Arrays.sort(u, String.CASE_INSENSITIVE_ORDER);

		return u;
	}
}
