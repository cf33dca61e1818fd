/*
 * Builds the list of live-score cards from cached JSON saved under "RecentMatches", turning each
 * entry of data.cards into display strings and a LiveScoreItem. getLiveScoreData walks the cards
 * from last to first. For each card it loads values into this class's static fields, which are
 * reset at the start of every card, and then combines them into score, batsman, bowler,
 * description and header text. Separate try blocks let a missing key blank only part of a card,
 * while a JSONException outside them ends the loop. The items are then regrouped as started,
 * completed and not-started cards, and the static list is returned.
 */
package com.minodex.worldt202016.utilities;

import android.content.Context;

import com.minodex.worldt202016.business.objects.LiveScoreItem;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveScoreData {
    /**
     * Replaced by a new list on every call to getLiveScoreData and returned from it, so a caller
     * holding the old list keeps the previous result.
     */
    public static ArrayList<LiveScoreItem> liveScoreDataList;
    /**
     * The key, the start time, the two team keys and the description are not part of the per-card
     * reset. If reading a card fails before one of them is assigned, it keeps the value from the
     * previous card.
     */
    public static  String match_key= "";
    public static String match_time ="";
    public static String match_team_a_key ="";
    public static String match_team_b_key ="";
    public static String match_description ="";
    public static String match_batting_team ="";
    public static String match_current_innings ="";
    public static String match_current_batsman_striker_key ="";
    public static String match_current_batsman_non_striker_key ="";
    public static String match_current_bowler_key ="";
    public static String match_current_score ="";
    public static String match_current_batsman_striker_name ="";
    public static String match_current_batsman_striker_score ="";
    public static String match_current_batsman_striker_balls ="";
    public static String match_current_batsman_non_striker_name ="";
    public static String match_current_batsman_non_striker_score ="";
    public static String match_current_batsman_non_striker_balls ="";
    public static String match_current_bowler_name ="";
    public static String match_current_bowler_overs ="";
    public static String match_current_bowler_runs ="";
    public static String match_current_bowler_wickets ="";
    public static String match_current_bowler_economy ="";
    public static String match_current_status ="";
    public static String match_current_toss_desc ="";
    public static String match_current_overs ="";
    public static String match_current_isDL_applied ="";

    /**
     * Parses the stored JSON once and fills one LiveScoreItem per card. It relies on CommonMethods
     * for date, time, innings and flag formatting, then reorders the items by status before
     * returning them.
     */
    public static ArrayList<LiveScoreItem> getLiveScoreData(Context context) {
        liveScoreDataList = new ArrayList<LiveScoreItem>();

        try {
            // If the stored text does not parse, the outer catch prints the trace, no card is
            // read, and an empty list is returned.
            JSONObject obj = new JSONObject(StoreData.LoadString("RecentMatches",context));
            JSONArray cards = obj.getJSONObject("data").getJSONArray("cards");
            // Cards are read from last to first. The item list therefore starts in reverse JSON
            // order, and the sorting at the end depends on that.
            for (int i = cards.length() - 1; i >= 0; i--) {
                // Each card starts blank: "null" is what a JSON null reads as, and the checks below
                // treat it as absent. So a value that a card lacks is not taken from the card before.
                match_batting_team = match_current_innings = match_current_batsman_striker_key
                        = match_current_batsman_non_striker_key = match_current_bowler_key = match_current_score
                        = match_current_status = match_current_overs = match_current_isDL_applied = "null";
                match_current_batsman_striker_name = match_current_batsman_striker_score
                        = match_current_batsman_striker_balls = match_current_batsman_non_striker_name
                        = match_current_batsman_non_striker_score = match_current_batsman_non_striker_balls
                        = match_current_bowler_name = match_current_bowler_overs = match_current_bowler_runs
                        = match_current_bowler_wickets = match_current_bowler_economy = " ";
                try {
                    // Only values read before a failing lookup are kept. For example, a card with
                    // no "now" object keeps its key, time and team keys, but its innings, score
                    // and player keys stay at the reset values.
                    match_key = String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).get("key"));

                    match_time = String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("start_date").get("str"));
                    match_team_a_key = String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("teams").getJSONObject("a").get("key"));
                    match_team_b_key = String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("teams").getJSONObject("b").get("key"));
                    // Both date and time come from the same ISO string. This "Match starts on"
                    // text only survives as the card's description when the toss read below fails
                    // and the card has no requirement.
                    match_description = "Match starts on "+CommonMethods.getFormattedDate(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("start_date").getString("iso"))+" at "+CommonMethods.getFormattedTime(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("start_date").getString("iso"));
                    match_batting_team = String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("now").get("batting_team"));
                    match_current_innings = String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("now").get("innings"));
                    match_current_batsman_striker_key = String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("now").get("striker"));
                    match_current_batsman_non_striker_key =  String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("now").get("nonstriker"));
                    match_current_bowler_key = String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("now").get("bowler"));
                    match_current_score =  String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("now").get("runs_str"));
                    match_current_status =  String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).get("status"));
                    // The innings key is the batting team plus "_1", e.g. "a_1", so only the first
                    // innings is read. A missing key throws and skips every later assignment in
                    // this try block, which leaves those values blank.
                    match_current_overs =  String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("innings").getJSONObject(match_batting_team+"_1").get("overs"));
                    match_current_isDL_applied =  String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).get("dl_applied"));

                    // A not-started card gets a blank innings. The innings chain below keeps it
                    // blank, although the header is later taken from "related_name" because the
                    // status is not "started".
                    if (match_current_status.equals("notstarted"))
                    {
                        match_current_innings = " ";

                    }

                    // A striker key of "null" means none was given, so the blank branch is used
                    // and the striker text is later replaced by a single space.
                    if (!match_current_batsman_striker_key.equals("null"))
                    {
                        match_current_batsman_striker_name =  String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("players").getJSONObject(match_current_batsman_striker_key).get("name"));
                        // Player figures are always taken from innings "1", whatever the current
                        // innings is. Like the non-striker's, missing runs and balls read as "0".
                        match_current_batsman_striker_score =  String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("players").getJSONObject(match_current_batsman_striker_key).getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("batting").optString("runs", "0"));
                        match_current_batsman_striker_balls =  String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("players").getJSONObject(match_current_batsman_striker_key).getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("batting").optString("balls", "0"));

                    } else {
                        match_current_batsman_striker_name = " ";
                        match_current_batsman_striker_score =  " ";
                        match_current_batsman_striker_balls =  " ";

                    }

                    // A missing "balls" is not covered by this check, so if "runs" exists without
                    // "balls" the read throws and the rest of this try block is skipped.
                    if (!match_current_batsman_non_striker_key.equals("null"))
                    {
                        match_current_batsman_non_striker_name =  String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("players").getJSONObject(match_current_batsman_non_striker_key).get("name"));

                        // The non-striker may have no "runs" yet, so it falls back to "0"/"0".
                        if (obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("players").getJSONObject(match_current_batsman_non_striker_key).getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("batting").has("runs"))
                        {
                            match_current_batsman_non_striker_score =  String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("players").getJSONObject(match_current_batsman_non_striker_key).getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("batting").get("runs"));
                            match_current_batsman_non_striker_balls =  String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("players").getJSONObject(match_current_batsman_non_striker_key).getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("batting").get("balls"));
                        } else {
                            match_current_batsman_non_striker_score =  "0";
                            match_current_batsman_non_striker_balls =  "0";
                        }


                    } else {
                        match_current_batsman_non_striker_name =   " ";
                        match_current_batsman_non_striker_score =  " ";
                        match_current_batsman_non_striker_balls =  " ";

                    }

                    // The bowler's figures use get rather than optString. Any missing figure
                    // throws and leaves the remaining bowler fields blank.
                    if (!match_current_bowler_key.equals("null")) {
                        match_current_bowler_name =  String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("players").getJSONObject(match_current_bowler_key).get("name"));
                        match_current_bowler_overs =  String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("players").getJSONObject(match_current_bowler_key).getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("bowling").get("overs"));
                        match_current_bowler_runs =  String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("players").getJSONObject(match_current_bowler_key).getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("bowling").get("runs"));
                        match_current_bowler_wickets =  String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("players").getJSONObject(match_current_bowler_key).getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("bowling").get("wickets"));
                        match_current_bowler_economy =  String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("players").getJSONObject(match_current_bowler_key).getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("bowling").get("economy"));

                    } else {
                        match_current_bowler_name = " ";
                        match_current_bowler_overs =  " ";
                        match_current_bowler_runs = " ";
                        match_current_bowler_wickets = " ";
                        match_current_bowler_economy = " ";

                    }
                    // When the first innings has a non-empty "req" object, the innings is
                    // relabelled "2". A missing "req" throws here instead and leaves the innings
                    // at "1".
                    if (match_current_innings.equals("1"))
                    {
                        if (obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("now").getJSONObject("req").length() > 0)
                        {
                            //Requirements Card
                            match_current_innings = "2";

                        } else {
                            match_current_innings = "1";
                        }
                    } else if (match_current_innings.equals("superover"))
                    {
                        //Super Over
                        match_current_innings = "superover";
                    } else if (match_current_innings.equals(" "))
                    {
                        match_current_innings = " ";
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                try {
                    // If the card has no toss text, the start-date description built above is used
                    // in its place.
                    match_current_toss_desc = String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("toss").get("str"));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    match_current_toss_desc = match_description;
                }

                // This lookup is outside the per-card try, so a card without "now" or "req" is
                // read as having no requirement.
                if (obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).optJSONObject("now") != null
                        && obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("now").optJSONObject("req") != null
                        && obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("now").getJSONObject("req").length() > 0)
                {

                    // These reads are outside the per-card try. A missing "wicket", "runs",
                    // "balls", "runs_rate" or team name ends the whole loop through the outer
                    // catch, and the cards already added are still sorted and returned.
                    int batting_wickets = obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("now").getInt("wicket");
                    // Wickets in hand are derived as 10 minus wickets fallen, e.g. "wicket" 3
                    // gives "7".
                    String batting_required_wickets = String.valueOf(10 - batting_wickets);

                    String batting_required_runs = String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("now").getJSONObject("req").get("runs"));
                    String batting_required_balls = String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("now").getJSONObject("req").get("balls"));
                    String batting_required_runrate = String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("now").getJSONObject("req").get("runs_rate"));
                    String batting_team_name = String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("teams").getJSONObject(match_batting_team).get("name"));

                    // Example: team "X", runs 30, balls 18 and wicket 3 give "X require 30 in 18
                    // balls with 7 wickets in hand."
                    match_description = batting_team_name + " require " + batting_required_runs + " in " + batting_required_balls + " balls with " + batting_required_wickets + " wickets in hand.";

                    if (match_current_isDL_applied.equals("true"))
                    {
                        match_description = match_description + " (D/L Method)";
                    } else {
                        match_description = match_description + "";
                    }


                } else {

                    // Without a requirement, the toss text becomes the description.
                    match_description = match_current_toss_desc;
                }

                // For completed matches the card's own "description" replaces any requirement or
                // toss text. If that key is missing, the outer catch ends the loop.
                if (match_current_status.equals("completed"))
                {
                    match_description = String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).get("description"));
                    if (match_current_isDL_applied.equals("true"))
                    {
                        match_description = match_description + " (D/L Method)";
                    }
                }

                // Example: runs_str "120/4 (15.2)" gives "120/4 (15.2) overs". A "null" score is
                // replaced by a single space below.
                String text_match_score= match_current_score + " overs";

                // Example: name "Ab", score "34", balls "20" give "Ab* 34 (20)". The non-striker
                // text below is built the same way, including the asterisk.
                String strike_player_text=match_current_batsman_striker_name + "* " + match_current_batsman_striker_score + " (" + match_current_batsman_striker_balls + ")";

                String nonstrike_player_text= match_current_batsman_non_striker_name + "* " + match_current_batsman_non_striker_score + " (" + match_current_batsman_non_striker_balls + ")";

                String bowler_summary= match_current_bowler_name + " " + match_current_bowler_overs + " - " +match_current_bowler_runs + " - " + match_current_bowler_wickets + " - "+ match_current_bowler_economy;
                String bowler_text;
                     if (match_current_bowler_name.isEmpty() && (!match_current_bowler_name.equals("")))
                     {
                         bowler_text="";

                     }else {
                         // Example: name "Bo", wickets "2", runs "24", overs "4" give "Bo  2/24 in
                         // 4 Overs".
                         bowler_text=match_current_bowler_name + "  " + match_current_bowler_wickets+ "/"+match_current_bowler_runs+ " in "  + match_current_bowler_overs + " Overs";
                     }
                // The bowler name's length plus one space, e.g. "Bo" gives 3. It is set to 0 when
                // there is no bowler and is passed to the item constructor.
                int playername_length = (match_current_bowler_name+" ").length();

                if (match_current_bowler_key.equals("null"))
                {
                    bowler_text= " ";
                    playername_length = 0;
                }
                if (match_current_batsman_non_striker_key.equals("null"))
                {
                    nonstrike_player_text = " ";
                }
                if (match_current_batsman_striker_key.equals("null"))
                {
                    strike_player_text = " ";
                }
                if (match_current_score.equals("null"))
                {
                    text_match_score = " ";
                }
                if (match_batting_team.equals("null"))
                {
                    // A missing batting team defaults to "a", so isBattingTeam1 and the flag
                    // layout always get a team key.
                    match_batting_team = "a";
                }
                if (match_current_status.equals("null"))
                {
                    // An empty status matches none of the three groups in the sorting below, so
                    // such a card is left out of the returned list.
                    match_current_status = "";
                }
                if (match_current_toss_desc.equals("null"))
                {
                    match_current_toss_desc = "";
                }
                if (match_current_overs.equals("null"))
                {
                    match_current_overs = "";
                }
                // Only started matches use the innings label. Every other status, including an
                // empty one, shows the card's "related_name" instead.
                String header = CommonMethods.getInningsString(match_current_innings);
                if (!match_current_status.equals("started"))
                {
                    header = String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).get("related_name"));
                }

                // String.valueOf(i) records the card's position in the JSON array, not its
                // position in the returned list.
                LiveScoreItem lv = new LiveScoreItem(text_match_score,match_description, header,strike_player_text,nonstrike_player_text,bowler_text, CommonMethods.getFlagDrawable(match_team_a_key), CommonMethods.getFlagDrawable(match_team_b_key), CommonMethods.isBattingTeam1(match_batting_team),playername_length, String.valueOf(i),match_current_status);
                lv.setLiveScoreStrikeBowlerEconomy(match_current_bowler_economy);
                lv.setLiveScoreStrikeBowlerRuns(match_current_bowler_runs);
                lv.setLiveScoreStrikeBowlerOvers(match_current_bowler_overs);
                lv.setLiveScoreStrikeBowlerWickets(match_current_bowler_wickets);
                lv.setLiveScoreStrikeBowlerName(match_current_bowler_name);
                lv.setLiveScoreTossDesc(match_current_toss_desc);
                lv.setLiveScoreCurrentOvers(match_current_overs);
                lv.setLiveScoreCardKey(match_key);

                try
                {
                    // Team totals are only filled for completed matches and come from each side's
                    // first innings.
                    if (match_current_status.equals("completed"))
                    {
                        lv.setLiveScoreBattingScoreTeamA(String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("innings").getJSONObject("a_1").get("run_str")));
                        lv.setLiveScoreBattingScoreTeamB(String.valueOf(obj.getJSONObject("data").getJSONArray("cards").getJSONObject(i).getJSONObject("innings").getJSONObject("b_1").get("run_str")));
                    }
                } catch (Exception e)
                {
                    // Any failure clears both totals, even if team A's total had already been set.
                    lv.setLiveScoreBattingScoreTeamA("");
                    lv.setLiveScoreBattingScoreTeamB("");

                }


                liveScoreDataList.add(lv);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        // Items are grouped by status so that they can be ordered started, completed, not started.
        ArrayList<LiveScoreItem> completedMatches= new ArrayList<>();
        ArrayList<LiveScoreItem> startedMatches= new ArrayList<>();
        ArrayList<LiveScoreItem> notstartedMatches= new ArrayList<>();

        for (int i=0;i<liveScoreDataList.size();i++)
        {
            if (liveScoreDataList.get(i).getLiveScoreMatchStatus().equals("completed"))
            {
                completedMatches.add(liveScoreDataList.get(i));
            }else if (liveScoreDataList.get(i).getLiveScoreMatchStatus().equals("notstarted"))
            {
                notstartedMatches.add(liveScoreDataList.get(i));
            }else if (liveScoreDataList.get(i).getLiveScoreMatchStatus().equals("started"))
            {
                startedMatches.add(liveScoreDataList.get(i));

            }
        }



        // Started items stay in loop order, which is the reverse of the JSON order. Completed and
        // not-started items are reversed back to JSON order. Example: cards [c0 completed, c1
        // started, c2 completed] are read as [c2, c1, c0] and returned as [c1, c0, c2].
        liveScoreDataList.clear();
        liveScoreDataList.addAll(startedMatches);
        Collections.reverse(completedMatches);
        liveScoreDataList.addAll(completedMatches);
        Collections.reverse(notstartedMatches);
        liveScoreDataList.addAll(notstartedMatches);


        return liveScoreDataList;
    }
}
