/*
 * Maps one team's entry from JSON into string fields, copying each of eight keys through its
 * setter only when the key is present and not JSON null. No value is parsed as a number, so each
 * field keeps the text from the JSON, and absent keys leave their fields null.
 */
package com.minodex.worldt202016.business.objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Teams {
    private String team_name;
    private String team_flag;
    private String played;
    private String win;
    private String lost;
    /**
     * Kept as text like the other counts, so any numeric comparison or sorting must parse it
     * first.
     */
    private String nrr;
    private String nr;
    private String points;

    /**
     * Leaves every field null, the same state the JSON constructor gives an object that has none
     * of the keys.
     */
    public Teams() {

    }

    /**
     * Each key is handled on its own, so a partial object yields a partly filled record.
     */
    public Teams(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.isNull("team_name"))
            setTeam_name(jsonObject.getString("team_name"));

        if (!jsonObject.isNull("team_flag"))
            setTeam_flag(jsonObject.getString("team_flag"));

        if (!jsonObject.isNull("played"))
            setPlayed(jsonObject.getString("played"));

        if (!jsonObject.isNull("win"))
            setWin(jsonObject.getString("win"));

        if (!jsonObject.isNull("lost"))
            setLost(jsonObject.getString("lost"));

        if (!jsonObject.isNull("nrr"))
            setNrr(jsonObject.getString("nrr"));

        if (!jsonObject.isNull("nr"))
            setNr(jsonObject.getString("nr"));

        if (!jsonObject.isNull("points"))
            setPoints(jsonObject.getString("points"));
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getTeam_flag() {
        return team_flag;
    }

    public void setTeam_flag(String team_flag) {
        this.team_flag = team_flag;
    }

    public String getPlayed() {
        return played;
    }

    public void setPlayed(String played) {
        this.played = played;
    }

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public String getLost() {
        return lost;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public String getNrr() {
        return nrr;
    }

    public void setNrr(String nrr) {
        this.nrr = nrr;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
