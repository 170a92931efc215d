// Stand-in for the Baidu search SDK's PoiSearch (a service, not available here): nearby places from a small place list, on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** searchNearby: the listed places within the radius, nearest first, at most pageCapacity; the keyword is not used. */
public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        PoiResult result = new PoiResult();
        if (option.location != null) {
            List<PoiInfo> found = Places.near(option.location, option.radius);
            result.pois = found.subList(0, Math.min(found.size(), Math.max(0, option.pageCapacity)));
        }
        if (result.pois == null || result.pois.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(new Delivery(this, result));
        return true;
    }


    static class Delivery implements Runnable {

        final PoiSearch search;
        final PoiResult result;

        Delivery(PoiSearch search, PoiResult result) {
            this.search = search;
            this.result = result;
        }

        @Override
        public void run() {
            if (search.listener != null) {
                search.listener.onGetPoiResult(result);
            }
        }
    }
}
