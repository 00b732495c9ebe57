// Helper of the Baidu SDK stand-ins (no SDK class): the small local list of places that the
// search, route and location stand-ins answer from, and the device position, read from the
// system property "baidu.location" ("lat,lng"; default: People's Square, Shanghai).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class LocalPlaces {
    private static final String DEFAULT_POSITION = "31.2304,121.4737";

    /** city, name, address, latitude, longitude */
    private static final String[][] PLACES = {
        {"上海市", "人民广场", "上海市黄浦区人民大道", "31.2304", "121.4737"},
        {"上海市", "外滩", "上海市黄浦区中山东一路", "31.2400", "121.4900"},
        {"上海市", "新天地酒吧街", "上海市黄浦区黄陂南路", "31.2197", "121.4747"},
        {"上海市", "衡山路酒吧街", "上海市徐汇区衡山路", "31.2065", "121.4452"},
        {"上海市", "静安寺", "上海市静安区南京西路", "31.2235", "121.4456"},
        {"上海市", "陆家嘴", "上海市浦东新区世纪大道", "31.2397", "121.4998"},
        // the bars the SmokeFire stand-in server serves (it takes their addresses and positions from here)
        {"上海市", "Blue Note Bar", "12 Bund Road", "31.2402", "121.4903"},
        {"上海市", "Ember Lounge", "88 Nanjing West Road", "31.2290", "121.4590"},
        {"上海市", "Harbour Pub", "5 Riverside Lane", "31.2450", "121.5060"},
        {"上海市", "Night Owl Club", "301 Huaihai Road", "31.2160", "121.4620"},
        {"上海市", "Cellar 9", "9 Xintiandi Alley", "31.2195", "121.4750"},
        {"上海市", "Sky Terrace", "1 Lujiazui Ring Road", "31.2380", "121.5020"},
        {"北京市", "三里屯酒吧街", "北京市朝阳区三里屯路", "39.9334", "116.4551"},
        {"北京市", "后海酒吧街", "北京市西城区后海北沿", "39.9407", "116.3865"},
        {"北京市", "天安门广场", "北京市东城区东长安街", "39.9055", "116.3976"},
        {"广州市", "珠江新城", "广州市天河区花城大道", "23.1200", "113.3247"},
        {"广州市", "沿江路酒吧街", "广州市越秀区沿江中路", "23.1190", "113.2830"},
        {"深圳市", "海上世界", "深圳市南山区望海路", "22.4830", "113.9150"},
    };

    private LocalPlaces() {
    }

    /** A fresh copy of every place, so callers may change what they get. */
    public static List<PoiInfo> all() {
        List<PoiInfo> list = new ArrayList<PoiInfo>();
        for (String[] p : PLACES) {
            PoiInfo info = new PoiInfo();
            info.city = p[0];
            info.name = p[1];
            info.address = p[2];
            info.location = new LatLng(Double.parseDouble(p[3]), Double.parseDouble(p[4]));
            list.add(info);
        }
        return list;
    }

    /** Places in the city (any city when it is empty) whose name or address holds the keyword. */
    public static List<PoiInfo> find(String city, String keyword) {
        List<PoiInfo> list = new ArrayList<PoiInfo>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return list;
        }
        String key = keyword.trim().toLowerCase();
        for (PoiInfo p : all()) {
            if (inCity(p, city) && (p.name.toLowerCase().contains(key) || p.address.toLowerCase().contains(key))) {
                list.add(p);
            }
        }
        return list;
    }

    /** An empty city matches every place; "上海" and "上海市" name the same city. */
    public static boolean inCity(PoiInfo place, String city) {
        if (city == null || city.trim().isEmpty()) {
            return true;
        }
        return place.city.replace("市", "").equals(city.trim().replace("市", ""));
    }

    public static PoiInfo nearest(LatLng point) {
        PoiInfo best = null;
        double bestDistance = Double.MAX_VALUE;
        for (PoiInfo p : all()) {
            double dLat = p.location.latitude - point.latitude;
            double dLng = (p.location.longitude - point.longitude) * Math.cos(Math.toRadians(point.latitude));
            double d = dLat * dLat + dLng * dLng;
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    public static LatLng position() {
        LatLng fallback = parse(DEFAULT_POSITION);
        LatLng set = parse(System.getProperty("baidu.location", DEFAULT_POSITION));
        return set != null ? set : fallback;
    }

    private static LatLng parse(String value) {
        String[] parts = value.split(",");
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            if (Math.abs(lat) <= 90 && Math.abs(lng) <= 180) {
                return new LatLng(lat, lng);
            }
        } catch (RuntimeException e) {
            // not "lat,lng": the default applies
        }
        return null;
    }
}
