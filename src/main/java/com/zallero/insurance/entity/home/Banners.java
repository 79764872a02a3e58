/*
 * Builds banner records from org.json objects and exposes per-platform image and link fields
 * through getters and setters. The single-object fromJson reads only id, andriodImgUrl and
 * andriodLink. Every other field stays at its default (null or 0) unless a setter fills it later.
 * The array overload calls that method once per element and keeps the array's order in the
 * returned list.
 */
package com.zallero.insurance.entity.home;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Banners {
    private int id;
    private String andriodImgUrl;
    private String andriodLink;
    private String iosImgUrl;
    private String iosLink;
    private String name;
    /**
     * order is stored, but nothing here sorts by it, and fromJson keeps the input order.
     */
    private int order;
    private String weprogramImgUrl;
    private String wechatImgUrl;
    private String wechatLink;

    /**
     * optInt yields 0 and optString yields an empty string when a key is absent, so a missing key
     * produces those values instead of throwing.
     */
    public static Banners fromJson(JSONObject json)throws JSONException{
        Banners banners = new Banners();
        banners.setId(json.optInt("id"));
        banners.setAndriodImgUrl(json.optString("andriodImgUrl"));
        banners.setAndriodLink(json.optString("andriodLink"));
        return banners;
    }

    /**
     * Returns a new ArrayList with one entry for each index from 0 to length minus 1, so an empty
     * array gives an empty list.
     */
    public static List<Banners> fromJson(JSONArray array)throws JSONException{
        List<Banners> list = new ArrayList<>();
        for (int i = 0;i < array.length();i++){
            list.add(Banners.fromJson(array.optJSONObject(i)));
        }
        return list;
    }

    public String getAndriodImgUrl() {
        return andriodImgUrl;
    }

    public String getAndriodLink() {
        return andriodLink;
    }

    public int getId() {
        return id;
    }

    public String getIosImgUrl() {
        return iosImgUrl;
    }

    public String getIosLink() {
        return iosLink;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public String getWechatImgUrl() {
        return wechatImgUrl;
    }

    public String getWechatLink() {
        return wechatLink;
    }

    public String getWeprogramImgUrl() {
        return weprogramImgUrl;
    }

    public void setAndriodImgUrl(String andriodImgUrl) {
        this.andriodImgUrl = andriodImgUrl;
    }

    public void setAndriodLink(String andriodLink) {
        this.andriodLink = andriodLink;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIosImgUrl(String iosImgUrl) {
        this.iosImgUrl = iosImgUrl;
    }

    public void setIosLink(String iosLink) {
        this.iosLink = iosLink;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setWechatImgUrl(String wechatImgUrl) {
        this.wechatImgUrl = wechatImgUrl;
    }

    public void setWechatLink(String wechatLink) {
        this.wechatLink = wechatLink;
    }

    public void setWeprogramImgUrl(String weprogramImgUrl) {
        this.weprogramImgUrl = weprogramImgUrl;
    }
}
