// Stand-in for the Baidu search SDK's GeoCoder (a service, not available here): answers from the input and a small place list, on the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * geocode: an address naming a listed place is that place; any other non-empty address is put at
 * a fixed point, within about a kilometre of People's Square, made from its text. reverseGeoCode:
 * the nearest listed place's address, with "附近" added when it is over 50 m away.
 */
public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    /**
     * The SDK's GeoCoder also has destroy(), which this stub lacks; nothing here holds anything
     * that needs releasing.
     */
    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        GeoCodeResult result = new GeoCodeResult();
        String address = option.address == null ? "" : option.address.trim();
        if (address.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            PoiInfo place = Places.find(address);
            if (place != null) {
                result.location = place.location;
            } else {
                int hash = address.hashCode();
                double dLat = ((hash & 0xffff) / 65535.0 - 0.5) * 0.018;
                double dLng = (((hash >>> 16) & 0xffff) / 65535.0 - 0.5) * 0.02;
                result.location = new LatLng(31.2304 + dLat, 121.4737 + dLng);
            }
        }
        handler.post(new Delivery(this, result, null));
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (option.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            PoiInfo place = Places.nearest(option.location);
            boolean near = DistanceUtil.getDistance(option.location, place.location) <= 50;
            result.address = near ? place.address : place.address + "附近";
            result.location = option.location;
        }
        handler.post(new Delivery(this, null, result));
        return true;
    }


    static class Delivery implements Runnable {

        final GeoCoder coder;
        final GeoCodeResult geoResult;
        final ReverseGeoCodeResult reverseResult;

        Delivery(GeoCoder coder, GeoCodeResult geoResult, ReverseGeoCodeResult reverseResult) {
            this.coder = coder;
            this.geoResult = geoResult;
            this.reverseResult = reverseResult;
        }

        @Override
        public void run() {
            if (coder.listener == null) {
                return;
            }
            if (geoResult != null) {
                coder.listener.onGetGeoCodeResult(geoResult);
            } else {
                coder.listener.onGetReverseGeoCodeResult(reverseResult);
            }
        }
    }
}
