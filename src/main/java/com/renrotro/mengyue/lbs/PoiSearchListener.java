/*
 * Converts POI search results into LocationBean objects and broadcasts them as a parcelable list,
 * while detail results are only logged. Each broadcast goes through the context of the util that
 * the listener was built with.
 */
package com.renrotro.mengyue.lbs;

import android.content.Intent;
import android.util.Log;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

class PoiSearchListener implements OnGetPoiSearchResultListener {

    final BaiduMapUtil util;

    PoiSearchListener(BaiduMapUtil baiduMapUtil) {
        util = baiduMapUtil;
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult finalresult) {
        if (finalresult.error != SearchResult.ERRORNO.NO_ERROR) {
            Log.d("地图搜索附近 详细", "抱歉，未找到结果");
        } else {
            Log.d("地图搜索附近 详细", finalresult.getName() + ": " + finalresult.getAddress());
        }
    }

    @Override
    public void onGetPoiResult(PoiResult result) {

        // Created as an ArrayList so that the cast for putParcelableArrayListExtra holds.
        List<LocationBean> shopList = new ArrayList<LocationBean>();
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Log.d("地图搜索", "抱歉，未找到结果");

            // On a null or failed search an empty list is still broadcast, so receivers always get
            // the "shops" extra.
            Intent intent = new Intent("com.renrotro.mengyue.lbs.get.shops");
            intent.putParcelableArrayListExtra("shops", (ArrayList<LocationBean>) shopList);
            util.context.sendBroadcast(intent);
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> listPoi = result.getAllPoi();

            for (PoiInfo info : listPoi) {

                // The address becomes "name(address)", so a shop "A" at "B" is stored as "A(B)".
                String str = info.name + "(" + info.address + ")";
                // The time stays 0, and only the address and coordinates are filled in, as
                // strings.
                LocationBean locationBean = new LocationBean(null, null, null, 0);
                locationBean.setAddress(str);
                locationBean.setLatitude(String.valueOf(info.location.latitude));
                locationBean.setLongtitude(String.valueOf(info.location.longitude));
                shopList.add(locationBean);
                Log.d("str", str);
            }
            // Uses the same action and key as the failure path, so a receiver handles both cases
            // the same way.
            Intent intent = new Intent("com.renrotro.mengyue.lbs.get.shops");
            intent.putParcelableArrayListExtra("shops", (ArrayList<LocationBean>) shopList);
            util.context.sendBroadcast(intent);


        }


    }
}
