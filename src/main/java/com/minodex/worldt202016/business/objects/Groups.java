/*
 * Builds one group's standings from a JSON object: the name, and, when a teams array is present,
 * one Teams object per element in array order.
 */
package com.minodex.worldt202016.business.objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One group's table: its name and a Teams row for each entry of its "teams" array.
 */
public class Groups {
    private String group_name;
    /**
     * Starts empty, so a group without a teams key yields an empty list rather than null.
     */
    private ArrayList<Teams> teamsTables = new ArrayList<Teams>();

    public Groups(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.isNull("group_name"))
            group_name = jsonObject.getString("group_name");
        if (!jsonObject.isNull("teams")) {
            JSONArray teams = jsonObject.getJSONArray("teams");
            for (int i = 0; i < teams.length(); i++)
                teamsTables.add(new Teams(teams.getJSONObject(i)));
        }
    }

    public String getGroup_name() {
        return group_name;
    }

    public ArrayList<Teams> getTeamsTables() {
        return teamsTables;
    }
}
