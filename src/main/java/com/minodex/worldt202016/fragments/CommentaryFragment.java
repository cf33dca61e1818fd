/*
 * Shows ball-by-ball commentary and a score header for the match whose key was saved under
 * "Clicked_Card". onViewCreated binds the views. It then has populateCommentryList parse the
 * stored match JSON into CommentaryItem rows, sort them newest over first, and pass them to
 * seperatingList, which splits them into all, fours, sixes and wickets lists. The four label
 * listeners swap those lists into the ListView. populatelabels reads the same JSON for team names,
 * overs, run rates and the chase description. Both parsers read match_key, so it must be loaded
 * before either runs.
 */
package com.minodex.worldt202016.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.adaptors.CommentaryItem;
import com.minodex.worldt202016.adaptors.CustomCommentryAdapter;
import com.minodex.worldt202016.utilities.CommonMethods;
import com.minodex.worldt202016.utilities.StoreData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentaryFragment extends Fragment {
	
	ListView commentaryListView;
    /**
     * Header and filter-label views, all bound in onViewCreated; batting_team_match_description is
     * bound to the same view id as detail_team_b_detail, so writes through either name reach one
     * TextView.
     */
    TextView detail_team_bowling, detail_team_batting,detail_team_b,detail_team_b_detail,detail_ov_value,detail_crr_value,detail_rrr_value, total_text, tobat_text,all_comments,sixes_comments,fours_comments,wickets_comments;
    CustomCommentryAdapter commentaryAdapter;
    String match_key;
    CheckBox btn_detail_score_full_card;
    /**
     * commentDataList holds every parsed ball after sorting; the other four lists are rebuilt from
     * it by seperatingList and each ends with at least one row, so a filter tap never shows an
     * empty list.
     */
    ArrayList<CommentaryItem> commentDataList,allList,fourList,sixList,wicketList;
    TextView batting_team_match_description;

	public CommentaryFragment()
    {

    }
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching to container, since the fragment manager adds the returned
		// view itself.
		View view=inflater.inflate(R.layout.fragment_commentry,	container, false);
		return view;
	}
	
	@Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The string stored under "Clicked_Card" is itself a key: both parsers load the match JSON
        // stored under it.
        match_key = StoreData.LoadString(
                "Clicked_Card",
                getActivity()
                        .getApplicationContext());
        btn_detail_score_full_card = (CheckBox) view.findViewById(R.id.btn_detail_score_full_card);
        detail_team_bowling = (TextView) getView().findViewById(
                R.id.detail_team_bowling);
        detail_team_batting = (TextView) getView().findViewById(
                R.id.detail_team_batting);
        detail_ov_value = (TextView) getView().findViewById(
                R.id.detail_ov_value);
	    detail_rrr_value = (TextView) getView().findViewById(
                R.id.detail_rrr_value);
	    detail_crr_value = (TextView) getView().findViewById(
                R.id.detail_crr_value);
        detail_team_b_detail = (TextView) getView().findViewById(
                R.id.detail_team_b_detail);
        total_text = (TextView) getView().findViewById(
                R.id.total_text);
        tobat_text = (TextView) getView().findViewById(
                R.id.tobat_text);
	    batting_team_match_description = (TextView) getView().findViewById(R.id.detail_team_b_detail);
	    commentaryListView = (ListView) getView().findViewById(R.id.commentary_listview);
        all_comments = (TextView) getView().findViewById(R.id.label_all);
        sixes_comments = (TextView) getView().findViewById(R.id.label_sixes);
        fours_comments = (TextView) getView().findViewById(R.id.label_fours);
        wickets_comments = (TextView) getView().findViewById(R.id.label_wickets);
	    Button btn_detail_score_commentary = (Button) getView().findViewById(R.id.btn_detail_score_commentary);

		// Must run before any label is tapped, because the click listeners below read
		// allList, sixList, fourList and wicketList at click time.
		populateCommentryList();
	    populatelabels();


	    // The box toggles before onClick runs, so isChecked gives the new state. A tap that checks
	    // it opens DetailedScoreCardFragment in flFragmentFrame; a tap that unchecks it is undone
	    // at once, so the box is checked after every tap.
	    btn_detail_score_full_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CheckBox checkBox = (CheckBox) v;
                if (checkBox.isChecked()) {

                    Fragment scoreCard = new DetailedScoreCardFragment();
                    CommonMethods.callFragment(scoreCard, R.id.flFragmentFrame, 0, 0, getActivity());

                } else {
                    checkBox.setChecked(true);
                }


            }
        });

        // Each filter label builds a new adapter over its prebuilt list, highlights itself and
        // resets the other three labels; for example, tapping the sixes label after the fours
        // label shows sixList and moves the highlight from fours to sixes.
        all_comments.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                commentaryAdapter = new CustomCommentryAdapter(getActivity(), R.layout.commentay_list_item,allList);
                commentaryListView.setAdapter(commentaryAdapter);
                all_comments.setTextColor(Color.parseColor("#90C695"));
                sixes_comments.setTextColor(Color.parseColor("#FFFFFF"));
                fours_comments.setTextColor(Color.parseColor("#FFFFFF"));
                wickets_comments.setTextColor(Color.parseColor("#FFFFFF"));
            }
        });
        sixes_comments.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                commentaryAdapter = new CustomCommentryAdapter(getActivity(), R.layout.commentay_list_item,sixList);
                commentaryListView.setAdapter(commentaryAdapter);
                all_comments.setTextColor(Color.parseColor("#FFFFFF"));
                sixes_comments.setTextColor(Color.parseColor("#90C695"));
                fours_comments.setTextColor(Color.parseColor("#FFFFFF"));
                wickets_comments.setTextColor(Color.parseColor("#FFFFFF"));
            }
        });
        fours_comments.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                commentaryAdapter = new CustomCommentryAdapter(getActivity(), R.layout.commentay_list_item,fourList);
                commentaryListView.setAdapter(commentaryAdapter);
                all_comments.setTextColor(Color.parseColor("#FFFFFF"));
                sixes_comments.setTextColor(Color.parseColor("#FFFFFF"));
                fours_comments.setTextColor(Color.parseColor("#90C695"));
                wickets_comments.setTextColor(Color.parseColor("#FFFFFF"));
            }
        });
        wickets_comments.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                commentaryAdapter = new CustomCommentryAdapter(getActivity(), R.layout.commentay_list_item,wicketList);
                commentaryListView.setAdapter(commentaryAdapter);
                all_comments.setTextColor(Color.parseColor("#FFFFFF"));
                sixes_comments.setTextColor(Color.parseColor("#FFFFFF"));
                fours_comments.setTextColor(Color.parseColor("#FFFFFF"));
                wickets_comments.setTextColor(Color.parseColor("#90C695"));
            }
        });


    }





    /**
     * Walks data.card.now.recent_overs, where each entry is an array whose element 1 lists ball
     * keys, and looks each key up in data.card.balls to build one CommentaryItem per ball. It then
     * sorts, splits and shows the all list, so the list view gets an adapter even when parsing
     * fails.
     */
    public void populateCommentryList() {
        commentaryListView = (ListView) getView().findViewById(R.id.commentary_listview);
        // Starting from an empty list means a failed parse leaves zero rows, which seperatingList
        // turns into the "not available for this Match" placeholder in every list.
        commentDataList = new ArrayList<>();
        try {
            final JSONObject matchJson = new JSONObject(
                    StoreData.LoadString(match_key, getActivity()
                            .getApplicationContext()));
            commentDataList = new ArrayList<CommentaryItem>();

            // The path is walked again from the root on each access; a missing level throws
            // JSONException, which ends both loops and keeps the rows added so far.
            for (int i = 0; i < matchJson.getJSONObject("data")
                    .getJSONObject("card")
                    .getJSONObject("now")
                    .getJSONArray("recent_overs").length(); i++) {
                // The inner bound is the number of ball keys in element 1 of over entry i.
                for (int k = 0; k < matchJson.getJSONObject("data")
                        .getJSONObject("card")
                        .getJSONObject("now")
                        .getJSONArray("recent_overs").getJSONArray(i)
                        .getJSONArray(1).length(); k++) {
                    // A ball whose entry lacks comment, over, ball, runs, batsman or bowler is
                    // skipped here, while the remaining balls are still read.
                    try {
                        // String.valueOf accepts a key stored as either a number or a string,
                        // giving the string name that getJSONObject below needs.
                        String ball_key = String.valueOf(matchJson
                                .getJSONObject("data").getJSONObject("card")
                                .getJSONObject("now")
                                .getJSONArray("recent_overs").getJSONArray(i)
                                .getJSONArray(1).get(k));
                        // Ball details live in data.card.balls under the ball key; recent_overs
                        // holds only the keys.
                        String ball_comment = String.valueOf(matchJson
                                .getJSONObject("data").getJSONObject("card")
                                .getJSONObject("balls").getJSONObject(ball_key)
                                .get("comment"));
                        // Only bold tags are stripped; any other markup stays in the comment text.
                        ball_comment = ball_comment.replace("</b>", "");
                        ball_comment = ball_comment.replace("<b>", "");
                        String ball_over = String.valueOf(matchJson
                                .getJSONObject("data").getJSONObject("card")
                                .getJSONObject("balls").getJSONObject(ball_key)
                                .getInt("over"));
                        String ball_ball = String.valueOf(matchJson
                                .getJSONObject("data").getJSONObject("card")
                                .getJSONObject("balls").getJSONObject(ball_key)
                                .getInt("ball"));
                        String ball_runs = String.valueOf(matchJson
                                .getJSONObject("data").getJSONObject("card")
                                .getJSONObject("balls").getJSONObject(ball_key)
                                .getInt("runs"));
                        // Each flag becomes true only when its key is present and equals exactly
                        // 1, so a missing key or any other value leaves it false.
                        Boolean hasFours = false;
                        Boolean hasSixes = false;
                        Boolean hasWicket = false;
                        if(matchJson
                                .getJSONObject("data").getJSONObject("card")
                                .getJSONObject("balls").getJSONObject(ball_key)
                                .getJSONObject("batsman").has("four")) {
                            if (matchJson
                                    .getJSONObject("data").getJSONObject("card")
                                    .getJSONObject("balls").getJSONObject(ball_key)
                                    .getJSONObject("batsman").getInt("four") == 1) {
                                hasFours = true;
                            }
                        }
                        if(matchJson
                                .getJSONObject("data").getJSONObject("card")
                                .getJSONObject("balls").getJSONObject(ball_key)
                                .getJSONObject("batsman").has("six")) {
                            if (matchJson
                                    .getJSONObject("data").getJSONObject("card")
                                    .getJSONObject("balls").getJSONObject(ball_key)
                                    .getJSONObject("batsman").getInt("six") == 1) {
                                hasSixes = true;
                            }
                        }
                        if(matchJson
                                .getJSONObject("data").getJSONObject("card")
                                .getJSONObject("balls").getJSONObject(ball_key)
                                .getJSONObject("bowler").has("wicket")) {
                            if (matchJson
                                    .getJSONObject("data").getJSONObject("card")
                                    .getJSONObject("balls").getJSONObject(ball_key)
                                    .getJSONObject("bowler").getInt("wicket") == 1) {
                                hasWicket = true;
                            }
                        }

                        // The over label joins over and ball with a dot, e.g. over 18, ball 4
                        // gives "18.4", which the sort parses back as 18.4.
                        commentDataList.add(new CommentaryItem(ball_comment, ball_runs, ball_over + "." + ball_ball,hasFours, hasSixes, hasWicket));
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                }
            }
        } catch (JSONException e) {
            // Also reached when the stored string is not valid JSON; the sort and split below
            // still run on whatever rows were gathered.
            e.printStackTrace();
        }
        // Sorting happens before seperatingList adds placeholders, so the comparator never parses
        // their null over.
        sortArrayList(commentDataList);
        seperatingList();
        commentaryAdapter = new CustomCommentryAdapter(getActivity(), R.layout.commentay_list_item,allList);
        commentaryListView.setAdapter(commentaryAdapter);

    }

    /**
     * Sorts in place, descending by the over label read as a float: "19.2", "18.6", "19.1" becomes
     * 19.2, 19.1, 18.6, because compare returns second compared with first.
     */
    public void sortArrayList(ArrayList<CommentaryItem> inputList) {
        Collections.sort(inputList,new Comparator<CommentaryItem>() {
            @Override
            public int compare(CommentaryItem first, CommentaryItem second) {
                // newest over first
                Float firstOver = Float.parseFloat(first.getCommentaryOver());
                Float secondOver = Float.parseFloat(second.getCommentaryOver());
                return secondOver.compareTo(firstOver);
            }
        }

        );
    }

    /**
     * Fills the score header from data.card: team names come from now.bowling_team and
     * now.batting_team used as keys into teams. Overs and run rate come from the innings entry
     * named by the batting key plus "_1", e.g. "b_1" when team b bats. A missing key throws out of
     * the whole block, so labels not yet set keep their layout text.
     */
    public void populatelabels() {
        try {
            final JSONObject matchJson = new JSONObject(
                    StoreData.LoadString(match_key, getActivity()
                            .getApplicationContext()));
            String.valueOf(matchJson
                    .getJSONObject("data").getJSONObject("card")
                    .getJSONObject("teams").getJSONObject("a").get("name"));
            String.valueOf(matchJson
                    .getJSONObject("data").getJSONObject("card")
                    .getJSONObject("teams").getJSONObject("b").get("name"));
            // Team keys from now index into teams, so each name follows whichever side is
            // currently bowling or batting.
            final String bowling_team_key = String.valueOf(matchJson
                    .getJSONObject("data").getJSONObject("card")
                    .getJSONObject("now").get("bowling_team"));
            final String bowling_team_name = String.valueOf(matchJson
                    .getJSONObject("data").getJSONObject("card")
                    .getJSONObject("teams").getJSONObject(bowling_team_key)
                    .get("name"));
            final String batting_team_key = String.valueOf(matchJson
                    .getJSONObject("data").getJSONObject("card")
                    .getJSONObject("now").get("batting_team"));
            final String batting_team_name = String.valueOf(matchJson
                    .getJSONObject("data").getJSONObject("card")
                    .getJSONObject("teams").getJSONObject(batting_team_key)
                    .get("name"));
            // Read from the batting team's innings entry and shown as the overs value.
            final String bowling_team_overs = String.valueOf(matchJson
                    .getJSONObject("data").getJSONObject("card")
                    .getJSONObject("innings")
                    .getJSONObject(batting_team_key + "_1").get("overs"));

            String.valueOf(matchJson
                    .getJSONObject("data").getJSONObject("card")
                    .getJSONObject("innings").getJSONObject("a_1").get("runs"));
            String
                    .valueOf(matchJson.getJSONObject("data")
                            .getJSONObject("card").getJSONObject("innings")
                            .getJSONObject("a_1").get("wickets"));

            String.valueOf(matchJson
                    .getJSONObject("data").getJSONObject("card")
                    .getJSONObject("innings").getJSONObject("b_1").get("runs"));
            String
                    .valueOf(matchJson.getJSONObject("data")
                            .getJSONObject("card").getJSONObject("innings")
                            .getJSONObject("b_1").get("wickets"));
            final String batting_team_runrate = String
                    .valueOf(matchJson.getJSONObject("data")
                            .getJSONObject("card").getJSONObject("innings")
                            .getJSONObject(batting_team_key + "_1").get("run_rate"));
            // The run rate is shown only when present; String.valueOf turns a JSON null into the
            // text "null", which is skipped so the field keeps its existing text.
            if (!batting_team_runrate.equals(null) && !batting_team_runrate.equals("null")) {
                detail_crr_value.setText(batting_team_runrate);
            }
            detail_team_bowling.setText(bowling_team_name);
            detail_team_batting.setText(batting_team_name);
            detail_ov_value.setText(bowling_team_overs);

            //retriever for chasing team info: required runs, balls and wickets

            if (matchJson.getJSONObject("data").getJSONObject("card")
                    .getJSONObject("now").getJSONObject("req").length() > 0) {

                // Reached only when now.req has at least one key, i.e. the batting side has a
                // target. Wickets in hand are 10 minus now.wicket, e.g. 3 down gives "7".
                final int batting_wickets = matchJson.getJSONObject("data").getJSONObject("card")
                        .getJSONObject("now").getInt("wicket");
                final String batting_required_wickets = String.valueOf(10 - batting_wickets);
                final String batting_required_runs = String.valueOf(matchJson
                        .getJSONObject("data").getJSONObject("card")
                        .getJSONObject("now").getJSONObject("req").get("runs"));
                final String batting_required_balls = String.valueOf(matchJson
                        .getJSONObject("data").getJSONObject("card")
                        .getJSONObject("now").getJSONObject("req").get("balls"));
				String batting_required_run_rate = String.valueOf(matchJson
						.getJSONObject("data").getJSONObject("card")
						.getJSONObject("now").getJSONObject("req").get("runs_rate"));
				detail_rrr_value.setText(batting_required_run_rate);
                // With balls left, the chase sentence is built, e.g. "Team A require 24 in 18
                // balls with 7 wickets in hand."; at zero or fewer balls, the completed message
                // from msgs is shown instead, or empty text if it is absent.
                if (Integer.parseInt(batting_required_balls) > 0) {
                    batting_team_match_description
                            .setText(batting_team_name + " require "
                                    + batting_required_runs + " in "
                                    + batting_required_balls + " balls"
                                    + " with " + batting_required_wickets
                                    + " wickets in hand.");
                } else {
                    try {
                        if (matchJson.getJSONObject("data").getJSONObject("card")
                                .getJSONObject("msgs").has("completed")) {
                            String comp = String.valueOf(matchJson.getJSONObject("data").getJSONObject("card")
                                    .getJSONObject("msgs").get("completed"));
                            batting_team_match_description.setText(comp);
                        } else {
                            batting_team_match_description.setText("");
                        }
                    } catch (Exception e) {
                        // Any failure reading msgs, not only a JSONException, clears the
                        // description here instead of aborting the header.
                        batting_team_match_description.setText("");
                    }

                }
            } else {
                // With no chase data, the description is set to a single space.
                batting_team_match_description.setText(" ");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    public void commentarychoice(int choice) {


    }

    /**
     * Copies commentDataList into the all list and splits it into the fours, sixes and wickets
     * lists, so one ball can appear in several lists. Each list always ends up with at least one
     * row: a placeholder saying that no data exists for the match, or that nothing matched in the
     * last overs. Placeholder rows carry null runs and over.
     */
    public void seperatingList() {
        allList = new ArrayList<CommentaryItem>();
        fourList = new ArrayList<CommentaryItem>();
        sixList = new ArrayList<CommentaryItem>();
        wicketList = new ArrayList<CommentaryItem>();
        // Copying in order keeps the newest-first order in every filtered list; a ball that is
        // both a four and a wicket, for example, appears in both fourList and wicketList.
        for(int x = 0; x < commentDataList.size();x++) {
            allList.add(commentDataList.get(x));
            if(commentDataList.get(x).getIsFour()) {fourList.add(commentDataList.get(x));}
            if(commentDataList.get(x).getIsSix()) {sixList.add(commentDataList.get(x));}
            if(commentDataList.get(x).getIsWicket()) {wicketList.add(commentDataList.get(x));}
        }
        if(allList.size() == 0 && commentDataList.size() == 0) {allList.add(new CommentaryItem("Commentary Data is not available for this Match.",null,null,false,false,false));}
        else if (allList.size() == 0) {allList.add(new CommentaryItem("Commentary Data is not available for this Item.",null,null,false,false,false));}

        if(fourList.size() == 0 && commentDataList.size() == 0) {fourList.add(new CommentaryItem("Commentary Data is not available for this Match.",null,null,false,false,false));}
        else if (fourList.size() == 0) {fourList.add(new CommentaryItem("No Fours in the Last 3 Overs.",null,null,false,false,false));}

        if(sixList.size() == 0 && commentDataList.size() == 0) {sixList.add(new CommentaryItem("Commentary Data is not available for this Match.",null,null,false,false,false));}
        else if (sixList.size() == 0) {sixList.add(new CommentaryItem("No Sixes in the Last 3 Overs.",null,null,false,false,false));}

        if(wicketList.size() == 0 && commentDataList.size() == 0) {wicketList.add(new CommentaryItem("Commentary Data is not available for this Match.",null,null,false,false,false));}
        else if (wicketList.size() == 0) {wicketList.add(new CommentaryItem("No Wickets in the Last 3 Overs.",null,null,false,false,false));}
    }
}
