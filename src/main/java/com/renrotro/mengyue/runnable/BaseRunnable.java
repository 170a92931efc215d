/*
 * Holds the context, handler and message code that subclasses set in their constructors. run does
 * nothing, so their super.run() calls add no work.
 */
package com.renrotro.mengyue.runnable;

import android.content.Context;
import android.os.Handler;

public class BaseRunnable implements Runnable {
	protected Context context;
	protected Handler handler;
	protected int handler_what;

	public BaseRunnable() {
	}

	@Override
	public void run() {
	}
}
