// The place data behind the stand-in search services (GeoCoder, SuggestionSearch), written for
// this app: a few named places of the city the app is set in, each with its address, region and
// adcode, and the two lookups those services make on them.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class Place {
    private static final List<Place> ALL = Arrays.asList(
            new Place("五马街", "浙江省温州市鹿城区五马街", 27.9938, 120.6994, "鹿城区", 330302),
            new Place("公园路", "浙江省温州市鹿城区公园路", 27.9952, 120.7013, "鹿城区", 330302),
            new Place("人民广场", "浙江省温州市鹿城区人民中路", 28.0019, 120.6968, "鹿城区", 330302),
            new Place("车站大道", "浙江省温州市鹿城区车站大道", 28.0102, 120.6745, "鹿城区", 330302),
            new Place("娄桥街道", "浙江省温州市瓯海区娄桥街道", 27.9627, 120.6412, "瓯海区", 330304));

    public final String name;
    public final String address;
    public final LatLng location;
    public final String province = "浙江省";
    public final String city = "温州市";
    public final String district;
    public final int adcode;

    private Place(String name, String address, double lat, double lng, String district, int adcode) {
        this.name = name;
        this.address = address;
        this.location = new LatLng(lat, lng);
        this.district = district;
        this.adcode = adcode;
    }

    /** The places within radius metres of the point, nearest first. */
    public static List<Place> near(final LatLng point, int radius) {
        List<Place> found = new ArrayList<>();
        for (Place p : ALL) {
            if (DistanceUtil.getDistance(point, p.location) <= radius) found.add(p);
        }
        found.sort(Comparator.comparingDouble(p -> DistanceUtil.getDistance(point, p.location)));
        return found;
    }

    /** The places of the city (a name like "温州" matches "温州市") whose name or address holds the keyword. */
    public static List<Place> find(String city, String keyword) {
        List<Place> found = new ArrayList<>();
        for (Place p : ALL) {
            if ((city == null || p.city.startsWith(city)) && (p.name.contains(keyword) || p.address.contains(keyword))) {
                found.add(p);
            }
        }
        return found;
    }
}
