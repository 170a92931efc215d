// Stand-in for the Baidu location SDK's LocationClient (a device service, not available here): delivers a fix read from system properties on the main looper.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The fix is read, at each delivery, from the system properties mengyue.lat, mengyue.lng and
 * mengyue.addr (defaults: 31.2304, 121.4737, "上海市黄浦区人民大道"). start() delivers one at once
 * (posted to the main looper), then one every scan span if that is 1000 ms or more, until stop().
 */
public class LocationClient {

    private static final String LATITUDE_PROPERTY = "mengyue.lat";
    private static final String LONGITUDE_PROPERTY = "mengyue.lng";
    private static final String ADDRESS_PROPERTY = "mengyue.addr";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Runnable scan = new Scan(this);
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    void deliver() {
        if (!started) {
            return;
        }
        // The fix comes from system properties with a fixed 30 m radius; Baidu's client measures
        // it from GPS, Wi-Fi or cell towers.
        BDLocation location = new BDLocation(
                Double.parseDouble(System.getProperty(LATITUDE_PROPERTY, "31.2304")),
                Double.parseDouble(System.getProperty(LONGITUDE_PROPERTY, "121.4737")),
                30f,
                System.getProperty(ADDRESS_PROPERTY, "上海市黄浦区人民大道"));
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    void scanAgain() {
        if (started && option.scanSpan >= 1000) {
            handler.postDelayed(scan, option.scanSpan);
        }
    }

    static class Scan implements Runnable {

        final LocationClient client;

        Scan(LocationClient client) {
            this.client = client;
        }

        @Override
        public void run() {
            client.deliver();
            client.scanAgain();
        }
    }
}
