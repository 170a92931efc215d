/*
 * Shows six task cards and a location bar. Tapping a card starts a background load of a new task,
 * and tapping the card that is already selected opens the detail page of the loaded task.
 * Background jobs run one at a time on a single-thread executor, and the runnables, handler and
 * listeners built with this fragment are separate classes. updateTaskCard and saveLoginState read
 * taskResponse and loginResponse, so those fields must be filled before either method runs. When
 * the view is created, views are bound, a downloaded theme is applied if flagged, a stored user is
 * logged in again, and a receiver for location, login and logout broadcasts is registered until
 * onDestroy.
 */
package com.renrotro.mengyue.help;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.http.ResponseLoginBean;
import com.renrotro.mengyue.http.ResponseTaskGetNewTaskBean;
import com.renrotro.mengyue.im.IMUtil;
import com.renrotro.mengyue.model.SubregionBean;
import com.renrotro.mengyue.profile.ProfileUtil;
import com.renrotro.mengyue.runnable.LoginRunnable;
import com.renrotro.mengyue.task.TaskDetailActivity;
import com.renrotro.mengyue.task.utils.TaskUtil;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.ImageUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;
import com.renrotro.mengyue.utils.ThemeUpdateUtil;
import com.renrotro.mengyue.utils.ToastUtil;
import com.renrotro.mengyue.widget.CityChooser;
import com.renrotro.mengyue.widget.LoadingDialog;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class HelpFragment extends Fragment implements View.OnClickListener {
    /**
     * Card size in pixels, used by addTaskButton for its layout params; both must be set before
     * that call, or the button gets a zero size.
     */
    int cardWidth;
    int cardHeight;
    // 根视图
    View rootView;
    //地址View
    TextView addressView;
    ImageView locationIcon;

    /**
     * The six per-card arrays share one index from 0 to 5. It matches firstTab to sixthTab,
     * tabDrawableIds, and the theme files slice1.png to slice6.png, which use index + 1.
     */
    LinearLayout[] tabLayouts = new LinearLayout[6];
    LinearLayout[] tabContentLayouts = new LinearLayout[6];
    private TextView[] tabLabelViews = new TextView[6];
    ImageView avatarViews[] = new ImageView[6];
    private ImageView[] tabIconViews = new ImageView[6];

    // 当前选中的卡片下标
    int selectedIndex = -1;
    // 地点页面
    CityChooser cityChooser;

    private final int firstTab = 0;
    private final int secondTab = 1;
    private final int thirdTab = 2;
    private final int fourthTab = 3;
    private final int fifthTab = 4;
    private final int sixthTab = 5;
    final int loginRequestCode = 16;

    // 异步任务单线程执行器
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Holds only the most recent submission, so onDestroy can cancel only that one; earlier queued
     * jobs are dropped by shutdownNow.
     */
    Future<Object> future;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    // loading框
    LoadingDialog loadingDialog;

    RelativeLayout cardLayout;

    DBUtil dbUtil;
    CurrentLoginUser currentUser;
    ResponseLoginBean loginResponse;
    /**
     * Image server base used to build avatar URLs in updateTaskCard; bindViews fills it only when
     * a stored user exists.
     */
    private String resServer = "";
    ResponseTaskGetNewTaskBean taskResponse;
    private DisplayImageOptions displayOptions;
    private RelativeLayout cityAnchor;
    SubregionBean subregion;
    ThemeUpdateUtil themeUtil;
    /**
     * Default card backgrounds, indexed like the tab arrays; selectTab restores a card from here
     * when no downloaded theme is active.
     */
    private int[] tabDrawableIds = {R.drawable.cell1, R.drawable.cell2,
            R.drawable.cell3, R.drawable.cell4, R.drawable.cell5,
            R.drawable.cell6};
    Animation slideAnimation;

    /**
     * 选中tab操作
     */
    void selectTab(int index) {
        // A second tap on the selected card opens the task already loaded instead of loading
        // another. While selectedIndex is -1 no card matches, so any tap starts a load.
        if (selectedIndex == index) {
            openTaskDetail(index);
            MobclickAgent.onEvent(getActivity(), "3-1_event_enter");
        } else {
            // Loaded on each switch and played on the card being deselected.
            slideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.cell_change);
            //还原上一个选中的cell
            if (selectedIndex != index && selectedIndex != -1) {
                // Example: with card 2 selected and card 4 tapped, card 2 gets slice3.png under a
                // theme or cell3 otherwise, and its content layout is hidden.
                tabLayouts[selectedIndex].startAnimation(slideAnimation);
                if (themeUtil.isChangeTheme() == 1) {
                    Bitmap iconBitmap = BitmapFactory.decodeFile("/data/data/com.renrotro.mengyue/" + "slice" + (selectedIndex + 1) + ".png", null);
                    BitmapDrawable drawable = new BitmapDrawable(iconBitmap);
                    tabLayouts[selectedIndex].setBackgroundDrawable(drawable);
                } else {
                    tabLayouts[selectedIndex].setBackgroundResource(tabDrawableIds[selectedIndex]);
                }
                tabContentLayouts[selectedIndex].setVisibility(View.INVISIBLE);
            }
            // 重置当前选中项
            selectedIndex = index;

            // 显示loading框
            loadingDialog.show();
            // The selection is updated before the load starts, so the loaded task belongs to the
            // newly tapped card; the loading dialog stays up until a result path dismisses it.
            future = (Future<Object>) executor.submit(new LoadNewTaskRunnable(this));
        }

    }

    /**
     * 绑定控件
     */
    private void bindViews(View view) {
        // cityAnchor and all tabLayouts are bound before changeTheme runs, because it sets
        // backgrounds on both.
        cityAnchor = (RelativeLayout) view.findViewById(R.id.help_location_panel);
        addressView = (TextView) view.findViewById(R.id.help_location_address);
        locationIcon = (ImageView) view.findViewById(R.id.help_location_icon);
        addressView.setOnClickListener(this);
        locationIcon.setOnClickListener(this);

        tabLayouts[0] = (LinearLayout) view.findViewById(R.id.tab_question);
        tabLayouts[0].setOnClickListener(this);
        tabContentLayouts[0] = (LinearLayout) view.findViewById(R.id.tab_content0);

        avatarViews[0] = (ImageView) view.findViewById(R.id.tab_avatar0);
        tabIconViews[0] = (ImageView) view.findViewById(R.id.tab_label_icon0);
        tabLabelViews[0] = (TextView) view.findViewById(R.id.tab_label0);

        tabLayouts[1] = (LinearLayout) view.findViewById(R.id.tab_newspaper);
        tabLayouts[1].setOnClickListener(this);
        tabContentLayouts[1] = (LinearLayout) view.findViewById(R.id.tab_content1);
        avatarViews[1] = (ImageView) view.findViewById(R.id.tab_avatar1);
        tabIconViews[1] = (ImageView) view.findViewById(R.id.tab_label_icon1);
        tabLabelViews[1] = (TextView) view.findViewById(R.id.tab_label1);

        tabLayouts[2] = (LinearLayout) view.findViewById(R.id.tab_sich);
        tabLayouts[2].setOnClickListener(this);
        tabContentLayouts[2] = (LinearLayout) view.findViewById(R.id.tab_content2);
        avatarViews[2] = (ImageView) view.findViewById(R.id.tab_avatar2);
        tabIconViews[2] = (ImageView) view.findViewById(R.id.tab_label_icon2);
        tabLabelViews[2] = (TextView) view.findViewById(R.id.tab_label2);

        tabLayouts[3] = (LinearLayout) view.findViewById(R.id.tab_comment);
        tabLayouts[3].setOnClickListener(this);
        tabContentLayouts[3] = (LinearLayout) view.findViewById(R.id.tab_content3);
        avatarViews[3] = (ImageView) view.findViewById(R.id.tab_avatar3);
        tabIconViews[3] = (ImageView) view.findViewById(R.id.tab_label_icon3);
        tabLabelViews[3] = (TextView) view.findViewById(R.id.tab_label3);

        tabLayouts[4] = (LinearLayout) view.findViewById(R.id.tab_activity);
        tabLayouts[4].setOnClickListener(this);
        tabContentLayouts[4] = (LinearLayout) view.findViewById(R.id.tab_content4);
        avatarViews[4] = (ImageView) view.findViewById(R.id.tab_avatar4);
        tabIconViews[4] = (ImageView) view.findViewById(R.id.tab_label_icon4);
        tabLabelViews[4] = (TextView) view.findViewById(R.id.tab_label4);

        tabLayouts[5] = (LinearLayout) view.findViewById(R.id.tab_waiter);
        tabLayouts[5].setOnClickListener(this);
        tabContentLayouts[5] = (LinearLayout) view.findViewById(R.id.tab_content5);
        avatarViews[5] = (ImageView) view.findViewById(R.id.tab_avatar5);
        tabIconViews[5] = (ImageView) view.findViewById(R.id.tab_label_icon5);
        tabLabelViews[5] = (TextView) view.findViewById(R.id.tab_label5);

        // selectTab reads themeUtil, so it relies on bindViews having run first.
        themeUtil = new ThemeUpdateUtil(getActivity());
        if (themeUtil.isChangeTheme() == 1) {
            changeTheme();
        }

        // A pre-draw listener fires after layout and before drawing, when view sizes are known; it
        // is given this fragment.
        avatarViews[4].getViewTreeObserver().addOnPreDrawListener(new HelpPreDrawListener(this));
        // The saved location's address goes through addressFliter before it is shown.
        addressView.setText(addressFliter(SharedPreferencesUtil.getLocationBean(getActivity()).getAddress()));
        loadingDialog = new LoadingDialog(getActivity(), 1);

        dbUtil = new DBUtil(getActivity());
        currentUser = dbUtil.getCurrentUser();

        // With a stored user, login is requested again in the background with the saved phone and
        // password, and the image server base is read from the stored XMPP record.
        if (currentUser != null) {
            // 如果当前已经登陆，直接进行登陆请求
            resServer = dbUtil.getCurrentXmpp().getRes_svr();
            future = (Future<Object>) executor.submit(new LoginRunnable(getActivity(),
                    handler, loginRequestCode, currentUser.getPhone(),
                    currentUser.getPassword()));
        }

        // Must run before updateTaskCard asks imageLoader to display an avatar.
        initImageLoader();

        // 城市选择
        cityChooser = new CityChooser(getActivity(), view.findViewById(R.id.help_location_panel));
        cityChooser.setOnDismissListener(new HelpLocationDismissListener(this));

        // The receiver registered here is removed in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.renrotro.mengyue.lbs.get.location");
        intentFilter.addAction("com.renrotro.mengyue.login.success");
        intentFilter.addAction("com.renrotro.mengyue.logout.success");
        getActivity().registerReceiver(filterReceiver, intentFilter);
    }

    /**
     * Configures a 2 * 1024 * 1024 = 2,097,152 byte LRU memory cache, caps decoded images at
     * 480x800, and limits the disk cache to 50 MB and 100 files. The display options show the
     * default avatar while loading, for an empty URI and on failure, and they skip the memory
     * cache.
     */
    private void initImageLoader() {
        // 初始化缓冲
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this.getActivity())
                .memoryCacheExtraOptions(480, 800)
                // max width, max height，即保存的每个缓存文件的最大长宽
                .diskCacheExtraOptions(480, 800, null)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100).writeDebugLogs() // Remove for release app
                .build();

        // 使用DisplayImageOption.Builder()创建DisplayImageOptions
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.tab_default_avatar) // 设置图片下载期间显示的默认图片
                .showImageForEmptyUri(R.drawable.tab_default_avatar) // 设置图片Uri为空或是错误的时候显示的默认图片
                .showImageOnFail(R.drawable.tab_default_avatar) // 设置图片加载或解码过程中发生错误显示的图片
                .resetViewBeforeLoading(false) // 设置图片在下载前是否重置，复位
                .delayBeforeLoading(0)// int delayInMillis为你设置的下载前的延迟时间
                .cacheInMemory(false) // 设置下载的图片是否缓存在内存中
                .considerExifParams(false) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)// 设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.ARGB_8888)// 设置图片的解码类型
                .build();

        // init is called on the process-wide singleton, so this configuration applies to every
        // caller of ImageLoader.getInstance().
        imageLoader.init(config);
    }

    /**
     * 打开任务详情
     */
    private void openTaskDetail(int index) {
        // Opens the detail page only when a task with an id has been loaded; otherwise the tap
        // does nothing.
        if (taskResponse != null && taskResponse.getTask_id() != null) {
            Intent intent = new Intent();
            intent.putExtra("task_id", taskResponse.getTask_id());
            intent.setClass(getActivity(), TaskDetailActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 获取任务类型名称
     */
    private String getTaskTypeName(int taskType) {
        // Maps the numeric task type to a string resource id through TaskUtil, then resolves it.
        return getString(TaskUtil.getTaskTypeNameId(taskType));
    }

    //得到地址并过滤地址
    public String addressFliter(String address) {
        // The three markers are tried in order, and the first one found wins; everything up to and
        // including its first occurrence is dropped. The +1 skips one character, so each marker is
        // treated as one character long: for a marker X, "AXBC" becomes "BC". An address with no
        // marker comes back unchanged, and a null address throws.
        if (address.contains(getString(R.string.city_level_first))) {
            address = address.substring(address.indexOf(getString(R.string.city_level_first)) + 1, address.length());
        } else if (address.contains(getString(R.string.city_level_second))) {
            address = address.substring(address.indexOf(getString(R.string.city_level_second)) + 1, address.length());
        } else if (address.contains(getString(R.string.city_level_third))) {
            address = address.substring(address.indexOf(getString(R.string.city_level_third)) + 1, address.length());
        }
        return address;
    }

    // 定位及登录状态广播接收器
    private BroadcastReceiver filterReceiver = new HelpFragmentLocationReceiver(this);
    /**
     * Built at construction, before bindViews hands it to LoginRunnable.
     */
    Handler handler = new HelpFragmentHandler(this);

    /**
     * 更新任务卡片
     */
    final void updateTaskCard() {
        // There are three outcomes. If ret is "0" and there is a user, the selected card is
        // filled. If ret is "0" and there is no user, a data error is shown. Any other ret means
        // no more tasks are left. The first branch needs selectedIndex in 0..5 and leaves the
        // loading dialog open. The other two branches reset selectedIndex to -1 and dismiss the
        // dialog, so the next tap starts a fresh load and no card is restored.
        if (taskResponse.getHead().getRet().equals("0")
                && taskResponse.getUser() != null) {

            // 设置性别图片
            tabIconViews[selectedIndex].setImageResource(ProfileUtil.getSexImage(taskResponse
                    .getUser().getSex()));
            tabLabelViews[selectedIndex].setText(this
                    .getTaskTypeName(taskResponse.getTask_type()));

            // 加载图片
            imageLoader.displayImage(
                    ImageUtil.getImageUrl(resServer, taskResponse.getUser()
                            .getFace(), ImageUtil.SIZE_MIDDLE),
                    avatarViews[selectedIndex], new HelpImageLoadingListener(this));
            MobclickAgent.onEvent(getActivity(), "3-1_event_flip");
        } else if (taskResponse.getHead().getRet().equals("0")) { // 返回数据错误
            selectedIndex = -1;
            ToastUtil.showToast(getActivity(),
                    getString(R.string.result_task_data_error));
            // 关闭loading
            loadingDialog.dismiss();
        } else { // 没有更多任务
            selectedIndex = -1;
            // 显示任务已取完提示
            showNoTaskToast();
            // 关闭loading
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示没有更多任务提示
     */
    private void showNoTaskToast() {
        ToastUtil.showToast(getActivity(),
                getString(R.string.result_task_no_more_load));
    }

    final void saveLoginState() {
        // Only a successful login, where ret is "0", is saved. The response's password is set from
        // currentUser, so currentUser must be non-null, which holds for the login started in
        // bindViews.
        if (loginResponse.getHead().getRet().equals("0")) {
            // 填充密码参数
            String password = currentUser.getPassword();
            loginResponse.setPsw(password);

            // 保存登陆信息
            SharedPreferencesUtil.saveLoinAccount(getActivity(),
                    currentUser.getPhone());
            // A new DBUtil writes the user record, then the push and customer-service IM accounts
            // for the user's id.
            DBUtil dbUtil = new DBUtil(getActivity());
            dbUtil.saveLoginUser(loginResponse, currentUser.getPhone());
            dbUtil.saveSystemServiceIMAccount(
                    IMUtil.getReceiveIMaccount(loginResponse.getXmpp()
                            .getPush_service()),
                    IMUtil.getReceiveIMaccount(loginResponse.getXmpp()
                            .getCustomer_service()), loginResponse
                            .getUser().getId());
        }
    }

    final void addTaskButton() {
        // Sizes the add-card button like a task card using cardWidth and cardHeight, pins it to
        // the parent's bottom and gives it the cell5 image.
        ImageView taskButton = (ImageView) rootView
                .findViewById(R.id.help_add_common_card);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                cardWidth, cardHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        taskButton.setLayoutParams(params);
        taskButton.setImageResource(R.drawable.cell5);
        taskButton.setOnClickListener(new HelpGuideClickListener(this));
    }

    public void changeTheme() {
        // i runs from 1 to 6, so slice<i>.png goes to tabLayouts[i - 1]; title.png then becomes
        // the location bar background.
        for (int i = 1; i < 7; i++) {
            Bitmap iconBitmap = BitmapFactory.decodeFile("/data/data/com.renrotro.mengyue/" + "slice"
                    + i + ".png", null);
            BitmapDrawable drawable = new BitmapDrawable(iconBitmap);
            tabLayouts[i - 1].setBackgroundDrawable(drawable);
        }
        Bitmap iconBitmap = BitmapFactory.decodeFile("/data/data/com.renrotro.mengyue/"
                + "title.png", null);
        BitmapDrawable drawable = new BitmapDrawable(iconBitmap);
        cityAnchor.setBackgroundDrawable(drawable);
    }

    @Override
    public void onClick(View v) {
        // Maps each card's view id to its index; the address text and the location icon both open
        // the city chooser and swap the icon.
        switch (v.getId()) {
            case R.id.tab_question:
                selectTab(firstTab);
                break;
            case R.id.tab_newspaper:
                selectTab(secondTab);
                break;
            case R.id.tab_sich:
                selectTab(thirdTab);
                break;
            case R.id.tab_comment:
                selectTab(fourthTab);
                break;
            case R.id.tab_activity:
                selectTab(fifthTab);
                break;
            case R.id.tab_waiter:
                selectTab(sixthTab);
                break;
            case R.id.help_location_address:
            case R.id.help_location_icon:
                // 选择城市
                cityChooser.show(true);
                locationIcon.setImageResource(R.drawable.sousuodididianshixinjian);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated once and reused when the view is recreated. It is removed from
        // any old parent first, because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_help, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts the running job and drops queued ones, and the last future is
        // also cancelled. The receiver from bindViews is removed before super.onDestroy.
        if (executor != null) {
            executor.shutdownNow();
        }
        if (future != null) {
            future.cancel(true);
        }

        if (filterReceiver != null) {
            getActivity().unregisterReceiver(filterReceiver);
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Page statistics for this screen end on pause and start again on resume under the same
        // page name.
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("3-1");
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("3-1");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 绑定控件
        this.bindViews(view);
        // bindViews runs each time the view is created, so it registers the receiver and starts
        // the re-login again each time.
        super.onViewCreated(view, savedInstanceState);
    }

}
