/*
 * Shows a loading dialog with a progress spinner and an optional text label, without dimming the
 * screen behind it. Text and background mode are held in fields until onCreate inflates the layout
 * and applies them; after that, setText updates the label directly. The background value is read
 * only in onCreate, so it must be set before the dialog is first shown.
 */
package com.renrotro.mengyue.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrotro.mengyue.R;

public class LoadingDialog extends AlertDialog {
	/**
	 * Mode read in onCreate: 1 swaps in the black rotating spinner, and 2 does that and also gives
	 * the progress panel a half-transparent background. Any other value keeps the layout's own
	 * drawables.
	 */
	private int background;
	private Context context;
	private String text;
	private TextView textView;
	private ProgressBar progressBar;
	private RelativeLayout relativeLayout;

	public LoadingDialog(Context context) {
		super(context);
		this.text = "";
		this.context = context;
		setCancelable(false);
	}

	/**
	 * The theme value is also stored as the background mode, so onCreate compares it with 1 and 2.
	 * This form alone leaves the dialog cancelable.
	 */
	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		this.text = "";
		this.context = context;
		this.background = theme;
	}

	public LoadingDialog(Context context, int theme, String text) {
		super(context, theme);
		this.text = "";
		this.text = text;
		this.context = context;
		setCancelable(false);
	}

	public LoadingDialog(Context context, String text) {
		super(context);
		this.text = "";
		this.text = text;
		this.context = context;
		setCancelable(false);
	}

	public int getBackground() {
		return this.background;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		WindowManager.LayoutParams attributes = window
				.getAttributes();
		// A zero dim amount keeps the screen behind the dialog undimmed; the changed attributes
		// take effect only once they are written back to the window.
		attributes.dimAmount = 0.0F;
		window.setAttributes(attributes);
		setContentView(R.layout.loading_diog);
		this.textView = ((TextView) findViewById(R.id.text));
		// Empty text hides the label. A null text throws here.
		if (this.text.equals(""))
			this.textView.setVisibility(View.GONE);
		else
			this.textView.setText(this.text);
		this.progressBar = ((ProgressBar) findViewById(R.id.progressBar));
		if (this.background == 1)
			this.progressBar.setIndeterminateDrawable(this.context
					.getResources().getDrawable(
							R.drawable.rotate_loading_black));
		this.relativeLayout = ((RelativeLayout) findViewById(R.id.progressLay));
		if (this.background == 2) {
			this.progressBar.setIndeterminateDrawable(this.context
					.getResources().getDrawable(
							R.drawable.rotate_loading_black));
			this.relativeLayout.setBackgroundDrawable(this.context
					.getResources().getDrawable(
							R.drawable.dialog_half_transparent_bg));
		}
	}

	public void setBackground(int background) {
		this.background = background;
	}

	public void setText(int resId) {
		// Resolves the string resource and goes through setText(String), so the same rule applies:
		// empty text hides the label.
		setText(getContext().getResources().getString(resId));
	}

	/**
	 * Before onCreate the text is kept for onCreate to show.
	 */
	public void setText(String text) {
		this.text = text;
		if (this.textView != null) {
			this.textView.setText(this.text);
			this.textView.setVisibility(this.text.equals("") ? View.GONE : View.VISIBLE);
		}
	}
}
