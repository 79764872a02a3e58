/*
 * Part of the AMap location and search stand-in (neither service can be reached here): the
 * place list that every search, geocode and located position is answered from. It is data, a
 * JSON array of places, read once from the file named by the system property "amap.places",
 * else from the class path resource "amap/places.json", else from the file
 * "stubs/amap/places.json" under the working directory.
 */
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlaceList {

    public static class Place {
        public final String id;
        public final String name;
        public final String type;
        public final String address;
        public final String province;
        public final String city;
        public final String cityCode;
        public final String district;
        public final String adCode;
        public final String street;
        public final LatLonPoint point;

        Place(JSONObject json) {
            id = json.optString("id");
            name = json.optString("name");
            type = json.optString("type");
            address = json.optString("address");
            province = json.optString("province");
            city = json.optString("city");
            cityCode = json.optString("citycode");
            district = json.optString("district");
            adCode = json.optString("adcode");
            street = json.optString("street");
            point = new LatLonPoint(json.optDouble("lat"), json.optDouble("lng"));
        }

        /**
         * Whether the place lies in the named city: by name ("北京" or "北京市"), city code or
         * area code. An empty name matches every place.
         */
        public boolean inCity(String cityName) {
            if (cityName == null || cityName.isEmpty()) {
                return true;
            }
            return city.startsWith(cityName) || cityName.startsWith(city)
                    || cityName.equals(cityCode) || cityName.equals(adCode);
        }

        public boolean matches(String keyword) {
            if (keyword == null || keyword.trim().isEmpty()) {
                return true;
            }
            String k = keyword.trim().toLowerCase();
            return name.toLowerCase().contains(k) || address.toLowerCase().contains(k) || district.contains(k);
        }
    }

    private static List<Place> places;

    public static synchronized List<Place> get() throws AMapException {
        if (places == null) {
            try {
                JSONArray array = new JSONArray(read());
                List<Place> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(new Place(array.getJSONObject(i)));
                }
                places = Collections.unmodifiableList(list);
            } catch (IOException | JSONException e) {
                throw new AMapException("place list: " + e.getMessage(), AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
            }
        }
        return places;
    }

    /**
     * The place nearest to the point, or null when the list is empty.
     */
    public static Place nearest(LatLonPoint point) throws AMapException {
        Place best = null;
        for (Place place : get()) {
            if (best == null || place.point.distanceTo(point) < best.point.distanceTo(point)) {
                best = place;
            }
        }
        return best;
    }

    private static String read() throws IOException {
        String path = System.getProperty("amap.places");
        InputStream in = path != null ? new FileInputStream(path)
                : PlaceList.class.getClassLoader().getResourceAsStream("amap/places.json");
        if (in == null) {
            in = new FileInputStream("stubs/amap/places.json");
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
