// Stand-in for the Baidu map SDK's MapView (a renderer, not available here): a plain View that draws a grid, the markers, the info window and the device's position; dragging moves the centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int touchSlop;
    private final RectF infoWindowRect = new RectF();

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty here, whereas in the Baidu SDK onResume and onPause resume and pause the map's
     * rendering and must follow the activity's lifecycle.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.release();
    }

    /** Screen pixels per degree of longitude at the map's zoom (256dp tiles, as web maps use). */
    private double pixelsPerDegree() {
        return 256 * density * Math.pow(2, map.status.zoom) / 360;
    }

    private float screenX(LatLng point) {
        return (float) (getWidth() / 2.0 + (point.longitude - map.status.target.longitude) * pixelsPerDegree());
    }

    private float screenY(LatLng point) {
        // Stretches latitude by the centre's cosine alone, whereas the Baidu SDK projects with
        // Mercator, so points far north or south of the centre sit at other heights than on a real
        // map.
        double latitudeScale = pixelsPerDegree() / Math.cos(Math.toRadians(map.status.target.latitude));
        return (float) (getHeight() / 2.0 - (point.latitude - map.status.target.latitude) * latitudeScale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xf2, 0xef, 0xe9));
        paint.setColor(Color.rgb(0xdd, 0xd8, 0xcc));
        paint.setStrokeWidth(density);
        float step = 64 * density;
        float originX = screenX(new LatLng(0, 0)) % step;
        float originY = screenY(new LatLng(0, 0)) % step;
        for (float x = originX < 0 ? originX + step : originX; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = originY < 0 ? originY + step : originY; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }

        for (Marker marker : map.markers) {
            if (marker.position != null) {
                drawIcon(canvas, marker.icon, screenX(marker.position), screenY(marker.position), true);
            }
        }
        if (map.locationEnabled && map.locationData != null) {
            LatLng here = new LatLng(map.locationData.latitude, map.locationData.longitude);
            float x = screenX(here);
            float y = screenY(here);
            BitmapDescriptor icon = map.locationConfiguration != null ? map.locationConfiguration.icon : null;
            if (!drawIcon(canvas, icon, x, y, false)) {
                paint.setColor(Color.rgb(0x2f, 0x80, 0xed));
                canvas.drawCircle(x, y, 6 * density, paint);
            }
        }
        infoWindowRect.setEmpty();
        InfoWindow window = map.infoWindow;
        Bitmap windowBitmap = window == null ? null : window.bitmap.getBitmap(getContext());
        if (windowBitmap != null) {
            float left = screenX(window.position) - windowBitmap.getWidth() / 2f;
            float bottom = screenY(window.position) + window.yOffset;
            infoWindowRect.set(left, bottom - windowBitmap.getHeight(), left + windowBitmap.getWidth(), bottom);
            canvas.drawBitmap(windowBitmap, infoWindowRect.left, infoWindowRect.top, null);
        }

        paint.setColor(Color.GRAY);
        paint.setTextSize(11 * density);
        canvas.drawText(String.format(Locale.US, "%.5f, %.5f  z%.0f", map.status.target.latitude,
                map.status.target.longitude, map.status.zoom), 4 * density, getHeight() - 4 * density, paint);
    }

    /** Draws icon with its bottom centre (a pin) or its centre at (x, y); false if there is none. */
    private boolean drawIcon(Canvas canvas, BitmapDescriptor icon, float x, float y, boolean pin) {
        Bitmap bitmap = icon == null ? null : icon.getBitmap(getContext());
        if (bitmap == null) {
            return false;
        }
        float top = pin ? y - bitmap.getHeight() : y - bitmap.getHeight() / 2f;
        canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, top, null);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Handles one-finger dragging and info-window taps only; the real MapView also zooms by
        // pinch and double tap, and markers take no clicks here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveCentreBy(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // The listener hears of a drag once, after release, whereas the Baidu SDK
                    // reports onMapStatusChange repeatedly while the map moves.
                    map.changeStatus(map.status, 0);
                } else if (map.infoWindow != null && map.infoWindow.listener != null
                        && infoWindowRect.contains(event.getX(), event.getY())) {
                    map.infoWindow.listener.onInfoWindowClick();
                }
                dragging = false;
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    /** The map follows the finger: the centre moves the other way. */
    private void moveCentreBy(float dx, float dy) {
        LatLng target = map.status.target;
        double latitudeScale = pixelsPerDegree() / Math.cos(Math.toRadians(target.latitude));
        LatLng moved = new LatLng(target.latitude + dy / latitudeScale, target.longitude - dx / pixelsPerDegree());
        map.status = new MapStatus(moved, map.status.zoom);
        invalidate();
    }
}
