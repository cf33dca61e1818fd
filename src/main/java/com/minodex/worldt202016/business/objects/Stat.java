/*
 * Parses a titled statistics table from JSON into a title and a list of Players, one per entry of
 * the "players" array, appended in array order.
 */
package com.minodex.worldt202016.business.objects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Stat {
    private String stat_title;

    private ArrayList<Players> playersTables = new ArrayList<Players>();

    public Stat(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.isNull("stat_title"))
            setStat_title(jsonObject.getString("stat_title"));

        // A missing "players" key leaves the list empty, while a key holding JSON null makes
        // getJSONArray throw JSONException.
        if (jsonObject.has("players")) {
            JSONArray jsonObjectArray = jsonObject.getJSONArray("players");
            for (int i = 0; i < jsonObjectArray.length(); i++) {
                Players players = new Players(jsonObjectArray.getJSONObject(i));
                getPlayersTables().add(players);
            }

        }

    }

    public ArrayList<Players> getPlayersTables() {
        return playersTables;
    }

    public void setPlayersTables(ArrayList<Players> playersTables) {
        this.playersTables = playersTables;
    }

    public String getStat_title() {
        return stat_title;
    }

    public void setStat_title(String stat_title) {
        this.stat_title = stat_title;
    }
}
