/*
 * Lets the user pick a sex from a two-row list and returns the outcome to the caller. The starting
 * row comes from the "sex" extra, and SexAdapter draws the check mark from selectedIndex.
 * SexUpdateTask sends that index to the server and stores the reply in response.
 * handleUpdateResult then keeps or reverts the choice, and finish always returns RESULT_OK with
 * the result under "content".
 */
package com.renrotro.mengyue.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.renrotro.mengyue.BaseActivity;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.utils.DBUtil;
import com.renrotro.mengyue.utils.ToastUtil;
import com.renrotro.mengyue.widget.LoadingDialog;

public class ProfileModifySexActivity extends BaseActivity {
    private ImageButton backButton;
    private TextView titleView;
    private ListView sexListView;
    /**
     * Row positions 0 and 1 match ProfileUtil.SEX_MALE and SEX_FEMALE, so a row's position is also
     * the sex value that is sent.
     */
    String[] sexNames = { "男", "女" };
    LoadingDialog loadingDialog;
    SexAdapter sexAdapter;
    ResponseHeadBean response;
    /**
     * Stays "-1" unless an update succeeds, so leaving through the back button returns "-1".
     */
    private String resultSex = "-1";
    private int originalSex;
    Handler handler = new SexModifyHandler(this);

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.imagebutton_base_back);
        titleView = (TextView) findViewById(R.id.text_base_title);
        backButton.setOnClickListener(this);
        titleView.setText(getString(R.string.profile_modify_sex_title));

        dbUtil = new DBUtil(this);
        currentUser = dbUtil.getCurrentUser();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setOnDismissListener(new SexDialogDismissListener(this));

        sexListView = (ListView) findViewById(R.id.listview);
        sexAdapter = new SexAdapter(this);
        sexListView.setAdapter(sexAdapter);
        sexListView.setOnItemClickListener(new SexItemClickListener(this));

        // With the default 0 the first row is checked. A value of 2 (SEX_UNKNOW) matches no row,
        // so no row is checked.
        originalSex = getIntent().getIntExtra("sex",
                0);
        this.sexAdapter.selectedIndex = originalSex;
        this.sexAdapter.notifyDataSetChanged();
    }

    final void handleUpdateResult() {
        // A ret of "0" counts as success. Any other value moves the check mark back to originalSex
        // and shows the server's reason.
        if (response.getRet().equals("0")) {
            this.resultSex = String.valueOf(this.sexAdapter.selectedIndex);
            ToastUtil.showToast(this, getString(R.string.modify_success));
            finish();
        } else {
            this.sexAdapter.selectedIndex = originalSex;
            this.sexAdapter.notifyDataSetChanged();
            ToastUtil.showToast(this, response.getReason());
        }
        loadingDialog.dismiss();
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("content", resultSex);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.imagebutton_base_back:
            finish();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_modify_sex_screen);
        initViews();
    }

}
