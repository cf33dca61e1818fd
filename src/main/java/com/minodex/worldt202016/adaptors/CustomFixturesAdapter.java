/*
 * Turns a list of FixtureItem objects into fixture rows with two team images plus date, time and
 * venue text. getView inflates a row only when none is recycled and caches its views in a
 * FixtureItemHolder in the tag. Each bind sets all five views, so a recycled row shows only the
 * current fixture. The constructor's context must be an Activity for the inflater cast.
 */
package com.minodex.worldt202016.adaptors;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.business.objects.FixtureItem;

import java.util.List;

public class CustomFixturesAdapter extends ArrayAdapter<FixtureItem> {

    Context context;
    int layoutResID;
    List<FixtureItem> fixtureItemList;

    public CustomFixturesAdapter(Context context, int layoutResourceID,
                                 List<FixtureItem> listItems) {
        super(context, layoutResourceID, listItems);
        this.context = context;
        fixtureItemList = listItems;
        layoutResID = layoutResourceID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        final FixtureItemHolder holder;
        if (view == null) {

            // A non-Activity context fails here with a ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            holder = new FixtureItemHolder();

            view = inflater.inflate(layoutResID, parent, false);
            holder.ImageTeamA = (ImageView) view
                    .findViewById(R.id.fixtures_team_1);
            holder.ImageTeamB = (ImageView) view
                    .findViewById(R.id.fixtures_team_2);
            holder.FixtureDate = (TextView) view
                    .findViewById(R.id.fixture_date);
            holder.FixtureTime = (TextView) view
                    .findViewById(R.id.fixture_time);
            holder.FixtureVenue = (TextView) view
                    .findViewById(R.id.fixture_venue);

            view.setTag(holder);

        } else {
            holder = (FixtureItemHolder) view.getTag();

        }

        // position indexes the list shared with the superclass, from 0 to size minus 1.
        FixtureItem item = this.fixtureItemList.get(position);

        // getImageTeamA and getImageTeamB return drawable resource ids, which getDrawable looks
        // up; an id with no such drawable makes the Resources lookup throw NotFoundException.
        holder.ImageTeamA.setImageDrawable(view.getResources().getDrawable(item.getImageTeamA()));
        holder.ImageTeamB.setImageDrawable(view.getResources().getDrawable(item.getImageTeamB()));
        holder.FixtureDate.setText(item.getFixtureDate());
        holder.FixtureTime.setText(item.getFixtureTime());
        holder.FixtureVenue.setText(item.getFixtureVenue());

        return view;
    }


    private static class FixtureItemHolder {
        ImageView ImageTeamA;
        ImageView ImageTeamB;
        TextView FixtureDate;
        TextView FixtureTime;
        TextView FixtureVenue;

    }



}
