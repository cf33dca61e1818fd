/*
 * Renders one row per Groups entry, showing the group name above a nested ListView of its teams.
 * For every row, getView builds a new ListItemGroupsTeamsAdapter over that group's team list. It
 * then calls CommonMethods.setListViewHeightBasedOnItems on the inner list so that it takes up
 * space inside the outer list.
 */
package com.minodex.worldt202016.adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.business.objects.Groups;
import com.minodex.worldt202016.utilities.CommonMethods;

import java.util.ArrayList;

public class ListItemGroupsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Groups> groupsArrayList;
    private LayoutInflater inflater;

    public ListItemGroupsAdapter(Context c, ArrayList<Groups> groupsArrayList) {
        context = c;
        this.groupsArrayList = groupsArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return groupsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return groupsArrayList.get(position);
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

        if (convertView == null)
            convertView = inflater.inflate(R.layout.listitem_groups, null);
        ListView groupsTeamsListView = (ListView) convertView.findViewById(R.id.groupsTeamsListView);
        TextView match_description_tv = (TextView) convertView.findViewById(R.id.match_description_tv);
        LinearLayout llListItemGroups = (LinearLayout) convertView.findViewById(R.id.llListItemGroups);
        // Alpha 100 of 255 is applied to the background drawable defined for the row layout.
        llListItemGroups.getBackground().setAlpha(100);
        match_description_tv.setText(groupsArrayList.get(position).getGroup_name());

        // A new inner adapter is created on each call, including for recycled rows, so the inner
        // list always shows the group at this position and not the one the row showed before.
        groupsTeamsListView.setAdapter(new ListItemGroupsTeamsAdapter(context, groupsArrayList.get(position).getTeamsTables()));
        // This runs after setAdapter, so it works on this group's teams rather than those of an
        // adapter the recycled row held before.
        CommonMethods.setListViewHeightBasedOnItems(groupsTeamsListView, 0);

        return convertView;
    }
}
