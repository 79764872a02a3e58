/*
 * Holds a second set of home-screen data as a mutable bean. It groups six lists (five typed with
 * classes from this same package, one with InsuranceEntity), two raw org.json values, an int flag
 * and one NextTeam object. Each field has only a getter and a setter, with no other logic.
 */
package com.zallero.insurance.entity.home;

import com.zallero.insurance.entity.InsuranceEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeInfoEntity {

    private int isMail;
    /**
     * tuijian and yj stay as org.json JSONArray and JSONObject. Callers therefore read them by
     * index or key, and must handle missing keys themselves.
     */
    private JSONArray tuijian;
    private List<Banners> banners;
    private List<Links> links;
    private List<InsuranceEntity> insProds;
    private List<TeamRank> teamRank;
    private List<Orders> orders;
    private List<Infos> infos;
    private JSONObject yj;
    private NextTeam nextTeam;


    public NextTeam getNextTeam() {
        return nextTeam;
    }

    public void setNextTeam(NextTeam nextTeam) {
        this.nextTeam = nextTeam;
    }
    /**
     * isMail is an int that reads 0 until setIsMail runs.
     */
    public int getIsMail() {
        return isMail;
    }
    public JSONObject getYj() {
        return yj;
    }

    public void setYj(JSONObject yj) {
        this.yj = yj;
    }

    public void setIsMail(int isMail) {
        this.isMail = isMail;
    }

    public JSONArray getTuijian() {
        return tuijian;
    }

    public void setTuijian(JSONArray tuijian) {
        this.tuijian = tuijian;
    }

    public List<Banners> getBanners() {
        return banners;
    }

    public void setBanners(List<Banners> banners) {
        this.banners = banners;
    }

    public List<Links> getLinks() {
        return links;
    }

    public void setLinks(List<Links> links) {
        this.links = links;
    }

    public List<InsuranceEntity> getInsProds() {
        return insProds;
    }

    public void setInsProds(List<InsuranceEntity> insProds) {
        this.insProds = insProds;
    }

    public List<TeamRank> getTeamRank() {
        return teamRank;
    }

    public void setTeamRank(List<TeamRank> teamRank) {
        this.teamRank = teamRank;
    }

    public List<Orders> getOrders() {
        return orders;
    }

    public void setOrders(List<Orders> orders) {
        this.orders = orders;
    }

    public List<Infos> getInfos() {
        return infos;
    }

    public void setInfos(List<Infos> infos) {
        this.infos = infos;
    }


}
