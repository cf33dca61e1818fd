/*
 * Parses one team's squad from JSON: its name, its flag string, and a list of Players built from
 * the "players" array. Setting the flag also starts an asynchronous bitmap load whose callback
 * fills team_flag_bitmap, so the bitmap can be read before it exists.
 */
package com.minodex.worldt202016.business.objects;

import android.graphics.Bitmap;

import com.koushikdutta.async.future.FutureCallback;
import com.minodex.worldt202016.utilities.CommonMethods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Squads {
    private String team_name;
    private String team_flag;

    public Bitmap getTeam_flag_bitmap() {
        return team_flag_bitmap;
    }

    public void setTeam_flag_bitmap(Bitmap team_flag_bitmap) {
        this.team_flag_bitmap = team_flag_bitmap;
    }

    /**
     * Null until the load started by setTeam_flag completes, or until it is set directly, so
     * readers must handle null.
     */
    private Bitmap team_flag_bitmap;

    private ArrayList<Players> playersTables = new ArrayList<Players>();

    public Squads(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.isNull("team_name"))
            setTeam_name(jsonObject.getString("team_name"));

        if (!jsonObject.isNull("team_flag"))
            setTeam_flag(jsonObject.getString("team_flag"));

        // Uses has rather than isNull, so a "players" key holding JSON null makes getJSONArray
        // throw JSONException. The field initializer has already created the list that entries are
        // appended to.
        if (jsonObject.has("players")) {
            JSONArray jsonObjectArray = jsonObject.getJSONArray("players");
            for (int i = 0; i < jsonObjectArray.length(); i++) {
                Players players = new Players(jsonObjectArray.getJSONObject(i));
                getPlayersTables().add(players);
            }

        }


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
        // A load only starts while no bitmap is held, so a later flag keeps the earlier bitmap.
        if (team_flag_bitmap == null) {
            CommonMethods.loadBitmapFromUrl(team_flag, new FutureCallback<Bitmap>() {
                @Override
                public void onCompleted(Exception e, Bitmap result) {
                    team_flag_bitmap = result;
                }
            });
        }

        this.team_flag = team_flag;
    }

    public ArrayList<Players> getPlayersTables() {
        return playersTables;
    }

    public void setPlayersTables(ArrayList<Players> playersTables) {
        this.playersTables = playersTables;
    }
}
