/*
 * Handles geocoding results from map search: a forward lookup is broadcast as a
 * "longitude;latitude" string, and a reverse lookup is only logged.
 */
package com.renrotro.mengyue.lbs;

import android.content.Intent;
import android.util.Log;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class GeoCodeListener implements
        OnGetGeoCoderResultListener {

    final BaiduMapUtil util;

    GeoCodeListener(BaiduMapUtil baiduMapUtil) {
        util = baiduMapUtil;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null or failed result still broadcasts the same action, so receivers get a reply with
        // no "loc" value.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址没有检索到
            Log.d("编码", "抱歉，未能找到结果");
            Intent intent = new Intent();
            intent.setAction("com.renrotro.mengyue.lbs.get.geo");
            // The cast selects the String overload of putExtra, since a bare null would be
            // ambiguous.
            intent.putExtra("loc", (String) null);
            util.context.sendBroadcast(intent);
            return;
        }
        Log.d("编码", String.format("纬度：%f 经度：%f", result.getLocation().latitude,
                result.getLocation().longitude));
        // Longitude comes first, so longitude 113.9 and latitude 22.5 give "113.9;22.5", the
        // format that MapUtil.getLongitude and getLatitude read back.
        String loc = MapUtil.getLoc(String.valueOf(result.getLocation().longitude), String.valueOf(result.getLocation().latitude));
        Intent intent = new Intent();
        intent.setAction("com.renrotro.mengyue.lbs.get.geo");
        intent.putExtra("loc", loc);
        util.context.sendBroadcast(intent);


    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Log.d("反编码", "抱歉，未能找到结果");
            return;
        } else {
            Log.d("反编码", result.getAddress());
        }

    }
}
