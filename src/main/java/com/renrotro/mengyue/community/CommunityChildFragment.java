/*
 * Shows one community feed, either nearby diaries paged by number or friends' diaries windowed by
 * time, chosen by the type given at construction. init wires the list, registers for app
 * broadcasts and starts the first load. initData submits a fetch runnable to a single-thread
 * executor; the runnable stores the parsed reply in response and posts message 65535 to handler,
 * whose showResult merges the data through filterForDiary. The adapters read communityDiaries, the
 * user, the image loader and the handler straight from this fragment. Likes and new comments come
 * back through showResultLike and commentsNotifyData.
 */
package com.renrotro.mengyue.community;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.community.model.CommunityDiaryBean;
import com.renrotro.mengyue.community.util.CommunityUtil;
import com.renrotro.mengyue.diary.model.DiaryCommentBean;
import com.renrotro.mengyue.http.ResponseCommunityDiaryBean;
import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.lbs.BaiduMapUtil;
import com.renrotro.mengyue.lbs.LocationBean;
import com.renrotro.mengyue.lbs.MapUtil;
import com.renrotro.mengyue.report.ReportActivity;
import com.renrotro.mengyue.report.ReportUtil;
import com.renrotro.mengyue.runnable.RunnableUtil;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.user.UserBean;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.DateUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;
import com.renrotro.mengyue.utils.ToastUtil;
import com.renrotro.mengyue.widget.CustomListView;
import com.renrotro.mengyue.widget.LoadingDialog;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CommunityChildFragment extends Fragment {
	Button failedRefreshBt;
	//断点时间
	String time_from = "0";
	/**
	 * time_from is never changed in this class. time_to is the upper bound sent for the friends
	 * feed: it is reset to now on refresh and derived from the oldest shown diary's time on
	 * load-more.
	 */
	String time_to;
	/**
	 * Stays 0 unless the type constructor is used. It is compared with CommunityUtil's constants
	 * to pick the fetch runnable and the paging mode.
	 */
	int type = 0;
	
	private LinearLayout layoutLoadingData;
	private ImageView ivLoadingData;
	private TextView failedInfoTv;
	private TextView failedTipTv;
	private LinearLayout layoutFailed;
	private RelativeLayout layoutParents;

	
	private AnimationDrawable aniLodingData; 
	
	
	List<CommunityDiaryBean> communityDiaries;
	/**
	 * When the merged list holds fewer diaries than this, load-more is switched off.
	 */
	private final int pageSize = 10;
	/**
	 * Overwritten in init and by every nearby fetch from the saved location.
	 */
	String loc = "240.1;23.0";
	//当前操作的日记下标
	int currentDiary = -1;
	CommunityAdapter adapter;
	DisplayImageOptions imageLoaderOptions;
	private DisplayImageOptions imageLoaderOptionsDiary;
	
	/**
	 * A single thread means fetches and like requests run one at a time, in the order they were
	 * submitted. future keeps only the latest submission, and that is the one onDestroy cancels.
	 */
	ExecutorService executor = Executors.newSingleThreadExecutor();
	Future<Object> future;
	ImageLoader imageLoader = ImageLoader.getInstance();	
	CurrentLoginUser currentUser;
	
	private View rootView;
	private LoadingDialog loadingDialog;		
	private CustomListView listview;
	String imageResourceUrl;
	public ImboardChangeListener imboardChangeListener;    
	
	/**
	 * Nearby page number, starting at 1. It is advanced on load-more, reset on refresh, and
	 * stepped back by pageRewind when a page brings nothing new or fails.
	 */
	int page = 1;
	/**
	 * Written by the fetch runnables on the executor thread and read by showResult only after the
	 * 65535 message arrives.
	 */
	ResponseCommunityDiaryBean response;
	ResponseHeadBean responseCommon;
	DBUtil dbUtil;
	
	/**
	 * Message what code for like replies, kept distinct from the 65535 used for feed loads.
	 */
	final int REQUEST_LIKE = 2;

	/**
	 * Implemented by the host activity to show or hide the comment input board. Hiding is
	 * signalled by false with a null diary and position -1.
	 */
	public interface ImboardChangeListener {
		public void showImboar(boolean isShown, int type, CommunityDiaryBean diary, int position);
	}

	public CommunityChildFragment() {
		
	}
	

	public CommunityChildFragment(int type) {
		
		this.type = type;
	}


	/**
	 * On login, init runs again and rebuilds the feed from scratch. The generic refresh clears the
	 * list and reloads whichever feed this is, while the nearby, friends and diary-list refreshes
	 * reload only the matching type. Logout and nick changes only re-read the stored user.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.renrotro.mengyue.login.success")) {
				currentUser = dbUtil.getCurrentUser();
				if (currentUser != null) {	
					init();
				}
			} else if (action.equals("com.renrotro.mengyue.logout.success")) {
				currentUser = dbUtil.getCurrentUser();
			} else if (action.equals("com.renrotro.mengyue.community.refresh")) {
				// Clearing first makes the friends merge start from an empty list, so deleted or
				// older diaries don't linger after the refresh.
				communityDiaries.clear();
				if(type == CommunityUtil.TYPE_FRIENDS)
					time_to = DateUtil.getCurrentMillisWithoutSec();
				else
					page = 1;
				initData();
			} else if (action.equals("com.renrotro.mengyue.community.nearby.refresh")) {
				if(type == CommunityUtil.TYPE_NEARYBY){
					page = 1;
					initData();
				}
					
			} else if (action.equals("com.renrotro.mengyue.community.friends.refresh")) {
				if(type == CommunityUtil.TYPE_FRIENDS){
					time_to = DateUtil.getCurrentMillisWithoutSec();
					initData();
				}
					
			} else if (action.equals("com.renrotro.mengyue.profile.nick.changed")) {
				currentUser = dbUtil.getCurrentUser();
			} else if (action.equals("com.renrotro.mengyue.diary.list.refresh")) {
				if(type == CommunityUtil.TYPE_FRIENDS){
					time_to = DateUtil.getCurrentMillisWithoutSec();
					initData();
				}
					
			} else if (action.equals("com.renrotro.mengyue.commnunity.hide.report")) {
				// Dismisses only the most recent report popup, since popReport is overwritten each
				// time one is shown.
				if(popReport != null && popReport.isShowing())
					popReport.dismiss();
			}
		}
	};
	

	PopupWindow popReport;

	/**
	 * Must run after the views are bound in onViewCreated, because it sets listeners on listview
	 * and failedRefreshBt and starts the loading animation.
	 */
	final void init() {
			
		dbUtil = new DBUtil(getActivity());
		currentUser = dbUtil.getCurrentUser();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.renrotro.mengyue.login.success");
		filter.addAction("com.renrotro.mengyue.logout.success");
		filter.addAction("com.renrotro.mengyue.community.refresh");
		filter.addAction("com.renrotro.mengyue.community.nearby.refresh");
		filter.addAction("com.renrotro.mengyue.community.friends.refresh");
		filter.addAction("com.renrotro.mengyue.profile.nick.changed");
		filter.addAction("com.renrotro.mengyue.community.hide.keyboard");
		filter.addAction("com.renrotro.mengyue.community.hide.faceboard");
		filter.addAction("com.renrotro.mengyue.diary.list.refresh");
		filter.addAction("com.renrotro.mengyue.commnunity.hide.report");
		// 登录成功时会再次调用 init，广播只注册一次
		if (communityDiaries == null)
			getActivity().registerReceiver(receiver, filter);
				
		// The null check above must come before this assignment. After it, communityDiaries is
		// non-null, so a second init skips re-registering but still gets a new empty list and
		// adapter.
		communityDiaries = new ArrayList<CommunityDiaryBean>();
		adapter = new CommunityAdapter(this);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping any row hides the input board.
				imboardChangeListener.showImboar(false, type, null, -1);
			}
			
		});
		
		listview.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// Refresh restarts the friends window at the current time, or the nearby paging at
				// page 1.
				if(type == CommunityUtil.TYPE_FRIENDS)
					time_to = DateUtil.getCurrentMillisWithoutSec();
				else
					page = 1;
				initData();
			}
		});
		
		listview.setOnLoadListener(new CustomListView.OnLoadMoreListener(){

			@Override
			public void onLoadMore() {
				// Load-more is enabled only once filterForDiary sees at least pageSize diaries, so
				// the last row exists here. For friends, the list is sorted by time, so the last
				// row is the oldest one and its time sets the next window. For nearby, the next
				// page is requested.
				if(type == CommunityUtil.TYPE_FRIENDS)
					time_to = DateUtil.getPreMillisWithoutSec(communityDiaries.get(adapter.getCount() - 1).getInfor().getTime());
				else
					page++;
				initData();
			}
		});
		
		
		
		LocationBean locationBean = SharedPreferencesUtil.getLocationBean(getActivity());
		loc = MapUtil.getLoc(locationBean.getLongtitude(), locationBean.getLatitude());
		
		initImageLoader();
		
		// The loading layout stays up until showResult hides it.
		showLoadingLayout(true);

		if(type == CommunityUtil.TYPE_FRIENDS)
			time_to = DateUtil.getCurrentMillisWithoutSec();
		initData();
		failedRefreshBt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Disabled to block repeat taps while the retry runs. showResult enables it again
				// when the load fails with an empty list.
				failedRefreshBt.setEnabled(false);
				initData();
			}
		});

	
	}
	
	   final void initData() {
		   // Load-more and the footer are turned off while a fetch is in flight. filterForDiary
		   // turns them back on only when enough diaries are present.
		   listview.setCanLoadMore(false);
		    listview.mCanLoadMore = false;
			listview.setEndRootViewVisible(false);
			// A type matching neither constant submits nothing.
			if (type == CommunityUtil.TYPE_NEARYBY) {
				
				future = (Future<Object>) executor.submit(new GetNearyByRunnable(this));
			} else if (type == CommunityUtil.TYPE_FRIENDS) {
				future = (Future<Object>) executor.submit(new GetFriendsRunnable(this));
			}
	   }
		
	/**
	 *通用化处理，区分返回信息的类型
	 */
	@SuppressWarnings("unchecked")
	Handler handler = new Handler() {
		// The Handler was built on the fragment's constructing thread, so showResult and
		// showResultLike touch the views and the list there rather than on the executor thread.
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 65535:
			
				showResult();
				break;

			case REQUEST_LIKE:
				// For likes, arg1 carries the row index and the data bundle holds the parsed head
				// under RunnableUtil.RESPONSE.
				int position = msg.arg1;
				responseCommon = (ResponseHeadBean) msg.getData().get(RunnableUtil.RESPONSE);
				showResultLike(position);
				break;

				default:
					break;
			}
		};
	};
	
	private void initImageLoader() {
		// Sets up the shared image loader singleton: 480x800 cache size limits, a 2 MB LRU memory
		// cache, a 50 MB disk cache capped at 100 files, and 20 loading threads.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getActivity()).memoryCacheExtraOptions(480, 800) 		
				.diskCacheExtraOptions(480, 800, null)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024)) 	
				.memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileCount(100) 									
				.threadPoolSize(20) 										
				.writeDebugLogs()
				.build();

		imageLoaderOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loadfailed) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.loadfailed) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.loadfailed) // 设置图片加载或解码过程中发生错误显示的图片
				.resetViewBeforeLoading(false) // 设置图片在下载前是否重置，复位
				.delayBeforeLoading(0) // 下载前的延迟时间
				.cacheInMemory(false) // 设置下载的图片是否缓存在内存中
				.considerExifParams(false) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2) // 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.ARGB_8888) // 设置图片的解码类型
				.build(); // 构建完成
		// Same settings as imageLoaderOptions; only the placeholder drawable differs.
		imageLoaderOptionsDiary = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.diary_load_failed) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.diary_load_failed) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.diary_load_failed) // 设置图片加载或解码过程中发生错误显示的图片
				.resetViewBeforeLoading(false) // 设置图片在下载前是否重置，复位
				.delayBeforeLoading(0) // 下载前的延迟时间
				.cacheInMemory(false) // 设置下载的图片是否缓存在内存中
				.considerExifParams(false) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2) // 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.ARGB_8888) // 设置图片的解码类型
				.build(); // 构建完成
		imageLoader.init(config);
	}
	
	
	/**
	 * Steps back one page so the next load-more asks for the same page again. It never goes below
	 * 1.
	 */
	private void pageRewind(){
		if (page != 1) {
			page--;
		}
	}


	/**
	 * 附近
	 */
	private void resetSequenceForDearby( List<CommunityDiaryBean> diaries) {
		// Works on copies. dataCurrent starts with the shown diaries, and diariesNew holds the
		// fetched ones minus any whose id is already shown. The duplicate check runs only past
		// page 1, because filterForDiary has already cleared the list for page 1.
		List<CommunityDiaryBean> dataCurrent = new ArrayList<CommunityDiaryBean>();
		dataCurrent.addAll(communityDiaries);
		List<CommunityDiaryBean> diariesNew = new ArrayList<CommunityDiaryBean>();
		diariesNew.addAll(diaries);
		//非第一页时去掉已有的日记
		if (page != 1) {
			for (CommunityDiaryBean diaryBeanNew : diaries) {
				for (CommunityDiaryBean diaryBean : dataCurrent) {
					if (diaryBeanNew.getInfor().getId().equals(diaryBean.getInfor().getId())) {
						diariesNew.remove(diaryBeanNew);
					}
				}
			}
			dataCurrent.addAll(diariesNew);
		} else {
			dataCurrent.addAll(diariesNew);
		}

		// A page that adds nothing new is rewound, so the next load-more requests it again.
		if (diariesNew == null || diariesNew.size() == 0) {
			pageRewind();
		}
		
		
		LocationBean locationBean = SharedPreferencesUtil.getLocationBean(getActivity());
		int count = dataCurrent.size();
		// Distances are recomputed for every diary, old and new, from the current saved location,
		// because the sort below uses them.
		for (int i = 0; i < count; i++) {

			double distance = BaiduMapUtil.countDistanceForNum(dataCurrent.get(i).getUser().getLoc(), locationBean.getLatitude(), locationBean.getLongtitude());
			dataCurrent.get(i).setDistance(distance);
		}

		// The whole list is sorted nearest first, so new diaries interleave with old ones rather
		// than being appended. Example: existing distances 0.5 and 2.0 plus a new 1.2 give 0.5,
		// 1.2, 2.0.
		Collections.sort(dataCurrent, new Comparator() {
			@Override
			public int compare(Object left, Object right) {
				return new Double(((CommunityDiaryBean)left).getDistance()).compareTo(new Double(((CommunityDiaryBean)right).getDistance()));
			}
		});
		communityDiaries.clear();
		communityDiaries.addAll(dataCurrent);
	}
	
	/**
	 * Drops fetched diaries whose id is already shown, appends the rest to communityDiaries and
	 * re-sorts the whole list. Unlike the nearby merge there is no page-1 clear, so a plain
	 * pull-to-refresh keeps the existing rows and adds only new ones. Each diary time is parsed
	 * with Long.valueOf, so it must be a numeric string.
	 */
	private void resetSequenceForFriends( List<CommunityDiaryBean> diaries) {
		List<CommunityDiaryBean> dataCurrent = new ArrayList<CommunityDiaryBean>();
		dataCurrent.addAll(communityDiaries);
		List<CommunityDiaryBean> diariesNew = new ArrayList<CommunityDiaryBean>();
		diariesNew.addAll(diaries);

		
			for (CommunityDiaryBean diaryBeanNew : diaries) {
				for (CommunityDiaryBean diaryBean : dataCurrent) {
					if (diaryBeanNew.getInfor().getId().equals(diaryBean.getInfor().getId())) {
						diariesNew.remove(diaryBeanNew);
					}
				}
			}

			communityDiaries.addAll(diariesNew);
			//刷新得到的新日记排在前面，按时间从新到旧
			Collections.sort(communityDiaries, new Comparator() {
				@Override
				public int compare(Object left, Object right) {
					return Long.valueOf(((CommunityDiaryBean)right).getInfor().getTime()).compareTo(Long.valueOf(((CommunityDiaryBean)left).getInfor().getTime()));
				}
			});
		
	}	
	
    /**
     * The animation is started and stopped together with the layout's visibility.
     */
    private void showLoadingLayout(boolean show) {
		if (show) {
			layoutLoadingData.setVisibility(View.VISIBLE);
			aniLodingData.start();
		} else {
			layoutLoadingData.setVisibility(View.GONE);
			aniLodingData.stop();
		}
	}
    
	
	/**
	 * 合并新的日记数据并刷新列表
	 */
	private void filterForDiary() {
		
	  
		if (type == CommunityUtil.TYPE_NEARYBY) {
			if (response.getDiaries() != null && response.getDiaries().size() != 0) {
				// Page 1 clears the list, so a nearby refresh replaces the feed instead of merging
				// into it.
				if(page == 1)
					communityDiaries.clear();
				resetSequenceForDearby(response.getDiaries());
			} 
			
			
		} else {
			if (response.getDiaries() != null && response.getDiaries().size() != 0) {
				resetSequenceForFriends(response.getDiaries());
			} 
		}

		// Load-more depends on the total shown count. Example: a first page of 7 diaries disables
		// it and hides the footer, while 10 or more enables it.
		if (communityDiaries.size() < pageSize) {
			listview.setCanLoadMore(false);
			listview.mCanLoadMore = false;
			listview.setEndRootViewVisible(false);
		} else {
			listview.setCanLoadMore(true);
			listview.mCanLoadMore = true;
		    // The footer is made visible only if it is currently gone.
		    if(listview.mEndRootView.getVisibility() == View.GONE)
		    	listview.setEndRootViewVisible(true);
		}
		// The flags are rebuilt before notifying so that expends matches the new list size. This
		// also collapses every row that had been expanded.
		adapter.initExpends();
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Inflates a full-screen popup over layoutParents. Setting a background drawable together with
	 * outside-touchable lets taps outside the popup dismiss it. The report action opens the report
	 * screen with this diary's id and closes the popup; a tap on the popup's root also closes it.
	 */
	final void showReportLayout(final int position){
		View currentView = LayoutInflater.from(getActivity()).inflate(R.layout.popumenu_report, null);
        popReport = new PopupWindow(currentView);
        popReport.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popReport.setBackgroundDrawable(new BitmapDrawable());		
		popReport.setOutsideTouchable(true);		
		popReport.showAtLocation(layoutParents, Gravity.NO_GRAVITY, 0, 0);
		TextView tvReport = (TextView)currentView.findViewById(R.id.tv_report);	
		tvReport.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ReportActivity.class);
				intent.putExtra("type", ReportUtil.TYPE_DIARY);
				intent.putExtra("obj_id", communityDiaries.get(position).getInfor().getId());
				startActivity(intent);
				popReport.dismiss();
			}
		});
		RelativeLayout layoutPopRoot = (RelativeLayout)currentView.findViewById(R.id.layout_pop_report_root);
		layoutPopRoot.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popReport.dismiss();
				
			}
		});
	}

	
	final void showResult() {
			
		// A ret of "0" means success. With diaries present, the data is merged and the failure
		// layout is hidden. With none, an empty-state message chosen by feed type appears, but
		// only if the list is still empty.
		if (response.getHead().getRet().equals("0")) {

			if (response.getDiaries() != null &&response.getDiaries().size() != 0) {
				filterForDiary();					
				if(communityDiaries.size() > 0)
					layoutFailed.setVisibility(View.GONE);
			} else {
				if(adapter.getCount() == 0){
					if(type == CommunityUtil.TYPE_FRIENDS){
						failedTipTv.setText(getActivity().getResources().getString(R.string.layout_failed_diary));
						failedInfoTv.setText(getActivity().getResources().getString(R.string.layout_failed_diary_friends_tip));
					} else if(type == CommunityUtil.TYPE_NEARYBY){
						failedTipTv.setText(getActivity().getResources().getString(R.string.layout_failed_diary_nearby));
						failedInfoTv.setText(getActivity().getResources().getString(R.string.layout_failed_diary_nearby_tip));
					}
					layoutFailed.setVisibility(View.VISIBLE);
					failedRefreshBt.setVisibility(View.GONE);
				}
		
			}
		} else {
			// On failure, the failure layout appears only when nothing is shown yet, and the retry
			// button becomes visible for "timeout". In both failure branches the page is then
			// stepped back.
			if (communityDiaries.size() == 0) {

				listview.setCanLoadMore(false);
				listview.mCanLoadMore = false;
				listview.setEndRootViewVisible(false);
					if(response.getHead().getRet().equals("timeout")){
						failedRefreshBt.setVisibility(View.VISIBLE);
						layoutFailed.setVisibility(View.VISIBLE);
						failedRefreshBt.setEnabled(true);
				} else {
					layoutFailed.setVisibility(View.VISIBLE);
					failedRefreshBt.setEnabled(true);
				}
			}
			pageRewind();
		}
		
		
		// Runs on every outcome, so the spinner and both pull states always end.
		showLoadingLayout(false);
		listview.onRefreshComplete();
		listview.onLoadMoreComplete();

	}
	
	final void showResultLike(int position) {
		

		// Counts the like locally by adding one to approvals at the index carried in the message,
		// with no refetch. The index must still point at the same diary when the reply arrives.
		if (responseCommon.getRet().equals("0")) {
			MobclickAgent.onEvent(getActivity(), "4-1_event_like");
			communityDiaries.get(position).getInfor().setApprovals(communityDiaries.get(position).getInfor().getApprovals() + 1);
			adapter.notifyDataSetChanged();
		} else {
				ToastUtil.showToast(getActivity(), responseCommon.getReason());
			
		}

	}
	
	/**
	 * Ignores calls meant for the other feed type. Builds a local reply holding only the content,
	 * the current time in seconds and the signed-in user's nick, so currentUser must be non-null
	 * and position valid.
	 */
	public void commentsNotifyData(int targetType, int position, String content){
		if(type != targetType)
			return;
		DiaryCommentBean comment = new DiaryCommentBean();
		comment.setContent(content);
		comment.setTime(String.valueOf(System.currentTimeMillis()/1000));
		UserBean user = new UserBean();
		user.setNick(currentUser.getNick());
		comment.setUser(user);
		//更新目标日记信息
		int replies = communityDiaries.get(position).getInfor().getReplies() ;
		communityDiaries.get(position).getInfor().setReplies(replies + 1);
		communityDiaries.get(position).getReplies().add(0,comment);
		
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onAttach(Activity activity) {
		try {
			// Fails the attach if the activity does not implement ImboardChangeListener,
			// rethrowing with the activity's string as the message.
			imboardChangeListener = (ImboardChangeListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString());
		}
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is inflated once and reused. If a previous container still holds it, it is
		// detached first, because a view can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.activity_community_diary_list,null);		
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}	
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		// Interrupts running work and cancels the last submitted task, then unregisters the
		// broadcast receiver before the superclass teardown.
		if (executor != null) {
			executor.shutdownNow();
		}
		if (future != null)
			future.cancel(true);

		if(receiver != null)
			getActivity().unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume under the same page key for analytics.
		MobclickAgent.onPageEnd("4-1");
	   
	}
	

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("4-1");
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		// Views are looked up before init runs, because init uses listview, failedRefreshBt,
		// layoutLoadingData and the animation. The loading image's drawable must be an
		// AnimationDrawable for the cast to succeed.
		listview = (CustomListView) view.findViewById(R.id.lv_community_diary);
		layoutLoadingData = (LinearLayout)view.findViewById(R.id.layout_fresh);
		ivLoadingData = (ImageView)view.findViewById(R.id.iv_progress);
		aniLodingData = (AnimationDrawable)ivLoadingData.getDrawable();
		layoutFailed = (LinearLayout)view.findViewById(R.id.layout_failed);
		failedTipTv = (TextView)view.findViewById(R.id.tv_failed_tip);
		failedInfoTv = (TextView)view.findViewById(R.id.tv_failed_info);
		failedRefreshBt = (Button) view.findViewById(R.id.bt_failed_refresh);
		layoutParents = (RelativeLayout)view.findViewById(R.id.layout_parents);
		init();
		super.onViewCreated(view, savedInstanceState);
	}


	
}
