/*
 * Shows the nearby and friends diary lists as two child fragments in one container, showing one
 * and hiding the other. It also holds a comment board bound to one diary. A list opens the board
 * with showIMBoard(true, ...). The send button then posts the text through DiaryAddCommentRunnable
 * on a single-thread executor. The reply reaches the handler on the main thread. On success the
 * handler calls the host activity as a NotifyDataSetChangeListener, then clears and hides the
 * board. boardType, boardDiary, boardPosition and comment carry the board's context from the send
 * to the reply.
 */
package com.renrotro.mengyue.community;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.community.model.CommunityDiaryBean;
import com.renrotro.mengyue.community.util.CommunityUtil;
import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.runnable.DiaryAddCommentRunnable;
import com.renrotro.mengyue.runnable.RunnableUtil;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.DeviceUtil;
import com.renrotro.mengyue.utils.StringUtil;
import com.renrotro.mengyue.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 社区：附近、好友两页日记，底部评论框
 */
public class CommunityFragment extends Fragment implements View.OnClickListener {

	/** 0 附近，1 好友 **/
	public List<Fragment> fragments;

	private View rootView;
	private TextView nearbyTab;
	private TextView friendsTab;
	private LinearLayout imBoard;
	private EditText commentEdit;
	private Button sendBt;

	//评论框对应的日记
	private int boardType;
	private CommunityDiaryBean boardDiary;
	private int boardPosition;
	private String comment;

	/**
	 * One thread, so comment requests run one after another; it is shut down in onDestroy.
	 */
	ExecutorService executor = Executors.newSingleThreadExecutor();
	Future<Object> future;

	/**
	 * The message code handed to the runnable and matched in handleMessage.
	 */
	private final int REQUEST_COMMENT = 3;

	/**
	 * 评论成功后通知对应的日记列表
	 */
	public interface NotifyDataSetChangeListener {
		public void update(int type, int position, String content);
	}

	/**
	 * Both lists are built once per fragment instance, nearby at index 0 and friends at index 1,
	 * the indexes showTab uses.
	 */
	public CommunityFragment() {
		fragments = new ArrayList<Fragment>();
		fragments.add(new CommunityChildFragment(CommunityUtil.TYPE_NEARYBY));
		fragments.add(new CommunityChildFragment(CommunityUtil.TYPE_FRIENDS));
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_COMMENT:
				// Re-enabled on every reply, success or not, since sendComment disables it before
				// submitting.
				sendBt.setEnabled(true);
				ResponseHeadBean response = (ResponseHeadBean) msg.getData().get(RunnableUtil.RESPONSE);
				// A ret of "0" counts as success. Anything else shows the server's reason and
				// keeps the typed text.
				if (response.getRet().equals("0")) {
					((NotifyDataSetChangeListener) getActivity()).update(boardType, boardPosition, comment);
					commentEdit.setText("");
					// Hiding passes a null diary and -1, but only the show branch stores these, so
					// the board fields keep their last values.
					showIMBoard(false, boardType, null, -1);
				} else {
					ToastUtil.showToast(getActivity(), response.getReason());
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 显示或隐藏评论框
	 */
	public void showIMBoard(boolean show, int type, CommunityDiaryBean diary, int position) {
		// The hide branch ignores type, diary and position.
		if (show) {
			boardType = type;
			boardDiary = diary;
			boardPosition = position;
			imBoard.setVisibility(View.VISIBLE);
			DeviceUtil.showKeyboard(commentEdit);
		} else {
			imBoard.setVisibility(View.GONE);
			DeviceUtil.hideKeyboard(getActivity(), commentEdit);
		}
	}

	private void showTab(int index) {
		// Index 0 highlights the nearby tab and 1 the friends tab; resource 0 clears the other
		// tab's background.
		nearbyTab.setBackgroundResource(index == 0 ? R.drawable.tab_background : 0);
		friendsTab.setBackgroundResource(index == 1 ? R.drawable.tab_background : 0);
		// 1 - index names the other page: 0 gives 1 and 1 gives 0, so only 0 and 1 are valid here.
		getFragmentManager().beginTransaction()
				.show(fragments.get(index))
				.hide(fragments.get(1 - index)).commit();
	}

	private void sendComment() {
		// Kept in a field so the handler can pass the same text to update once the request
		// returns.
		comment = commentEdit.getText().toString();
		// When StringUtil.isEmpty reports the text empty, nothing is sent and the button stays
		// enabled.
		if (!StringUtil.isEmpty(comment)) {
			// The login user is read fresh from the database on each send.
			CurrentLoginUser currentUser = new DBUtil(getActivity()).getCurrentUser();
			// Disabled until the handler gets the reply, so only one request is in flight at a
			// time.
			sendBt.setEnabled(false);
			// The diary id comes from boardDiary, so showIMBoard(true, ...) must have run before
			// the send button is pressed.
			future = (Future<Object>) executor.submit(new DiaryAddCommentRunnable(getActivity(), handler,
					REQUEST_COMMENT, currentUser.getId(),
					boardDiary.getInfor().getId(), comment, currentUser.getToken()));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.community_tab_nearby:
			showTab(0);
			break;
		case R.id.community_tab_friends:
			showTab(1);
			break;
		case R.id.community_send_btn:
			sendComment();
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated once and reused when the view is recreated. Detaching it from any
		// old parent first lets it be returned for a new container.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fm_community, null);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		nearbyTab = (TextView) view.findViewById(R.id.community_tab_nearby);
		friendsTab = (TextView) view.findViewById(R.id.community_tab_friends);
		imBoard = (LinearLayout) view.findViewById(R.id.community_im_board);
		commentEdit = (EditText) view.findViewById(R.id.community_comment_edt);
		sendBt = (Button) view.findViewById(R.id.community_send_btn);
		nearbyTab.setOnClickListener(this);
		friendsTab.setOnClickListener(this);
		sendBt.setOnClickListener(this);

		// Both children are added and the friends page hidden, so nearby shows first; showTab
		// afterwards only toggles visibility.
		getFragmentManager().beginTransaction()
				.add(R.id.community_container, fragments.get(0))
				.add(R.id.community_container, fragments.get(1))
				.hide(fragments.get(1)).commit();
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		if (executor != null) {
			// shutdownNow interrupts a running request and drops queued ones; the future is
			// cancelled as well.
			executor.shutdownNow();
		}
		if (future != null)
			future.cancel(true);
		super.onDestroy();
	}
}
