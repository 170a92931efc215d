/*
 * Photo picker screen with two modes chosen by the launching intent's action. In "diary" mode
 * DiarySelectConfirmListener adds the picks to the shared Bimp list and opens the diary editor. In
 * "im" mode it uploads them in a background task whose outcome comes back to DiarySelectHandler.
 * Selection lives in static stores (Bimp.paths, Bimp.bmp, NoteConstant.choseMap,
 * NoteConstant.mPhotoOfMobileList), so onCreate snapshots Bimp first. Leaving by back or cancel
 * either restores that snapshot (diary) or wipes all shared selection state (im). The grid adapter
 * is rebuilt on each resume and reports counts back through TextCallback.
 */
package com.renrotro.mengyue.photo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.renrotro.mengyue.BaseActivity;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.diary.NoteConstant;
import com.renrotro.mengyue.photo.util.AlbumHelper;
import com.renrotro.mengyue.photo.util.Bimp;
import com.renrotro.mengyue.photo.util.PhotoOfMobileBean;
import com.renrotro.mengyue.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class DiarySelectPhotoGridViewActivity extends BaseActivity {
	
	/**
	 * Message codes for upload success and failure, both handled in DiarySelectHandler.
	 */
	static final int successWhat = 0xff11;
	static final int errorWhat = 0xff12;
	// 显示手机里的所有图片的列表控件
	@ViewInject(R.id.imgs_gridview)
	private GridView photoGridView;
	// 照片选择适配
	private DiarySelectPhotoAdapter adapter;
	// 完成按钮
	@ViewInject(R.id.select_photo_confirm_button)
	Button confirmButton;
	
	// 自定义的弹出框类
	LoadingDialog loadingDialog;
	
	@ViewInject(R.id.select_photo_grid_back_button)
	private ImageView backButton;
	
	@ViewInject(R.id.select_photo_grid_title_text_view)
	private TextView titleView;
	
	@ViewInject(R.id.id_select_photo_cancel_button)
	private Button cancelButton;
	
	private AlbumHelper albumHelper;
	
	// 资源服务器
	String resServer;
	
	// 要发送的路径
	List<String> selectedPaths = new ArrayList<String>();
	
	/**
	 * Format string from activity_photo_max, filled with the current pick count for the confirm
	 * button label.
	 */
	String countFormat;
	
	/**
	 * Intent action, compared with equals against "diary" and "im", so it has to be non-null.
	 */
	String action;
	
	/**
	 * Grid positions whose selection was toggled on this screen; restoreBimpState flips each
	 * listed bean back.
	 */
	ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
	
	private void initViews() {
		backButton.setOnClickListener(this);
		titleView.setText(R.string.mine_album);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setText(R.string.cancel);
		cancelButton.setOnClickListener(this);
		countFormat = getResources().getString(R.string.activity_photo_max);
		// The count shown adds paths already in Bimp.paths to those picked on this screen.
		confirmButton.setText(String.format(countFormat, Bimp.paths.size() + NoteConstant.choseMap.size()));
		confirmButton.setOnClickListener(new DiarySelectConfirmListener(this));
	}
	
	/**
	 * Empties every shared selection store and sets Bimp.max to 0. It runs after a successful
	 * upload and whenever im mode is left, so the next picker starts with nothing chosen.
	 */
	final void clearSelection() {
		selectedPaths.clear();
		Bimp.paths.clear();
		Bimp.bmp.clear();
		NoteConstant.choseMap.clear();
		NoteConstant.mPhotoOfMobileList.clear();
		Bimp.max = 0;
	}
	
	/**
	 * Set when the object is constructed, before onCreate runs, so it reflects Bimp.paths at that
	 * moment.
	 */
	int initialSize = Bimp.paths.size();
	private List<String> initialPaths = new ArrayList<String>();
	private List<Bitmap> initialBitmaps = new ArrayList<Bitmap>();
	/**
	 * Overwritten in onCreate with the value Bimp.max holds at that point.
	 */
	private int initialMax = Bimp.max;
	
	/**
	 * Acts only in diary mode. Bimp goes back to the onCreate snapshot, with max set to the
	 * snapshot's path count rather than initialMax. Each bean at a recorded position then has
	 * isSelected flipped: positions [3, 7] flip beans 3 and 7, and a position listed twice is
	 * flipped twice and ends unchanged.
	 */
	private void restoreBimpState() {
		if (action.equals("diary")) {
			Bimp.paths.clear();
			Bimp.bmp.clear();
			Bimp.max = 0;
			Bimp.paths.addAll(initialPaths);
			Bimp.bmp.addAll(initialBitmaps);
			Bimp.max = initialPaths.size();
			for (int i = 0; i < selectedPositions.size(); i++) {
				PhotoOfMobileBean bean = NoteConstant.mPhotoOfMobileList.get(selectedPositions.get(i));
				bean.isSelected = !bean.isSelected;
			}
			selectedPositions.clear();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_photo_grid_back_button:
		case R.id.id_select_photo_cancel_button:
			// In im mode clearSelection wipes the shared state, and restoreBimpState then does
			// nothing because it acts only for diary.
			if (action.equals("im")) {
				clearSelection();
			}
			restoreBimpState();
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_photo);
		ViewUtils.inject(this);
		albumHelper = AlbumHelper.getHelper();
		albumHelper.init(this);
		action = getIntent().getAction();
		if (action.equals("im")) {
			// The loading dialog exists only in im mode and stays null in diary mode.
			loadingDialog = new LoadingDialog(this);
		}
		// The snapshot is taken before initViews and copied into separate lists, so it keeps the
		// entries on entry even after Bimp is later cleared.
		initialPaths.addAll(Bimp.paths);
		initialBitmaps.addAll(Bimp.bmp);
		initialMax = Bimp.max;
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		Log.v("onDestory : ", "true");
		// choseMap is cleared whenever the screen is destroyed, so picks not yet confirmed do not
		// carry into the next picker.
		NoteConstant.choseMap.clear();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// Back is consumed (returns true) and does what the back and cancel buttons do. The only
		// difference is that im mode skips restoreBimpState, which would do nothing there anyway.
		// Other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (action.equals("im")) {
				clearSelection();
				finish();
			} else {
				restoreBimpState();
				finish();
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	
	Handler handler = new DiarySelectHandler(this);
	
	@Override
	protected void onResume() {
		super.onResume();
		// The shared phone photo list is fetched only when it is null or empty, so later visits
		// reuse it. The adapter is rebuilt on every resume and gets a fresh TextCallback.
		if (NoteConstant.mPhotoOfMobileList == null || NoteConstant.mPhotoOfMobileList.size() == 0) {
			NoteConstant.mPhotoOfMobileList = albumHelper.getMbPhotoList();
		}
		adapter = new DiarySelectPhotoAdapter(this);
		photoGridView.setAdapter(adapter);
		adapter.setTextCallback(new DiarySelectTextListener(this));
	}

	/**
	 * Callback through which the adapter reports the current pick count; DiarySelectTextListener
	 * turns the count into the confirm button label.
	 */
	public interface TextCallback {
	
		void onListen(int count);
	}
}
