/*
 * Turns a list of search places into map markers and back, and frames them with the camera. The
 * constructor keeps the given list rather than a copy, so later changes to it show up in the next
 * call. addToMap records every marker it creates in markers, and removeFromMap removes exactly
 * those and empties the list, so adding and removing can alternate. zoomToSpan reads the places
 * again instead of the markers, so it does not depend on addToMap having run.
 */
package com.zallero.insurance.activity.map;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a search result on the map: one marker per place (title and address), removable again, and
 * a camera move that shows all of them.
 */
public class PoiOverlay {
    private final AMap aMap;
    private final List<PoiItem> pois;
    private final List<Marker> markers = new ArrayList<>();

    public PoiOverlay(AMap aMap, List<PoiItem> pois) {
        this.aMap = aMap;
        this.pois = pois == null ? new ArrayList<PoiItem>() : pois;
    }

    public void addToMap() {
        for (PoiItem poi : pois) {
            // Places without coordinates get no marker, because toLatLng would fail on them.
            if (poi.getLatLonPoint() == null) {
                continue;
            }
            markers.add(aMap.addMarker(new MarkerOptions()
                    .position(toLatLng(poi))
                    .title(poi.getTitle())
                    .snippet(poi.getSnippet())));
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * Moves the camera so every place is in view; a single place is shown close up.
     */
    public void zoomToSpan() {
        List<LatLng> points = new ArrayList<>();
        for (PoiItem poi : pois) {
            if (poi.getLatLonPoint() != null) {
                points.add(toLatLng(poi));
            }
        }
        if (points.isEmpty()) {
            return;
        }
        // Bounds around a single point have no extent, so one place gets a fixed zoom of 16
        // instead.
        if (points.size() == 1) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), 16f));
            return;
        }
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng point : points) {
            bounds.include(point);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }

    private static LatLng toLatLng(PoiItem poi) {
        return new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
    }
}
