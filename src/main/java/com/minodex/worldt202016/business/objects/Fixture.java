/*
 * Maps one fixture object of the feed onto nine strings. Each is copied only when its key is
 * present and not null, so a partial object still builds and its missing parts read back as null.
 * Date and time arrive as separate strings and stay unparsed, so joining them into one moment is
 * up to the reader. The flag fields are strings from the feed, unlike the drawable ids in
 * FixtureItem.
 */
package com.minodex.worldt202016.business.objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One fixture: match number, UTC date ("yyyy-MM-dd") and time ("HH:mm:ss"), both teams with flag
 * URLs, venue and result. Keys that are absent or null leave their field null.
 */
public class Fixture {
    /**
     * Kept as text. Compared as strings, "10" orders before "9", so parse it before any numeric
     * sort.
     */
    private String match_number;
    private String date;
    private String match_time;
    private String team_one_name;
    private String team_two_name;
    private String team_one_flag;
    private String team_two_flag;
    private String venue;
    private String result;

    /**
     * getString turns numeric JSON values into text, so a number sent as 7 is read as "7".
     */
    public Fixture(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.isNull("match_number"))
            match_number = jsonObject.getString("match_number");
        if (!jsonObject.isNull("date"))
            date = jsonObject.getString("date");
        if (!jsonObject.isNull("match_time"))
            match_time = jsonObject.getString("match_time");
        if (!jsonObject.isNull("team_one_name"))
            team_one_name = jsonObject.getString("team_one_name");
        if (!jsonObject.isNull("team_two_name"))
            team_two_name = jsonObject.getString("team_two_name");
        if (!jsonObject.isNull("team_one_flag"))
            team_one_flag = jsonObject.getString("team_one_flag");
        if (!jsonObject.isNull("team_two_flag"))
            team_two_flag = jsonObject.getString("team_two_flag");
        if (!jsonObject.isNull("venue"))
            venue = jsonObject.getString("venue");
        // An object without a result leaves this field null, so readers must check it before
        // display.
        if (!jsonObject.isNull("result"))
            result = jsonObject.getString("result");
    }

    public String getMatch_number() {
        return match_number;
    }

    public String getDate() {
        return date;
    }

    public String getMatch_time() {
        return match_time;
    }

    public String getTeam_one_name() {
        return team_one_name;
    }

    public String getTeam_two_name() {
        return team_two_name;
    }

    public String getTeam_one_flag() {
        return team_one_flag;
    }

    public String getTeam_two_flag() {
        return team_two_flag;
    }

    public String getVenue() {
        return venue;
    }

    public String getResult() {
        return result;
    }
}
