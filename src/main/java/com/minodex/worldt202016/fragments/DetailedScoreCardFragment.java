/*
 * Shows a detailed cricket score card for the match whose key is saved under "Clicked_Card", and
 * draws everything from the match JSON stored under that key. Two check boxes act as a pair of
 * tabs: one shows innings a_1 batting with b_1 bowling, the other the reverse, and the choice is
 * saved as "clickedteam" so that refreshes keep it. populatelabels fills the header from
 * data.card.now and decides which side is shown first, while populateBattingList and
 * populateBowlingList each rebuild one list and its footer texts. A background CountDownRunner
 * calls update every 30 seconds; update asks MainActivity for a "match" web service call and then
 * redraws on the UI thread. run_update gates that work, and the interrupt in onDestroyView ends
 * the thread.
 */
package com.minodex.worldt202016.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.activities.MainActivity;
import com.minodex.worldt202016.adaptors.BowlingItem;
import com.minodex.worldt202016.adaptors.CustomBatsmanAdapter;
import com.minodex.worldt202016.adaptors.CustomBowlingAdapter;
import com.minodex.worldt202016.business.objects.BattingItem;
import com.minodex.worldt202016.utilities.CommonMethods;
import com.minodex.worldt202016.utilities.Messages;
import com.minodex.worldt202016.utilities.StoreData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose widgets are looked up in onViewCreated and then rewritten in place by the
 * populate methods, both from user clicks and from UI work posted by the refresh thread.
 */
public class DetailedScoreCardFragment extends Fragment{


    /*Local varibles for Matchdata*/
    TextView batsman_name;
    TextView detail_team_b;
    TextView extras_text;
    TextView total_text;
    TextView tobat_text;
    TextView detail_rrr_value;
    TextView detail_crr_value;
    TextView detail_ov_value;
    TextView detail_team_batting;
    TextView detail_team_bowling;
    TextView batting_team_name;
    TextView batting_team_score;
    TextView batting_team_overs;
    TextView batting_team_runrate;
    TextView batting_team_required_rate;
    TextView batting_team_match_description;
    TextView bowling_team_name;
    TextView detail_team_b_detail;
    ListView bowling_listview;
    ListView batsmen_listview;
    LinearLayout batting_header;
    LinearLayout bowler_header;

    public static ImageView tv_btn;
    CheckBox btn_detail_team_a;
    CheckBox btn_detail_team_b;
    CheckBox btn_detail_score_commentary;

    /**
     * Adapters and data lists are replaced with new objects on every populate call rather than
     * updated, so each redraw reflects only the newest parse.
     */
    CustomBatsmanAdapter batsmanAdapter;
    CustomBowlingAdapter bowlingAdapter;

    ArrayList<BowlingItem> bowlingDataList;
    ArrayList<BattingItem> battingDataList;
    /**
     * Holds "a" at first, or whatever key data.card.now.batting_team gives once populatelabels
     * runs; onViewCreated reads it once to choose the tab shown first.
     */
    String batting_team;

    /**
     * Key under which the match JSON string is stored; it is loaded once per view creation, and
     * each populate method parses the string stored under it again on every call.
     */
    String match_key;

    /**
     * Read by the refresh thread and by runnables posted to the UI thread, and written on the UI
     * thread; it turns false when the commentary box is checked or the fragment is destroyed, and
     * nothing in this class sets it back to true.
     */
    Boolean run_update = true;
    /**
     * Refresh thread started at the end of onViewCreated and interrupted in onDestroyView.
     */
    Thread myThread =null;
    final Handler handler = new Handler();
    Runnable r;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_detailed_score_card, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The match key must already be saved under Clicked_Card before this fragment opens, since
        // every JSON lookup below goes through it.
        match_key = StoreData.LoadString("Clicked_Card",getActivity().getApplicationContext());

        Log.d("Detailed_match",match_key);
        /* Load components for Matchdata*/
        btn_detail_team_a = (CheckBox) getView().findViewById(R.id.btn_detail_team_a);
        btn_detail_team_b = (CheckBox) getView().findViewById(R.id.btn_detail_team_b);


        detail_team_bowling =(TextView) getView().findViewById(R.id.detail_team_bowling);
        detail_team_batting =(TextView) getView().findViewById(R.id.detail_team_batting);
        extras_text =(TextView) getView().findViewById(R.id.extras_text);
        detail_ov_value =(TextView) getView().findViewById(R.id.detail_ov_value);
        detail_rrr_value =(TextView) getView().findViewById(R.id.detail_rrr_value);
        detail_crr_value =(TextView) getView().findViewById(R.id.detail_crr_value);
        detail_team_b_detail = (TextView) getView().findViewById(R.id.detail_team_b_detail);

        total_text =(TextView) getView().findViewById(R.id.total_text);
        tobat_text = (TextView) getView().findViewById(R.id.tobat_text);
        batting_team_match_description = (TextView) getView().findViewById(R.id.detail_team_b_detail);


        btn_detail_score_commentary = (CheckBox) view.findViewById(R.id.btn_detail_score_commentary);

        batsman_name = (TextView)getView().findViewById(R.id.batsman_name);


        batting_header = (LinearLayout) getView().findViewById(R.id.batting_header);
        bowler_header = (LinearLayout) getView().findViewById(R.id.bowler_header);

        // Team a is drawn and saved as the selected tab first, so the lists hold data before
        // populatelabels picks the side that is batting now.
        batting_team = "a";
        StoreData.SaveString("clickedteam","team_a",getActivity().getApplicationContext());
        populateBattingList("a_1");
        populateBowlingList("b_1");
        CommonMethods.setListViewHeightBasedOnChildren(bowling_listview);
        CommonMethods.setListViewHeightBasedOnChildren(batsmen_listview);

        // The two team boxes behave as exclusive tabs: clicking the checked box unchecks it, and
        // the else branch undoes that, while checking one box clears the other.
        btn_detail_team_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                if (checkBox.isChecked()) {
                    // The click arrives on the UI thread, so Activity.runOnUiThread runs this
                    // block at once.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // The team a view pairs innings a_1 batting with b_1 bowling.
                            populateBattingList("a_1");
                            populateBowlingList("b_1");
                            CommonMethods.setListViewHeightBasedOnChildren(bowling_listview);
                            CommonMethods.setListViewHeightBasedOnChildren(batsmen_listview);
                            StoreData.SaveString("clickedteam","team_a",getActivity().getApplicationContext());
                            btn_detail_team_b.setChecked(false);
                        }
                    });
                } else {
                    checkBox.setChecked(true);
                }
            }
        });
        btn_detail_team_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                if (checkBox.isChecked()) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // Nested inside a second runOnUiThread; on the UI thread each call
                            // runs its block immediately, so the redraw still happens within the
                            // click.
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                            // Mirror of the team a case: b_1 batting, a_1 bowling, saved as team_b
                            // so that update() redraws this side.
                            populateBattingList("b_1");
                            populateBowlingList("a_1");
                            CommonMethods.setListViewHeightBasedOnChildren(bowling_listview);
                            CommonMethods.setListViewHeightBasedOnChildren(batsmen_listview);
                            StoreData.SaveString("clickedteam","team_b",getActivity().getApplicationContext());
                            btn_detail_team_a.setChecked(false);
                                }
                            });
                        }
                    });
                } else {
                    checkBox.setChecked(true);
                }
            }
        });

        btn_detail_score_commentary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                if (checkBox.isChecked()) {

                    // Stops refresh work before the commentary replaces this fragment; the thread
                    // keeps looping but skips update() until the view is destroyed and the thread
                    // is interrupted.
                    run_update = false;
                    Fragment commentary = new CommentaryFragment();
                    // Puts a CommentaryFragment into the flFragmentFrame container through
                    // CommonMethods.
                    CommonMethods.callFragment(commentary, R.id.flFragmentFrame, 0, 0, getActivity());
                } else {
                    checkBox.setChecked(true);
                }
            }
        });

        // Sets batting_team from data.card.now.batting_team, or back to "a" on a JSON error,
        // before the branch below reads it.
        populatelabels();

       // Example: if data.card.now.batting_team is "b", team b's box is checked and both lists are
       // rebuilt with b_1 batting and a_1 bowling, replacing the first draw; any value other than
       // "a" takes this else path.
       if(batting_team.equals("a")) {
           btn_detail_team_a.setChecked(true);
           btn_detail_team_b.setChecked(false);
           populateBattingList("a_1");
           populateBowlingList("b_1");
           CommonMethods.setListViewHeightBasedOnChildren(bowling_listview);
           CommonMethods.setListViewHeightBasedOnChildren(batsmen_listview);
           StoreData.SaveString("clickedteam","team_a",getActivity().getApplicationContext());
       }
       else
       {
           btn_detail_team_a.setChecked(false);
           btn_detail_team_b.setChecked(true);
           populateBattingList("b_1");
           populateBowlingList("a_1");
           CommonMethods.setListViewHeightBasedOnChildren(bowling_listview);
           CommonMethods.setListViewHeightBasedOnChildren(batsmen_listview);
           StoreData.SaveString("clickedteam","team_b",getActivity().getApplicationContext());
       }

        // A new refresh thread starts each time the view is created, and onDestroyView interrupts
        // it, which ends its loop; run_update only gates the work inside it.
        Runnable runnable = new CountDownRunner(view);
        myThread= new Thread(runnable);
        myThread.start();

    }
    /**
     * Rebuilds the batting list for the innings key passed in (a_1 or b_1 from every caller here)
     * from data.card.innings.<team>.batting_order, then writes the to-bat line. Each player's
     * figures come from data.card.players.<key>.match.innings."1".batting, so only that player's
     * first innings entry is read.
     */
    public void populateBattingList(String team)
    {
        JSONObject matchJson;
        String player_key,batting_player_name,batting_player_dots,batting_player_fours,batting_player_sixes,batting_player_runs,batting_player_balls,batting_player_strikerate;
        String batting_player_dismissal="null";
        Boolean batting_player_is_dismissed = false;
        batsmen_listview= (ListView)getView().findViewById(R.id.batsmen_listview);
        battingDataList = new ArrayList<BattingItem>();
        try {
            matchJson = new JSONObject(StoreData.LoadString(match_key,getActivity().getApplicationContext()));
            for (int i = 0; i < matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("innings").getJSONObject(team).getJSONArray("batting_order").length(); i++)
            {
                // A missing field for one player skips just that player. The outer catch handles
                // unparsable JSON or a missing innings, leaves the list empty, and the empty list
                // is still set on the adapter below.
                try {
                    player_key = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("innings").getJSONObject(team).getJSONArray("batting_order").get(i));
                    batting_player_dots = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("players").getJSONObject(player_key).getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("batting").get("dots"));
                    batting_player_sixes = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("players").getJSONObject(player_key).getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("batting").get("sixes"));
                    batting_player_fours = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("players").getJSONObject(player_key).getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("batting").get("fours"));
                    batting_player_runs = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("players").getJSONObject(player_key).getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("batting").get("runs"));
                    batting_player_balls = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("players").getJSONObject(player_key).getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("batting").get("balls"));
                    batting_player_strikerate = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("players").getJSONObject(player_key).getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("batting").get("strike_rate"));
                    batting_player_name = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("players").getJSONObject(player_key).get("name"));

                    // A player without a dismissed entry is shown as not out, with the text "null"
                    // as the dismissal string.
                    if (!matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("players").getJSONObject(player_key).getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("batting").has("dismissed"))
                    {
                        batting_player_is_dismissed = false;
                        batting_player_dismissal ="null";
                    }
                    else
                    {
                        // getBoolean accepts a JSON boolean or the strings true and false;
                        // anything else throws, and this player is left out of the list.
                        batting_player_is_dismissed = matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("players").getJSONObject(player_key).getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("batting").getBoolean("dismissed");
                        batting_player_dismissal = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("players").getJSONObject(player_key).getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("batting").get("out_str"));

                    }

                    try {
                        // Whole-number rates get two decimals appended, for example 150 becomes
                        // 150.00 and 0 becomes 0.00, while 133.33 stays as it is.
                        if (!batting_player_strikerate.contains(".")) {
                            batting_player_strikerate += ".00";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    battingDataList.add(new BattingItem(batting_player_name, batting_player_dots, batting_player_fours, batting_player_sixes, batting_player_runs, batting_player_balls, batting_player_strikerate, batting_player_is_dismissed, batting_player_dismissal));
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        batsmanAdapter = new CustomBatsmanAdapter(getActivity(), R.layout.batsman_list_item, battingDataList);
        batsmen_listview.setAdapter(batsmanAdapter);


        //TO BAT

        try {

            String tobat_team;
            // With the literal keys the callers pass, a_1 matches here and reads team a's playing
            // XI, while b_1 reads team b's.
            if (team == "a_1")
                tobat_team = "a";
            else
                tobat_team = "b";

            // The match JSON is parsed again for the to-bat line, separately from the list parse
            // above, so this part still runs when that one failed.
            matchJson = new JSONObject(StoreData.LoadString(match_key,getActivity().getApplicationContext()));

            String tobat_player_name;
            String tobatlist = "To Bat: ";


            ArrayList<String> playingxi_list = new ArrayList<String>();
            JSONArray playingxijsonArray = matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("teams").getJSONObject(tobat_team).getJSONObject("match").getJSONArray("playing_xi");
            if (playingxijsonArray != null)
            {
                for (int i=0;i<playingxijsonArray.length();i++)
                {
                    playingxi_list.add(playingxijsonArray.get(i).toString());
                }
            }

            ArrayList<String> batting_order_list = new ArrayList<String>();
            JSONArray battingorderjsonArray = matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("innings").getJSONObject(team).getJSONArray("batting_order");
            if (battingorderjsonArray != null)
            {
                for (int i=0;i<battingorderjsonArray.length();i++)
                {
                    batting_order_list.add(battingorderjsonArray.get(i).toString());
                }
            }

            ArrayList<String> tobat_order_list = new ArrayList<String>();

            // Players in the XI who are not yet in the batting order make up the to-bat line, in
            // XI order. For example, an XI of p1 to p11 with p1 to p4 in the order gives "To Bat:
            // " followed by the names of p5 to p11, each followed by " | ", including a trailing
            // one.
            for (String player_id : playingxi_list)
            {
                if (!batting_order_list.contains(player_id))
                {
                    tobat_player_name = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("players").getJSONObject(player_id).get("name"));
                    tobatlist+=tobat_player_name + " | ";
                }
            }

            // If any lookup above throws, this line is skipped and the previous to-bat text stays
            // on screen.
            tobat_text.setText(tobatlist);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Rebuilds the bowling list from data.card.innings.<team>.bowling_order and reads each
     * bowler's first-innings bowling figures; it then fills the extras and total lines from the
     * other innings key.
     */
    public void populateBowlingList(String team)
    {
        JSONObject matchJson;
        String player_key,bowling_player_overs,bowling_player_runs,bowling_player_wickets,bowling_player_economy,bowling_player_name;
        bowling_listview = (ListView)getView().findViewById(R.id.bowler_listview);
        bowlingDataList = new ArrayList<BowlingItem>();
        try {
            matchJson = new JSONObject(StoreData.LoadString(match_key,getActivity().getApplicationContext()));
            for (int i = 0; i < matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("innings").getJSONObject(team).getJSONArray("bowling_order").length(); i++)
                {
                // As with batting, a missing field skips only this bowler, while a failure in the
                // outer lookup leaves the list empty.
                try {
                        player_key = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("innings").getJSONObject(team).getJSONArray("bowling_order").get(i));
                        bowling_player_overs = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("players").getJSONObject(player_key).getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("bowling").get("overs"));
                        bowling_player_runs = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("players").getJSONObject(player_key).getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("bowling").get("runs"));
                        bowling_player_wickets = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("players").getJSONObject(player_key).getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("bowling").get("wickets"));
                        bowling_player_economy = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("players").getJSONObject(player_key).getJSONObject("match").getJSONObject("innings").getJSONObject("1").getJSONObject("bowling").get("economy"));
                        bowling_player_name = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("players").getJSONObject(player_key).get("name"));

                        try {
                            // For example, economy 8 becomes 8.00.
                            if (!bowling_player_economy.contains(".")) {
                                bowling_player_economy+=".00";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        bowlingDataList.add(new BowlingItem(bowling_player_name, bowling_player_runs, bowling_player_overs, bowling_player_wickets, bowling_player_economy));

                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }


        try {

            String bowling_team;
            // Extras and total belong to the innings being batted, which is the other key. The
            // bowling list of b_1 is paired with a_1 batting, so a call with b_1 reads its extras
            // and total from a_1.
            if (team == "a_1")
                bowling_team = "b_1";
            else
                bowling_team = "a_1";

            // Parsed again so that the footer does not depend on the list loop above succeeding.
            matchJson = new JSONObject(StoreData.LoadString(match_key,getActivity().getApplicationContext()));

            String extras = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("innings").getJSONObject(bowling_team).get("extras"));
            String wides = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("innings").getJSONObject(bowling_team).get("wide"));
            String noballs = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("innings").getJSONObject(bowling_team).get("noball"));
            String total = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("innings").getJSONObject(bowling_team).get("run_str"));
            String bye = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("innings").getJSONObject(bowling_team).get("bye"));
            String legbye = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("innings").getJSONObject(bowling_team).get("legbye"));

            // Example: extras 7, wide 4, noball 1, bye 0 and legbye 2 give "Extras: 7 (W:4 N:1 B:0
            // LB:2)".
            extras_text.setText("Extras: " + extras + " (W:" + wides + " N:"+ noballs + " B:" + bye + " LB:" + legbye +")");
            // run_str is placed between the Total and Overs words exactly as the JSON gives it.
            total_text.setText("Total: " + total + " Overs" );
        }
        catch (JSONException e)
        {

        }

        // A failed footer lookup is ignored and leaves the previous extras and total text, and the
        // bowling adapter is still set either way.
        bowlingAdapter = new CustomBowlingAdapter(getActivity(), R.layout.bowler_list_item, bowlingDataList);
        bowling_listview.setAdapter(bowlingAdapter);

    }
    /**
     * Fills the header from data.card.now and the innings objects: team box labels with runs and
     * wickets, overs, current and required run rate, and the chase description. It also records
     * the batting side in batting_team and saves a few values through StoreData.
     */
    public void populatelabels()
    {
        JSONObject matchJson;
        String bowling_team_name,batting_team_name,batting_required_runs,batting_required_balls,batting_required_run_rate;
        String team_a_runs="",team_b_runs=" ",team_a_wickets=" ",team_b_wickets=" ";
        String team_name_a,team_name_b;
        String bowling_team_key,bowling_team_overs,batting_team_key,batting_team_runrate,batting_required_wickets;

        try {
            matchJson = new JSONObject(StoreData.LoadString(match_key,getActivity().getApplicationContext()));

            // Short names label the two team boxes set further down.
            team_name_a = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("teams").getJSONObject("a").get("short_name"));
            team_name_b = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("teams").getJSONObject("b").get("short_name"));

            // now.bowling_team and now.batting_team give team keys used both to look up team names
            // and, with "_1" appended, the innings object.
            bowling_team_key = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("now").get("bowling_team"));
            bowling_team_name = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("teams").getJSONObject(bowling_team_key).get("name"));
            batting_team_key = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("now").get("batting_team"));
            batting_team_name = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("teams").getJSONObject(batting_team_key).get("name"));


            // For example, a batting key b reads the overs from innings b_1.
            bowling_team_overs = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("innings").getJSONObject(batting_team_key+"_1").get("overs"));
            // This is the value onViewCreated uses to pick the tab shown first.
            batting_team = batting_team_key;


            // Scores have their own try, so a missing innings leaves the defaults and the header
            // still fills in. If b_1 is absent, team b's box reads its short name followed by "( /
            // )". A failure at a_1 also skips the b_1 reads.
            try {
                team_a_runs = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("innings").getJSONObject("a_1").get("runs"));
                team_a_wickets = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("innings").getJSONObject("a_1").get("wickets"));
                team_b_runs = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("innings").getJSONObject("b_1").get("runs"));
                team_b_wickets = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("innings").getJSONObject("b_1").get("wickets"));
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            batting_team_runrate = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("innings").getJSONObject(batting_team_key+"_1").get("run_rate"));
            // A JSON null run rate becomes the string "null" through String.valueOf, so it is
            // skipped and the previous rate stays.
            if (!batting_team_runrate.equals("null")){
                detail_crr_value.setText(batting_team_runrate);
            }

            detail_team_bowling.setText(batting_team_name);
            detail_team_batting.setText(bowling_team_name);
            detail_ov_value.setText(bowling_team_overs);

            // Saved through StoreData under Overs, CRR and BattingTeam; CRR takes the view's text,
            // so it repeats the earlier rate whenever the current one was null.
            StoreData.SaveString("Overs",detail_ov_value.getText().toString(),getActivity().getApplicationContext());
            StoreData.SaveString("CRR",detail_crr_value.getText().toString(),getActivity().getApplicationContext());
            StoreData.SaveString("BattingTeam",batting_team_name,getActivity().getApplicationContext());

            btn_detail_team_a.setText(team_name_a+" ("+team_a_runs+"/"+team_a_wickets +")");
            btn_detail_team_b.setText(team_name_b+" ("+team_b_runs+"/"+team_b_wickets +")");

            // A non-empty now.req object marks a chase with a target; otherwise the description is
            // set to a single space.
            if  (matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("now").getJSONObject("req").length() > 0)
            {
                int batting_wickets = matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("now").getInt("wicket");
                // Wickets in hand are ten minus the wickets fallen, for example now.wicket 3 gives
                // 7.
                batting_required_wickets = String.valueOf(10-batting_wickets);

                batting_required_runs = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("now").getJSONObject("req").get("runs"));
                batting_required_balls = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("now").getJSONObject("req").get("balls"));
                batting_required_run_rate = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("now").getJSONObject("req").get("runs_rate"));
                detail_rrr_value.setText(batting_required_run_rate);



                // While balls remain, the chase line is built, for example "<team> require 24 in
                // 18 balls with 7 wickets in hand."; at zero balls the msgs.completed text is
                // shown instead, or empty text if it is absent or unreadable.
                if (Integer.parseInt(batting_required_balls)>0) {
                    batting_team_match_description.setText(batting_team_name + " require " + batting_required_runs + " in " + batting_required_balls + " balls" + " with " + batting_required_wickets + " wickets in hand.");
                }
                else
                {
                    try {
                        if (matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("msgs").has("completed"))
                            batting_team_match_description.setText(String.valueOf(matchJson.getJSONObject("data").getJSONObject("card").getJSONObject("msgs").get("completed")));
                        else
                            batting_team_match_description.setText("");
                    }
                    catch (Exception e)
                    {
                        batting_team_match_description.setText("");
                    }
                }
            }
            else
            {
                batting_team_match_description.setText(" ");
            }

        }
        catch (JSONException e)
        {
            // A JSON failure in the header makes the first view fall back to team a and leaves the
            // labels already set in place.
            e.printStackTrace();
            batting_team = "a";
        }

    }

    /**
     * Setting run_update false here also stops a UI runnable that update() has already posted,
     * because that runnable checks the flag again before drawing.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Stops refresh work.
        run_update =false;
    }

    /**
     * An interrupt during sleep throws InterruptedException in the runner, and the runner sets the
     * flag again so its loop exits; an interrupt during update() ends the loop at the next sleep,
     * which throws at once.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The refresh thread of this view ends with it.
        myThread.interrupt();
    }



    // Service management

    public void update(View v) {


        // Runs on the refresh thread. When a network is available it asks MainActivity to call the
        // "match" web service, otherwise it shows the no-internet toast, and it then posts a
        // redraw of the selected tab and the header from the stored JSON.
        Log.v("Thread_Update_Inside", "true");
        // The flag is checked here and again inside the posted runnable because it can turn false
        // between the two, for example when the commentary box is checked.
        if (run_update) {

            // The host activity must be a MainActivity for this cast.
            MainActivity mn = (MainActivity)getActivity();
            if (CommonMethods.isNetworkAvailable(getActivity()))
                mn.connectWebServices("match");
            else {
                CommonMethods.showToast(getActivity(), Messages.NO_INTERNET, Toast.LENGTH_SHORT);
            }

            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (run_update) {
                        // The saved clickedteam decides which side is redrawn, so a tab the user
                        // picked is kept across refreshes; any value other than team_a shows team
                        // b.
                        String clicked_team = StoreData.LoadString("clickedteam",getActivity().getApplicationContext());
                        if(clicked_team.equals("team_a")) {
                            btn_detail_team_a.setChecked(true);
                            btn_detail_team_b.setChecked(false);
                            populateBattingList("a_1");
                            populateBowlingList("b_1");
                            CommonMethods.setListViewHeightBasedOnChildren(bowling_listview);
                            CommonMethods.setListViewHeightBasedOnChildren(batsmen_listview);
                            StoreData.SaveString("clickedteam","team_a",getActivity().getApplicationContext());

                        }
                        else
                        {
                            btn_detail_team_a.setChecked(false);
                            btn_detail_team_b.setChecked(true);
                            populateBattingList("b_1");
                            populateBowlingList("a_1");
                            CommonMethods.setListViewHeightBasedOnChildren(bowling_listview);
                            CommonMethods.setListViewHeightBasedOnChildren(batsmen_listview);
                            StoreData.SaveString("clickedteam","team_b",getActivity().getApplicationContext());
                        }
                        // The header is redrawn after the lists on each refresh.
                        populatelabels();
                    }
                }
            });
        }
    }

    // Refreshes the score card every 30 seconds while updates are enabled
    class CountDownRunner implements Runnable{
        /**
         * View handed to update() on every tick.
         */
        View current_view;

        public CountDownRunner(View view) {
            current_view = view;
        }
        /**
         * Calls update right away and then once per 30000 ms sleep, so the first refresh comes as
         * soon as the view is created.
         */
        public void run(){
            // Ends only when this thread is interrupted; run_update only decides whether a given
            // tick does any work.
            while(!Thread.currentThread().isInterrupted()){
                try {
                    if(run_update)
                        update(current_view);
                    Thread.sleep(30000);


                }catch (InterruptedException e){
                    // sleep clears the interrupt flag when it throws, so the flag is set again
                    // here so that the loop condition ends the thread.
                    Thread.currentThread().interrupt();
                }
                catch(Exception e){
                }
            }
        }
    }

}
