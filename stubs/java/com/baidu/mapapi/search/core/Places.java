// Part of the stand-in for the Baidu search SDK (a service, not available here), not an SDK class: the small place list GeoCoder and PoiSearch answer from.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Places around People's Square, Shanghai, where the location stand-in puts the device by default. */
public final class Places {

    private static final Object[][] PLACES = {
        {"上海市人民政府", "上海市黄浦区人民大道200号", 31.2304, 121.4737},
        {"人民广场", "上海市黄浦区人民大道120号", 31.2317, 121.4752},
        {"星巴克(人民广场店)", "上海市黄浦区人民大道120号", 31.2315, 121.4749},
        {"上海城市规划展示馆", "上海市黄浦区人民大道100号", 31.2321, 121.4770},
        {"上海博物馆", "上海市黄浦区人民大道201号", 31.2283, 121.4755},
        {"上海大剧院", "上海市黄浦区人民大道300号", 31.2311, 121.4705},
        {"来福士广场", "上海市黄浦区西藏中路268号", 31.2337, 121.4768},
        {"肯德基(来福士店)", "上海市黄浦区西藏中路268号来福士广场B1层", 31.2336, 121.4766},
        {"新世界城", "上海市黄浦区南京西路2-68号", 31.2349, 121.4741},
        {"南京东路步行街", "上海市黄浦区南京东路", 31.2361, 121.4797},
        {"大世界", "上海市黄浦区西藏南路1号", 31.2291, 121.4812},
    };

    private Places() {
    }

    private static PoiInfo place(int i) {
        PoiInfo info = new PoiInfo();
        info.name = (String) PLACES[i][0];
        info.address = (String) PLACES[i][1];
        info.location = new LatLng((Double) PLACES[i][2], (Double) PLACES[i][3]);
        return info;
    }

    /** The first place whose name or address is in text, or whose address holds text; null if none. */
    public static PoiInfo find(String text) {
        for (int i = 0; i < PLACES.length; i++) {
            PoiInfo info = place(i);
            if (text.contains(info.name) || text.contains(info.address) || info.address.contains(text)) {
                return info;
            }
        }
        return null;
    }

    /** The places within radius metres of point, nearest first. */
    public static List<PoiInfo> near(LatLng point, int radius) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (int i = 0; i < PLACES.length; i++) {
            PoiInfo info = place(i);
            if (DistanceUtil.getDistance(point, info.location) <= radius) {
                found.add(info);
            }
        }
        Collections.sort(found, new DistanceOrder(point));
        return found;
    }

    public static PoiInfo nearest(LatLng point) {
        List<PoiInfo> all = near(point, Integer.MAX_VALUE);
        return all.get(0);
    }

    static class DistanceOrder implements Comparator<PoiInfo> {

        final LatLng point;

        DistanceOrder(LatLng point) {
            this.point = point;
        }

        @Override
        public int compare(PoiInfo a, PoiInfo b) {
            return Double.compare(DistanceUtil.getDistance(point, a.location), DistanceUtil.getDistance(point, b.location));
        }
    }
}
