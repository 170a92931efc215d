/*
 * Counts down on its own thread and reports each step to the activity's handler: first message 2
 * carrying the remaining seconds under "count", then message 3 at the end.
 */
package com.renrotro.mengyue.activity;

import android.os.Bundle;
import android.os.Message;

class RegistCountdownThread extends Thread{
	final RegistActivity activity;
	private int seconds;
	
	public RegistCountdownThread(RegistActivity activity, int seconds){
		this.activity = activity;
		this.seconds = seconds;
	}
	
	@Override
	public void run(){
		try {
			// Starting at 3 sends counts 2, 1 and 0 one second apart, then message 3; an interrupt
			// ends the loop without sending message 3.
			while(seconds>0){
				sleep(1000);
				seconds--;
				Message msg = new Message();
				Bundle b = new Bundle();
		
				b.putInt("count", seconds);
				msg.what = 2;
				msg.setData(b);
				activity.handler.sendMessage(msg);			
			}
			activity.handler.sendEmptyMessage(3);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		super.run();
	}
}
