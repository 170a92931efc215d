/*
 * Shows a static about screen. The header title shows the about text, the back button closes the
 * activity, and each resume and pause is reported to Umeng analytics under page name 7-7-1.
 */
package com.renrotro.mengyue.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.renrotro.mengyue.R;
import com.umeng.analytics.MobclickAgent;

public class AboutUsAtivity extends Activity implements View.OnClickListener {
	@ViewInject(R.id.header_back)
	private ImageButton backButton;
	@ViewInject(R.id.header_title)
	private TextView aboutText;

	private void initViews() {
		backButton.setOnClickListener(this);
		aboutText.setText(R.string.about_text);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_about);
		// Fills the @ViewInject fields from the layout just set. It must come after setContentView
		// and before initViews, which would otherwise use null fields.
		ViewUtils.inject(this);
		initViews();

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("7-7-1");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("7-7-1");
		MobclickAgent.onResume(this);
	}

}
