/*
 * Conversation list tab. onViewCreated configures the swipe list, binds the add button and calls
 * init. init loads stored dialogs for the logged-in user, registers a receiver for login and
 * dialog-refresh broadcasts and configures the shared ImageLoader. loadDialogs shows the database
 * rows at once, then starts DialogAvatarLoader on a single-thread executor. refreshHandler,
 * receiver and the other helpers are built with this fragment and can use its package-visible
 * fields. onDestroy unregisters the receiver, cancels the pending load and shuts the executor
 * down.
 */
package com.renrotro.mengyue.message;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.message.model.MessageDialogBean;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.DeviceUtil;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MessageFragment extends Fragment{

	private View rootView;
	private ImageButton addButton;
	SwipeListView dialogList;
	List<MessageDialogBean> dialogs;
	private MessageDialogAdapter dialogAdapter;
	DBUtil dbUtil;
	CurrentLoginUser currentUser;
	/**
	 * Latest avatar load, cancelled with interruption in onDestroy.
	 */
	private Future<Object> loadFuture;
	
	DisplayImageOptions imageOptions;
	String resServer = "";
	/**
	 * A single worker, so avatar loads run one after another.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	ImageLoader imageLoader = ImageLoader.getInstance();
	
	static final int whatAvatarsLoaded = 257;
	
	private void init(){
		dbUtil = new DBUtil(this.getActivity());
		currentUser = dbUtil.getCurrentUser();
		// Without a logged-in user, no dialogs are loaded and dialogs stays null. The receiver is
		// still registered.
		if(currentUser != null){
			this.loadDialogs();
		}
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.renrotro.mengyue.login.success");
		filter.addAction("com.renrotro.mengyue.im.message.dialog.refresh");
		getActivity().registerReceiver(receiver, filter);
		
		initImageLoader();
		
		addButton.setOnClickListener(new MessageFriendsClickListener(this));
	}
	
	/**
	 * Each call starts from a new empty list and a new adapter, so repeated refreshes do not
	 * duplicate rows.
	 */
	final void loadDialogs(){
		resServer = dbUtil.getCurrentXmpp().getRes_svr();
		dialogs = new ArrayList<MessageDialogBean>();
		this.bindDialogAdapter();
		loadFuture = (Future<Object>) executor.submit(new DialogAvatarLoader(this));
	}
	
	final void bindDialogAdapter(){
		// Appends to dialogs, so callers must set a fresh list first.
		dialogs.addAll(dbUtil.getMessageDialogs(currentUser.getId()));
		dialogAdapter = new MessageDialogAdapter(MessageFragment.this);
		dialogList.setAdapter(dialogAdapter);
		dialogList.setSwipeListViewListener(new MessageDialogSwipeListener(MessageFragment.this));
	}
	
	Handler refreshHandler = new MessageFragmentHandler(this);

	private BroadcastReceiver receiver = new MessageFragmentReceiver(this);
    
	private void initImageLoader(){
		// Decoded images are capped at 480x800. Memory caching uses a 2 MB LRU cache, and the disk
		// cache holds at most 50 MB and 100 files.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getActivity())
			.memoryCacheExtraOptions(480, 800)
			.diskCacheExtraOptions(480, 800, null)
			.denyCacheImageMultipleSizesInMemory()
			.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
			.memoryCacheSize(2 * 1024 * 1024)
			.diskCacheSize(50 * 1024 * 1024)
			.diskCacheFileCount(100)
			.writeDebugLogs()
			.build();
		// Every avatar shows the default icon while loading, for an empty URI and on failure.
		// Loading waits 1000 ms and decodes with power-of-two downsampling.
		imageOptions =  new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_avatar_icon)
			.showImageForEmptyUri(R.drawable.default_avatar_icon)
			.showImageOnFail(R.drawable.default_avatar_icon)
			.resetViewBeforeLoading(false)
			.delayBeforeLoading(1000)
			.cacheInMemory(true)
			.considerExifParams(false)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.bitmapConfig(Bitmap.Config.ARGB_8888).build();
        // ImageLoader.getInstance returns a process-wide singleton, so this configures the loader
        // shared across the app.
        imageLoader.init(configuration);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept and reused when the fragment's view is created again.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.fragment_message, null);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A view can have only one parent, so the kept view is detached from its previous
		// container before it is returned.
		if(parent != null){
			parent.removeView(rootView);
		}
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		if(receiver != null){
			this.getActivity().unregisterReceiver(receiver);
		}
		if(loadFuture != null){
			// cancel(true) interrupts the loader if it is running.
			loadFuture.cancel(true);
		}
		executor.shutdown();
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		dialogList = (SwipeListView) view.findViewById(R.id.list);
		
		dialogList.setSwipeMode(3);
		dialogList.setSwipeActionLeft(0);
		// The left offset is half the screen width, for example 540 pixels on a screen 1080 pixels
		// wide.
		dialogList.setOffsetLeft(DeviceUtil.getScreenWith(this.getActivity()) * 1 / 2);
		dialogList.setAnimationTime(0);
		dialogList.setSwipeOpenOnLongPress(false);
		
		addButton = (ImageButton) view.findViewById(R.id.add_dialog);	
		// init runs after addButton is bound, because init attaches the button's click listener.
		init();
		super.onViewCreated(view, savedInstanceState);
	}
	
}
