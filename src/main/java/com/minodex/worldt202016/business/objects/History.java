/*
 * Maps one past-tournament object of the feed onto seven strings, copying each only when its key
 * is present and not null. The winner and the runner-up each come as a name and flag pair. A
 * missing flag leaves only that string null, so a row can show a name without a flag. Nothing is
 * parsed, and the year stays text.
 */
package com.minodex.worldt202016.business.objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One past tournament: year, winner and runner-up with flag URLs, venue and man of the series.
 */
public class History {
    /**
     * Text, so years sort correctly as strings only while all of them have four digits.
     */
    private String match_year;
    private String team_winner_name;
    private String team_winner_flag;
    private String team_runner_up_name;
    private String team_runner_up_flag;
    private String venue;
    private String man_of_the_series;

    /**
     * Every read is guarded by isNull, so an empty object builds a History with all fields null.
     */
    public History(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.isNull("match_year"))
            match_year = jsonObject.getString("match_year");
        if (!jsonObject.isNull("team_winner_name"))
            team_winner_name = jsonObject.getString("team_winner_name");
        if (!jsonObject.isNull("team_winner_flag"))
            team_winner_flag = jsonObject.getString("team_winner_flag");
        if (!jsonObject.isNull("team_runner_up_name"))
            team_runner_up_name = jsonObject.getString("team_runner_up_name");
        if (!jsonObject.isNull("team_runner_up_flag"))
            team_runner_up_flag = jsonObject.getString("team_runner_up_flag");
        if (!jsonObject.isNull("venue"))
            venue = jsonObject.getString("venue");
        if (!jsonObject.isNull("man_of_the_series"))
            man_of_the_series = jsonObject.getString("man_of_the_series");
    }

    public String getMatch_year() {
        return match_year;
    }

    public String getTeam_winner_name() {
        return team_winner_name;
    }

    public String getTeam_winner_flag() {
        return team_winner_flag;
    }

    public String getTeam_runner_up_name() {
        return team_runner_up_name;
    }

    public String getTeam_runner_up_flag() {
        return team_runner_up_flag;
    }

    public String getVenue() {
        return venue;
    }

    public String getMan_of_the_series() {
        return man_of_the_series;
    }
}
