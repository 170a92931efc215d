/*
 * Fetches one page of nearby diaries on the executor thread for fragment.page and the current
 * location, then stores the parsed reply in fragment.response and signals the handler with 65535.
 */
package com.renrotro.mengyue.community;

import com.renrotro.mengyue.lbs.LocationBean;
import com.renrotro.mengyue.lbs.MapUtil;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;

class GetNearyByRunnable implements Runnable{

	
	final CommunityChildFragment fragment;
	
	GetNearyByRunnable(CommunityChildFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void run() {	
		
		String userId = "0";
		String token = null;
		// With no signed-in user, the request goes out as user "0" with a null token.
		if(fragment.currentUser != null){
			userId = fragment.currentUser.getId();
			token = fragment.currentUser.getToken();
		}

		LocationBean locationBean = SharedPreferencesUtil.getLocationBean(fragment.getActivity());
		// loc is rebuilt from the saved location on every fetch, so each page uses the latest
		// position.
		fragment.loc = MapUtil.getLoc(locationBean.getLongtitude(), locationBean.getLatitude());
		String json = HttpHelper.postHttp(fragment.getActivity(), "http://server.example:8088/user/nearby", HttpUtil.requestCommunityDiaryNearby(userId, fragment.loc, fragment.page,token));
		fragment.response = HttpUtil.responseCommunityDiary(fragment.getActivity(), json);
		
		fragment.handler.sendEmptyMessage(65535);
	}

}
