/*
 * Holds two org.json JSONObject values, team and nextTeam; the setters keep whatever reference
 * they are given, and the getters return that reference unchanged.
 */
package com.zallero.insurance.entity.home;

import org.json.JSONObject;

public class NextTeam {

    private JSONObject team;
    private JSONObject nextTeam;

    public JSONObject getTeam() {
        return team;
    }

    public void setTeam(JSONObject team) {
        this.team = team;
    }

    public JSONObject getNextTeam() {
        return nextTeam;
    }

    public void setNextTeam(JSONObject nextTeam) {
        this.nextTeam = nextTeam;
    }


}
