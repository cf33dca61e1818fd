/*
 * Lists History entries, one row per stored edition, inflated from listitem_history. getView fills
 * the year, the winner and runner-up names and flags, the venue, and a man-of-the-tournament
 * label. The list is held by reference, and the position doubles as the item id.
 */
package com.minodex.worldt202016.adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.business.objects.History;
import com.minodex.worldt202016.image.SmartImageView;

import java.util.ArrayList;

public class ListItemHistoryAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<History> historyArrayList;
    private LayoutInflater inflater;

    public ListItemHistoryAdapter(Context c, ArrayList<History> historyArrayList) {
        context = c;
        this.historyArrayList = historyArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return historyArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // All seven child views are set again below, so a recycled row keeps no values from the
        // entry it showed before.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.listitem_history, null);
        TextView tv_match_year = (TextView) convertView.findViewById(R.id.tv_match_year);

        TextView teamOneNameTV = (TextView) convertView.findViewById(R.id.teamOneTV);
        TextView teamTwoNameTV = (TextView) convertView.findViewById(R.id.teamTwoTV);
        TextView tv_venue = (TextView) convertView.findViewById(R.id.tv_venue);
        TextView tv_man_of_the_series = (TextView) convertView.findViewById(R.id.tv_man_of_the_series);
        SmartImageView ivTeamWinner = (SmartImageView) convertView.findViewById(R.id.ivTeamWinner);
        SmartImageView ivTeamRunnerUp = (SmartImageView) convertView.findViewById(R.id.ivTeamRunnerUp);

        tv_match_year.setText(historyArrayList.get(position).getMatch_year());
        // The winner is always placed in the teamOneTV slot and the runner-up in teamTwoTV,
        // matching the ivTeamWinner and ivTeamRunnerUp images set below.
        teamOneNameTV.setText(historyArrayList.get(position).getTeam_winner_name());
        teamTwoNameTV.setText(historyArrayList.get(position).getTeam_runner_up_name());
        tv_venue.setText(historyArrayList.get(position).getVenue());
        // The label is added here in code, so if the getter returns null, Java string
        // concatenation shows "Man of the Tournament: null".
        tv_man_of_the_series.setText("Man of the Tournament: " + historyArrayList.get(position).getMan_of_the_series());
        // The flags are set only by URL, with no placeholder first, so what shows before loading
        // ends depends on SmartImageView.
        ivTeamWinner.setImageUrl(historyArrayList.get(position).getTeam_winner_flag());
        ivTeamRunnerUp.setImageUrl(historyArrayList.get(position).getTeam_runner_up_flag());

        return convertView;
    }
}
