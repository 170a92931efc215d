/*
 * Runs the XMPP login on a single worker thread each time the service starts with extras, and
 * closes the shared connection when the service is destroyed.
 */
package com.renrotro.mengyue.im;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 消息服务
 */
public class IMService extends Service {

    /**
     * With one thread, repeated start commands log in one after another rather than in parallel.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private Future<Object> future;
    boolean isLogin = false;

    public IMService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        XmppUtil.closeConnection();
        if (future != null)
            future.cancel(true);
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        if (intent != null && intent.getExtras() != null) {
            try {
                // Loads and initializes this class so that its static setup runs before login; a
                // failure here is ignored.
                Class.forName("org.jivesoftware.smack.ReconnectionManager");
            } catch (Exception e) {

            }
            future = (Future<Object>) executor.submit(new XmppLoginRunnable(this, intent));
        }

        return super.onStartCommand(intent, flag, startId);
    }

}
