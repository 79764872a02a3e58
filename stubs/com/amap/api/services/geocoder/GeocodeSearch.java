/*
 * Stand-in for the AMap search SDK's geocoding (the search service can't be reached here).
 * Reverse geocoding answers from the place list file (see PlaceList) on the main thread: a
 * point gives the address of the nearest place and the places within the radius, nearest
 * first.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        mainHandler.post(() -> {
            try {
                PlaceList.Place nearest = PlaceList.nearest(query.getPoint());
                List<PlaceList.Place> near = new ArrayList<>();
                for (PlaceList.Place place : PlaceList.get()) {
                    if (place.point.distanceTo(query.getPoint()) <= query.getRadius()) {
                        near.add(place);
                    }
                }
                near.sort((a, b) -> Double.compare(a.point.distanceTo(query.getPoint()), b.point.distanceTo(query.getPoint())));
                List<PoiItem> pois = new ArrayList<>();
                for (PlaceList.Place place : near) {
                    PoiItem item = PoiItem.of(place);
                    item.setDistance((int) Math.round(place.point.distanceTo(query.getPoint())));
                    pois.add(item);
                }
                RegeocodeAddress address = nearest == null
                        ? new RegeocodeAddress("", "", "", "", "", pois)
                        : new RegeocodeAddress(formatAddress(nearest), nearest.province, nearest.city,
                        nearest.district, nearest.adCode, pois);
                listener.onRegeocodeSearched(new RegeocodeResult(query, address), AMapException.CODE_AMAP_SUCCESS);
            } catch (AMapException e) {
                listener.onRegeocodeSearched(null, e.getErrorCode());
            }
        });
    }

    /**
     * Province (left out where it is the city), city, district and address of a place.
     */
    public static String formatAddress(PlaceList.Place place) {
        return (place.province.equals(place.city) ? "" : place.province) + place.city + place.district + place.address;
    }
}
