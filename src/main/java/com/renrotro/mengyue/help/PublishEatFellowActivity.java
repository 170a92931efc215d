/*
 * Collects a task form (topic, type, join option, mode, charge, time and remark) and publishes it
 * in the background. Submit sends a logged-out user to LoginActivity. Otherwise it checks the
 * topic, charge and time in that order, then queues a PublishEatFellowRunnable on a single-thread
 * executor behind a loading dialog. handleAddResult reads addResponse, which must be set first. It
 * shows either a success dialog with broadcast and back-to-list choices, or a toast with the
 * server's reason. The form choices live in package-visible fields that the helper classes built
 * with this activity can reach, and a receiver for login, logout and geo broadcasts lives from
 * initViews to onDestroy.
 */
package com.renrotro.mengyue.help;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.activity.LoginActivity;
import com.renrotro.mengyue.http.ResponseTaskAddBean;
import com.renrotro.mengyue.listener.HideKeyboardListener;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.DateUtil;
import com.renrotro.mengyue.utils.DeviceUtil;
import com.renrotro.mengyue.utils.StringUtil;
import com.renrotro.mengyue.utils.ToastUtil;
import com.renrotro.mengyue.widget.LoadingDialog;
import com.renrotro.mengyue.widget.MyDialog;
import com.renrotro.mengyue.widget.MyDialog.Builder;
import com.renrotro.mengyue.widget.TaskTimeChooser;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class PublishEatFellowActivity extends Activity implements View.OnClickListener {
    private LinearLayout formLayout;
    DBUtil dbUtil;
    CurrentLoginUser currentUser;

    private ImageButton backButton;
    private TextView titleText;

    private ScrollView formScroll;
    EditText contentEdit;
    /**
     * Type code: the first, second and third type labels set 1, 0 and 2 in onClick.
     */
    int selectedType = 1;
    private RadioGroup typeGroup;
    private TextView typeLabelFirst;
    private TextView typeLabelSecond;
    private TextView typeLabelThird;
    String targetLoc;

    private LinearLayout joinLayout;
    private CheckBox joinCheckBox;
    /**
     * 1 means the join box is checked and 0 unchecked; refreshJoinView copies this to the
     * checkbox.
     */
    int joinState = 0;
    private RadioGroup modeGroup;
    private RadioButton modeFirst;
    private RadioButton modeSecond;
    private TextView modeLabelFirst;
    private TextView modeLabelSecond;
    /**
     * Mode code: 0 for the first mode button or label, 1 for the second.
     */
    int selectedMode = 0;
    EditText countEdit;

    private LinearLayout timeLayout;
    TextView timeText;
    /**
     * Chosen time from DateUtil; a value of 0 makes validateAndSubmit reject the form.
     */
    long taskTime;
    TaskTimeChooser timeChooser;

    EditText remarkEdit;
    private Button submitButton;

    LoadingDialog loadingDialog;

    /**
     * A single thread, so submissions run one at a time in order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new PublishEatFellowHandler(this);
    /**
     * Holds only the latest submission, for cancelling in onDestroy.
     */
    Future<Object> future;

    private BroadcastReceiver receiver = new PublishEatFellowReceiver(this);
    private MyDialog confirmDialog;
    ResponseTaskAddBean addResponse;

    /**
     * Must run after setContentView, since every lookup here reads the inflated layout.
     */
    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.top_back_btn);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.top_title);
        titleText.setText(getString(R.string.publish_task_sitch));

        formLayout = (LinearLayout) findViewById(R.id.form_main_layout);
        formScroll = (ScrollView) findViewById(R.id.task_scroll);

        contentEdit = (EditText) findViewById(R.id.task_topic);

        typeGroup = (RadioGroup) findViewById(R.id.task_type_choose);
        typeLabelFirst = (TextView) findViewById(R.id.task_type_first_label);
        typeLabelSecond = (TextView) findViewById(R.id.task_type_second_label);
        typeLabelThird = (TextView) findViewById(R.id.task_type_third_label);
        typeLabelFirst.setOnClickListener(this);
        typeLabelSecond.setOnClickListener(this);
        typeLabelThird.setOnClickListener(this);

        joinLayout = (LinearLayout) findViewById(R.id.task_join_number_group);
        joinLayout.setOnClickListener(this);
        joinCheckBox = (CheckBox) findViewById(R.id.task_join_number);
        joinCheckBox.setOnClickListener(this);

        modeGroup = (RadioGroup) findViewById(R.id.task_mode_choose);
        modeFirst = (RadioButton) findViewById(R.id.task_mode_first);
        modeSecond = (RadioButton) findViewById(R.id.task_mode_second);
        modeFirst.setOnClickListener(this);
        modeSecond.setOnClickListener(this);
        modeLabelFirst = (TextView) findViewById(R.id.task_mode_first_label);
        modeLabelSecond = (TextView) findViewById(R.id.task_mode_second_label);
        modeLabelFirst.setOnClickListener(this);
        modeLabelSecond.setOnClickListener(this);

        countEdit = (EditText) findViewById(R.id.task_charge_edit);

        timeLayout = (LinearLayout) findViewById(R.id.task_time_group);
        timeText = (TextView) findViewById(R.id.task_charge_time);
        timeLayout.setOnClickListener(this);

        remarkEdit = (EditText) findViewById(R.id.task_remark_edit);

        submitButton = (Button) findViewById(R.id.task_submit_btn);
        submitButton.setOnClickListener(this);

        // 给类型绑定状态变更事件
        this.setupTypeListener();

        // Read once here; a null user makes submit open LoginActivity.
        dbUtil = new DBUtil(this);
        currentUser = dbUtil.getCurrentUser();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.renrotro.mengyue.login.success");
        intentFilter.addAction("com.renrotro.mengyue.logout.success");
        intentFilter.addAction("com.renrotro.mengyue.lbs.get.geo");
        registerReceiver(receiver, intentFilter);
        // loading
        loadingDialog = new LoadingDialog(this);
        // The dismiss listener is attached before any submit can show the dialog.
        loadingDialog.setOnDismissListener(new PublishEatFellowDismissListener(this));

        // Both the scroll view and the form background get a keyboard-hiding touch listener tied
        // to the form layout.
        formScroll.setOnTouchListener(new HideKeyboardListener(this, formLayout));
        formLayout.setOnTouchListener(new HideKeyboardListener(this, formLayout));

        // taskTime starts at the DateUtil default, so an untouched form passes the time check
        // unless that default is 0.
        taskTime = DateUtil.getTaskDefaultTime();
        timeText.setText(DateUtil.getTaskSelectTime(taskTime));
        // 默认选中第一项
        modeGroup.check(R.id.task_mode_first);
        // The type listener is set earlier in this method, so this check also fires it when the
        // selection changes.
        typeGroup.check(R.id.task_type_first);
        this.refreshJoinView(true);
    }

    final void refreshJoinView(boolean show) {
        // The checkbox mirrors joinState. A hidden row is INVISIBLE, so it keeps its space in the
        // layout.
        if (joinState == 1) {
            joinCheckBox.setChecked(true);
        } else {
            joinCheckBox.setChecked(false);
        }
        if (show) {
            joinLayout.setVisibility(View.VISIBLE);
        } else {
            joinLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void setupTypeListener() {
        typeGroup.setOnCheckedChangeListener(new PublishEatFellowCheckListener(this));
    }

    /**
     * 弹出任务发布成功提示框
     */
    private void showSubmitDialog() {
        // The positive button leads to broadcasting the task and the negative one back to the task
        // list, each through a listener given this activity.
        Builder builder = new Builder(this);
        builder.setTitle(getString(R.string.publish_task_success))
                .setMessage(getString(R.string.publish_task_success_detail))
                .setPositiveButton(getString(R.string.publish_task_broadcast),
                        new PublishEatFellowBroadcastListener(this))
                .setNegativeButton(getString(R.string.publish_task_list_back),
                        new PublishEatFellowTaskListListener(this));
        confirmDialog = builder.create();
        confirmDialog.show();
    }

    /**
     * 发布结果处理
     */
    final void handleAddResult() {
        // ret "0" means success and logs the submit event; any other value shows the head's reason
        // as given.
        if (addResponse.getHead().getRet().equals("0")) {
            MobclickAgent.onEvent(this, "5-3_event_submit");
            // 弹出发布成功提示框
            this.showSubmitDialog();
        } else {
            ToastUtil.showToast(this, addResponse.getHead()
                    .getReason());
        }
    }

    /**
     * 验证并提交
     */
    private void validateAndSubmit() {
        // Checks stop at the first failure, which shows a toast and, for topic and charge, moves
        // focus to that field; the remark is not checked. Example: with both topic and charge
        // empty, only the topic is reported.
        String topic = contentEdit.getText().toString();
        String charge = countEdit.getText().toString();
        String remark = remarkEdit.getText().toString();

        if (StringUtil.isEmpty(topic)) {
            ToastUtil.showToast(this,
                    this.getResources().getString(R.string.publish_topic));
            contentEdit.requestFocus();
        } else if (StringUtil.isEmpty(charge)) {
            ToastUtil.showToast(this,
                    this.getResources().getString(R.string.publish_charge));
            countEdit.requestFocus();
        } else if (taskTime == 0) {
            ToastUtil.showToast(
                    this,
                    this.getResources()
                            .getString(R.string.publish_charge_time));
        } else {
            // 提交数据
            this.submitTask();
        }
    }

    /**
     * 提交任务
     */
    private void submitTask() {
        // 弹出loading
        loadingDialog.show();
        // 提交
        future = (Future<Object>) executor.submit(new PublishEatFellowRunnable(this));
    }

    private void showTimeChooser() {
        // The keyboard is hidden first. The chooser starts from the current taskTime, and its
        // dismiss listener is given this activity.
        DeviceUtil.hideKeyboard(this, formLayout);
        timeChooser = new TaskTimeChooser(this, formLayout, taskTime);
        timeChooser
                .setOnDismissListener(new PublishEatFellowTimeDismissListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
                finish();
                break;
            case R.id.task_submit_btn:
                // A logged-out user is sent to login instead of to validation.
                if (currentUser == null) {
                    Intent intent = new Intent(this,
                            LoginActivity.class);
                    startActivity(intent);
                } else {
                    validateAndSubmit();
                }
                break;
            case R.id.task_time_group:
                showTimeChooser();
                break;
            case R.id.task_type_first_label:
                typeGroup.check(R.id.task_type_first);
                // The second and third types also set joinState to 0, without touching the
                // checkbox here.
                selectedType = 1;
                break;
            case R.id.task_type_second_label:
                typeGroup.check(R.id.task_type_second);
                selectedType = 0;
                joinState = 0;
                break;
            case R.id.task_type_third_label:
                typeGroup.check(R.id.task_type_third);
                selectedType = 2;
                joinState = 0;
                break;
            case R.id.task_mode_first:
            case R.id.task_mode_first_label:
                modeGroup.check(R.id.task_mode_first);
                selectedMode = 0;
                break;
            case R.id.task_mode_second:
            case R.id.task_mode_second_label:
                modeGroup.check(R.id.task_mode_second);
                selectedMode = 1;
                break;
            case R.id.task_join_number_group:
            case R.id.task_join_number:
                // The row and the box both toggle joinState between 0 and 1 and set the checkbox
                // to match.
                if (joinState == 1) {
                    joinCheckBox.setChecked(false);
                    joinState = 0;
                } else {
                    joinCheckBox.setChecked(true);
                    joinState = 1;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views.
        setContentView(R.layout.activity_sitch_publish_task);
        this.initViews();
    }

    @Override
    protected void onDestroy() {
        // Stops background work, cancels the latest submission and removes the receiver registered
        // in initViews.
        if (executor != null) {
            executor.shutdownNow();
        }
        if (future != null) {
            future.cancel(true);
        }

        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Page statistics and session tracking pause here and resume in onResume.
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("5-3");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("5-3");
        MobclickAgent.onResume(this);
    }

}
