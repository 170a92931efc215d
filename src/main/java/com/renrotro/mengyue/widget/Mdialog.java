package com.renrotro.mengyue.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain Dialog used by Mdialog$Builder with a custom theme.
 */
public class Mdialog extends Dialog{

	protected Mdialog(Context context) {
		super(context);
	}
	
	public Mdialog(Context context, int theme)
	  {
	    super(context, theme);
	  }
}
