/*
 * Stand-in for the AMap search SDK's POI search (the search service can't be reached here). It
 * searches the place list file (see PlaceList): places whose name, address or district contain
 * the keyword, of one of the '|'-separated categories (all when empty), in the query's city, or
 * within the bound's radius of its centre (nearest first); one page of them goes to the
 * listener on the main thread. With no match in the city, the cities that have matches come
 * back as suggestions.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /**
     * Unlike the SDK's Query, this one has no getters such as getQueryString or getPageNum and no
     * setCityLimit; only the page size and page number can change after construction.
     */
    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Final, and there is no setQuery, unlike the SDK's PoiSearch: a different query needs a new
     * PoiSearch.
     */
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        // The whole search runs inside this posted task on the main thread, and the listener is
        // called there; the SDK does the search off the main thread and only delivers the result
        // on it.
        mainHandler.post(() -> {
            try {
                PoiResult result = search(q, b);
                listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            } catch (AMapException e) {
                listener.onPoiSearched(null, e.getErrorCode());
            }
        });
    }

    private static PoiResult search(Query q, SearchBound b) throws AMapException {
        List<String> categories = q.category == null || q.category.trim().isEmpty()
                ? null : Arrays.asList(q.category.split("\\|"));
        List<PlaceList.Place> inArea = new ArrayList<>();
        Map<String, SuggestionCity> otherCities = new LinkedHashMap<>();
        for (PlaceList.Place place : PlaceList.get()) {
            if (!place.matches(q.keyword) || (categories != null && !categories.contains(place.type))) {
                continue;
            }
            boolean inside = b != null ? place.point.distanceTo(b.center) <= b.radiusInMeters : place.inCity(q.city);
            if (inside) {
                inArea.add(place);
            } else {
                SuggestionCity seen = otherCities.get(place.city);
                otherCities.put(place.city, new SuggestionCity(place.city, place.cityCode,
                        place.adCode.substring(0, Math.min(4, place.adCode.length())) + "00",
                        seen == null ? 1 : seen.getSuggestionNum() + 1));
            }
        }
        if (b != null) {
            inArea.sort((x, y) -> Double.compare(x.point.distanceTo(b.center), y.point.distanceTo(b.center)));
        }
        int pageSize = Math.max(1, q.pageSize);
        int from = (Math.max(1, q.pageNum) - 1) * pageSize;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < Math.min(inArea.size(), from + pageSize); i++) {
            PoiItem item = PoiItem.of(inArea.get(i));
            if (b != null) {
                item.setDistance((int) Math.round(inArea.get(i).point.distanceTo(b.center)));
            }
            page.add(item);
        }
        List<SuggestionCity> suggestions = inArea.isEmpty() ? new ArrayList<>(otherCities.values()) : new ArrayList<>();
        return new PoiResult(q, page, suggestions);
    }
}
