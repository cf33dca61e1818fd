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

/**
 * Binds FixtureItem rows showing both team images with the date, time and venue.
 */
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
        final FixtureItemHolder drawerHolder;
        if (view == null) {

            // The context must be an Activity, because any other Context makes this cast throw.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            drawerHolder = new FixtureItemHolder();

            view = inflater.inflate(layoutResID, parent, false);
            drawerHolder.ImageTeamA = (ImageView) view
                    .findViewById(R.id.fixtures_team_1);
            drawerHolder.ImageTeamB = (ImageView) view
                    .findViewById(R.id.fixtures_team_2);
            drawerHolder.FixtureDate = (TextView) view
                    .findViewById(R.id.fixture_date);
            drawerHolder.FixtureTime = (TextView) view
                    .findViewById(R.id.fixture_time);
            drawerHolder.FixtureVenue = (TextView) view
                    .findViewById(R.id.fixture_venue);

            view.setTag(drawerHolder);

        } else {
            drawerHolder = (FixtureItemHolder) view.getTag();

        }

        FixtureItem dItem = this.fixtureItemList.get(position);

        // The team image getters must return valid drawable resource ids, otherwise getDrawable
        // throws Resources.NotFoundException.
        drawerHolder.ImageTeamA.setImageDrawable(view.getResources().getDrawable(dItem.getImageTeamA()));
        drawerHolder.ImageTeamB.setImageDrawable(view.getResources().getDrawable(dItem.getImageTeamB()));
        // Text is set without checks, so a null value clears the field instead of leaving a
        // recycled row's old text.
        drawerHolder.FixtureDate.setText(dItem.getFixtureDate());
        drawerHolder.FixtureTime.setText(dItem.getFixtureTime());
        drawerHolder.FixtureVenue.setText(dItem.getFixtureVenue());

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
