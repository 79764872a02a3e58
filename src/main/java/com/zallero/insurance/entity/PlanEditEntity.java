/*
 * Turns a JSON array string into a list of rows, each holding the four strings xianzhong, baoe,
 * baofei and jiaofqjian. The same rows can also be built or edited through the setters.
 */
package com.zallero.insurance.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a plan comparison. fromJson reads the rows of api/plan/app/edit (a JSON array).
 */
public class PlanEditEntity {

    private String xianzhong;
    private String baoe;
    private String baofei;
    private String jiaofqjian;

    public String getXianzhong() {
        return xianzhong;
    }

    public String getBaoe() {
        return baoe;
    }

    public String getBaofei() {
        return baofei;
    }

    public String getJiaofqjian() {
        return jiaofqjian;
    }

    public void setXianzhong(String xianzhong) {
        this.xianzhong = xianzhong;
    }

    public void setBaoe(String baoe) {
        this.baoe = baoe;
    }

    public void setBaofei(String baofei) {
        this.baofei = baofei;
    }

    public void setJiaofqjian(String jiaofqjian) {
        this.jiaofqjian = jiaofqjian;
    }

    /**
     * Builds one entity per array element, keeping array order, and "[]" yields an empty
     * ArrayList. A JSONException is thrown if the text is not an array or if any element is not an
     * object, so one bad element fails the whole call and no partial list is returned.
     */
    public static List<PlanEditEntity> fromJson(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<PlanEditEntity> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            PlanEditEntity entity = new PlanEditEntity();
            // optString gives "" for a missing key and the string form of a non-string value. For
            // example, {"baoe":10000} gives baoe "10000" and xianzhong "".
            entity.xianzhong = object.optString("xianzhong");
            entity.baoe = object.optString("baoe");
            entity.baofei = object.optString("baofei");
            entity.jiaofqjian = object.optString("jiaofqjian");
            list.add(entity);
        }
        return list;
    }
}
