/*
 * Turns a tap on a mine menu cell into a screen change, chosen by grid position. Positions 0 to 4
 * need a login: with a cached user they open the matching list or profile screen, otherwise
 * LoginActivity, and either way an Umeng event is logged. Position 5 opens the Umeng feedback
 * screen and position 6 the settings, with no login check and no event.
 */
package com.renrotro.mengyue.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrotro.mengyue.activity.LoginActivity;
import com.renrotro.mengyue.diary.DiaryListActivity;
import com.renrotro.mengyue.profile.MyFriendsActivity;
import com.renrotro.mengyue.profile.MyProfileActivity;
import com.renrotro.mengyue.task.TaskListActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

class MineItemClickListener implements AdapterView.OnItemClickListener {
	final MineFragment fragment;

	MineItemClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0: {
			// currentUser is the value the fragment cached, not a fresh database read.
			if (fragment.currentUser != null) {
				Intent pushedIntent = new Intent();
				pushedIntent.setClass(fragment.getActivity(),
						TaskListActivity.class);
				// Positions 0 and 1 open the same TaskListActivity and differ only in this action
				// string: mypublish here, myhelp for position 1.
				pushedIntent.setAction("mypublish");
				fragment.startActivity(pushedIntent);
			} else {
				Intent intent = new Intent(fragment.getActivity(),
						LoginActivity.class);
				fragment.startActivity(intent);
			}
			// Logged whether the tap opened the target screen or the login screen.
			MobclickAgent.onEvent(fragment.getActivity(), "7-2-1");
		}
			break;
		case 1: {
			if (fragment.currentUser != null) {
				Intent helpIntent = new Intent();
				helpIntent.setClass(fragment.getActivity(),
						TaskListActivity.class);
				helpIntent.setAction("myhelp");
				fragment.startActivity(helpIntent);
			} else {
				Intent intent = new Intent(fragment.getActivity(),
						LoginActivity.class);
				fragment.startActivity(intent);
			}
			MobclickAgent.onEvent(fragment.getActivity(), "7-3-1");
		}
			break;
		case 2: {
			if (fragment.currentUser != null) {
				Intent profileIntent = new Intent();
				profileIntent.setClass(fragment.getActivity(),
						MyFriendsActivity.class);
				fragment.startActivity(profileIntent);
			} else {
				Intent intent = new Intent(fragment.getActivity(),
						LoginActivity.class);
				fragment.startActivity(intent);
			}
			MobclickAgent.onEvent(fragment.getActivity(), "7-4-1");
		}
			break;
		case 3: {
			if (fragment.currentUser != null) {
				Intent profileIntent = new Intent();
				profileIntent.setClass(fragment.getActivity(),
						MyProfileActivity.class);
				fragment.startActivity(profileIntent);
			} else {
				Intent intent = new Intent(fragment.getActivity(),
						LoginActivity.class);
				fragment.startActivity(intent);
			}
			MobclickAgent.onEvent(fragment.getActivity(), "7-5-1");
		}
			break;
		case 4: {
			if (fragment.currentUser != null) {
				Intent diaryIntent = new Intent();
				diaryIntent.setClass(fragment.getActivity(),
						DiaryListActivity.class);
				// The diary list gets its mode through an extra named action, not through the
				// Intent action as the task list does.
				diaryIntent.putExtra("action", "my_diary");
				fragment.startActivity(diaryIntent);
			} else {
				Intent intent = new Intent(fragment.getActivity(),
						LoginActivity.class);
				fragment.startActivity(intent);
			}
			MobclickAgent.onEvent(fragment.getActivity(), "7-6-1");
		}
			break;
		case 5:
			FeedbackAgent agent = new FeedbackAgent(fragment.getActivity());
			agent.startFeedbackActivity();
			break;
		case 6: {
			Intent setting = new Intent();
			setting.setClass(fragment.getActivity(), SettingActivity.class);
			fragment.startActivity(setting);
		}
			break;
		default:
			break;
		}
	}
}
