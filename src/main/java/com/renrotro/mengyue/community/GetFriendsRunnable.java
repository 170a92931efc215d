/*
 * Fetches the friends feed for the time_from..time_to window on the executor thread. It sends "0"
 * and a null token when no one is signed in, stores the parsed reply in fragment.response, then
 * sends message 65535 so showResult handles it.
 */
package com.renrotro.mengyue.community;

import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

class GetFriendsRunnable implements Runnable {

	final CommunityChildFragment fragment;
		
	GetFriendsRunnable(CommunityChildFragment fragment){
		this.fragment = fragment;
	
	}
	
	@Override
	public void run() {
		String response = HttpHelper.postHttp(fragment.getActivity(), "http://server.example:8088/user/getfriendlistwithdiary", HttpUtil.requestCommunityFriends(fragment.currentUser == null ? "0" : fragment.currentUser.getId(), fragment.time_from, fragment.time_to, fragment.currentUser == null ? null : fragment.currentUser.getToken()));
		fragment.response  = HttpUtil.responseCommunityDiary(fragment.getActivity(), response);	
		fragment.handler.sendEmptyMessage(65535);
	}

}
