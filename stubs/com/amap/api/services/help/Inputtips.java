/*
 * Stand-in for the AMap search SDK's input tips (the search service can't be reached here): the
 * places of the place list file (see PlaceList) whose name, address or district contain the
 * keyword, those in the query's city first, go to the listener on the main thread.
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsQuery q = query;
        mainHandler.post(() -> {
            List<Tip> inCity = new ArrayList<>();
            List<Tip> elsewhere = new ArrayList<>();
            try {
                for (PlaceList.Place place : PlaceList.get()) {
                    if (place.matches(q.getKeyword())) {
                        (place.inCity(q.getCity()) ? inCity : elsewhere).add(tipOf(place));
                    }
                }
            } catch (AMapException e) {
                listener.onGetInputtips(new ArrayList<>(), e.getErrorCode());
                return;
            }
            inCity.addAll(elsewhere);
            listener.onGetInputtips(inCity, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static Tip tipOf(PlaceList.Place place) {
        Tip tip = new Tip();
        tip.setID(place.id);
        tip.setPostion(place.point);
        tip.setName(place.name);
        tip.setDistrict(place.province.equals(place.city) ? place.city + place.district : place.province + place.city + place.district);
        tip.setAdcode(place.adCode);
        tip.setAddress(place.address);
        return tip;
    }
}
