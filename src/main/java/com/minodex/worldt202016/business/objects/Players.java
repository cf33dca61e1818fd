/*
 * Turns one JSON player record into a plain object; Squads and Stat build one for each entry of
 * their "players" arrays. Each of the seven keys is copied through its setter only when it is
 * present and not JSON null, so a missing key leaves its field null rather than an empty string.
 */
package com.minodex.worldt202016.business.objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Players {
    /**
     * Filled only from the "name" key, separately from player_name; neither field is ever derived
     * from the other.
     */
    private String name;
    private String player_name;
    private String serial_num;
    private String country_flag;
    private String figure;
    private String matches;
    private String age;

    public Players() {
    }

    /**
     * The checks are independent, so key order does not matter. A record with none of the keys
     * yields an object whose getters all return null.
     */
    public Players(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.isNull("player_name"))
            setPlayer_name(jsonObject.getString("player_name"));

        if (!jsonObject.isNull("serial_num"))
            setSerial_num(jsonObject.getString("serial_num"));

        if (!jsonObject.isNull("country_flag"))
            setCountry_flag(jsonObject.getString("country_flag"));

        if (!jsonObject.isNull("figure"))
            setFigure(jsonObject.getString("figure"));

        if (!jsonObject.isNull("matches"))
            setMatches(jsonObject.getString("matches"));

        if (!jsonObject.isNull("age"))
            setAge(jsonObject.getString("age"));

        if (!jsonObject.isNull("name"))
            setName(jsonObject.getString("name"));
    }

    public String getPlayer_name() {
        return player_name;
    }

    public void setPlayer_name(String player_name) {
        this.player_name = player_name;
    }

    public String getSerial_num() {
        return serial_num;
    }

    public void setSerial_num(String serial_num) {
        this.serial_num = serial_num;
    }

    public String getCountry_flag() {
        return country_flag;
    }

    public void setCountry_flag(String country_flag) {
        this.country_flag = country_flag;
    }

    public String getFigure() {
        return figure;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    public String getMatches() {
        return matches;
    }

    public void setMatches(String matches) {
        this.matches = matches;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
