/*
 * Produces the standings rows for one group. Each Teams entry supplies a flag URL, a name, and the
 * played, won, lost, NRR, NR and points values as text. ListItemGroupsAdapter creates one of these
 * adapters per group row and passes in that group's team list. Rows alternate between two
 * background colours by position parity.
 */
package com.minodex.worldt202016.adaptors;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.business.objects.Teams;
import com.minodex.worldt202016.image.SmartImageView;

import java.util.ArrayList;

public class ListItemGroupsTeamsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Teams> teamsArrayList;
    private LayoutInflater inflater;

    public ListItemGroupsTeamsAdapter(Context c, ArrayList<Teams> teamsArrayList) {
        context = c;
        this.teamsArrayList = teamsArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return teamsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return teamsArrayList.get(position);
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

        // A recycled row keeps its child views, but every text field and the flag URL are set
        // again below, so none of the previous team's values remain.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.listitem_groups_teams, null);
        TextView tvTeamName = (TextView) convertView.findViewById(R.id.tvTeamName);
        LinearLayout llListItem = (LinearLayout) convertView.findViewById(R.id.llListItem);

        TextView tvPlayed = (TextView) convertView.findViewById(R.id.tvPlayed);

        TextView tvWin = (TextView) convertView.findViewById(R.id.tvWin);

        TextView tvLost = (TextView) convertView.findViewById(R.id.tvLost);

        TextView tvNRR = (TextView) convertView.findViewById(R.id.tvNRR);

        TextView tvNR = (TextView) convertView.findViewById(R.id.tvNR);

        TextView tvPoints = (TextView) convertView.findViewById(R.id.tvPoints);


        SmartImageView teamOneImageView = (SmartImageView) convertView.findViewById(R.id.teamOneImageView);

        // Unlike the fixtures adapter, no placeholder bitmap is set before the URL.
        teamOneImageView.setImageUrl(teamsArrayList.get(position).getTeam_flag());

        tvTeamName.setText(teamsArrayList.get(position).getTeam_name());

        tvPlayed.setText(teamsArrayList.get(position).getPlayed());

        tvWin.setText(teamsArrayList.get(position).getWin());

        tvLost.setText(teamsArrayList.get(position).getLost());

        tvNRR.setText(teamsArrayList.get(position).getNrr());

        tvNR.setText(teamsArrayList.get(position).getNr());

        tvPoints.setText(teamsArrayList.get(position).getPoints());

        // Even positions (0, 2, 4) get the first colour and odd positions get the second. Both hex
        // strings already include an alpha byte in the #AARRGGBB form, and setAlpha(200) is then
        // applied to the resulting drawable.
        if (position % 2 == 0) {
            llListItem.setBackgroundColor(Color.parseColor("#64d9d9d9"));
            llListItem.getBackground().setAlpha(200);
        } else {
            llListItem.setBackgroundColor(Color.parseColor("#64AFCBE8"));
            llListItem.getBackground().setAlpha(200);
        }

        return convertView;
    }
}
