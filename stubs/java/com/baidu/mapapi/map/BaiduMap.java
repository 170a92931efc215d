// Stand-in for the Baidu map SDK's BaiduMap (a renderer, not available here): keeps the map's status, markers, info window and my-location data for its MapView to draw.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Status changes, by code or by dragging the view, are told to the listener on the main looper
 * after the change settles: 50 ms after setMapStatus, 300 ms after animateMapStatus (the length of
 * an animation) or as the drag ends; a newer change replaces a pending one. A snapshot is handed
 * over on the main looper too.
 */
public class BaiduMap {

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    private static final long SET_MILLIS = 50;
    private static final long ANIMATE_MILLIS = 300;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable statusNotice = new StatusNotice(this);

    MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    final List<Marker> markers = new ArrayList<Marker>();
    InfoWindow infoWindow;
    MyLocationConfiguration locationConfiguration;
    MyLocationData locationData;
    boolean locationEnabled;
    private OnMapStatusChangeListener statusListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update.applyTo(status), SET_MILLIS);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update.applyTo(status), ANIMATE_MILLIS);
    }

    /**
     * A marker without an icon is kept here and simply not drawn; Baidu's map rejects it with an
     * exception.
     */
    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        redraw();
        return marker;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        redraw();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
        redraw();
    }

    public void setMyLocationEnabled(boolean enabled) {
        locationEnabled = enabled;
        redraw();
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        redraw();
    }

    /** Hands over what the view shows now. */
    public void snapshot(SnapshotReadyCallback callback) {
        int w = Math.max(1, view.getWidth());
        int h = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        handler.post(new SnapshotDelivery(callback, bitmap));
    }

    void changeStatus(MapStatus newStatus, long settleMillis) {
        status = newStatus;
        redraw();
        handler.removeCallbacks(statusNotice);
        handler.postDelayed(statusNotice, settleMillis);
    }

    /**
     * All three calls come at once after the change settles; Baidu's map calls them as the change
     * starts, runs and ends.
     */
    void notifyStatusChanged() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    void redraw() {
        view.invalidate();
    }

    void release() {
        handler.removeCallbacksAndMessages(null);
    }

    static class StatusNotice implements Runnable {

        final BaiduMap map;

        StatusNotice(BaiduMap map) {
            this.map = map;
        }

        @Override
        public void run() {
            map.notifyStatusChanged();
        }
    }

    static class SnapshotDelivery implements Runnable {

        final SnapshotReadyCallback callback;
        final Bitmap bitmap;

        SnapshotDelivery(SnapshotReadyCallback callback, Bitmap bitmap) {
            this.callback = callback;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            callback.onSnapshotReady(bitmap);
        }
    }
}
