/*
 * Holds one row of a team ranking and builds rows from JSON. fromJson gives the text to Gson with
 * this object's runtime class and returns a new instance, leaving the receiver untouched.
 * fromJsonList parses an org.json array, turns each element back into text and passes it through
 * fromJson.
 */
package com.zallero.insurance.entity.home;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TeamRank implements Serializable {


        private int index;
        private int markserviceId;
        private String mkServiceName;
        private int brokerNum;
        /**
         * sumPrem and sumPremString are filled independently; nothing here formats one from the
         * other.
         */
        private int sumPrem;
        private String sumPremString;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getMarkserviceId() {
            return markserviceId;
        }

        public void setMarkserviceId(int markserviceId) {
            this.markserviceId = markserviceId;
        }

        public String getMkServiceName() {
            return mkServiceName;
        }

        public void setMkServiceName(String mkServiceName) {
            this.mkServiceName = mkServiceName;
        }

        public int getBrokerNum() {
            return brokerNum;
        }

        public void setBrokerNum(int brokerNum) {
            this.brokerNum = brokerNum;
        }

        public int getSumPrem() {
            return sumPrem;
        }

        public void setSumPrem(int sumPrem) {
            this.sumPrem = sumPrem;
        }

        public String getSumPremString() {
            return sumPremString;
        }

        public void setSumPremString(String sumPremString) {
            this.sumPremString = sumPremString;
        }

    public TeamRank fromJson(String json){
        // A new Gson is built on each call, and the receiver is used only for getClass.
        return new Gson().fromJson(json,getClass());
    }

    public List<TeamRank> fromJsonList(String json) throws JSONException {
        // Throws JSONException if the text is not a JSON array.
        JSONArray array=new JSONArray(json);
        List<TeamRank> teams= new ArrayList<>();
        // Serves only as the receiver for fromJson; its own fields are never read.
        TeamRank rank=new TeamRank();
        for (int  i=0;i<array.length();i++){
            // Each element must be a JSON object, because optJSONObject returns null otherwise and
            // toString then throws. An array of three objects yields three ranks in the same
            // order, and an empty array yields an empty list.
            teams.add(rank.fromJson(array.optJSONObject(i).toString()));
        }
        return teams;
    }
    }
