package com.minodex.worldt202016.adaptors;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.minodex.worldt202016.R;

import java.util.List;

/**
 * Binds BowlingItem rows into the bowling scorecard list through a cached view holder.
 */
public class CustomBowlingAdapter extends ArrayAdapter<BowlingItem> {

    Context context;
    int layoutResID;
    List<BowlingItem> BowlingItemList;

    public CustomBowlingAdapter(Context context, int layoutResourceID,
                                List<BowlingItem> listItems) {
        super(context, layoutResourceID, listItems);
        this.context = context;
        this.BowlingItemList = listItems;
        layoutResID = layoutResourceID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        final BowlingItemHolder drawerHolder;
        if (view == null) {

            // The context must be an Activity, because any other Context makes this cast throw.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            drawerHolder = new BowlingItemHolder();

            view = inflater.inflate(layoutResID, parent, false);
            drawerHolder.BowlerName = (TextView) view.findViewById(R.id.bowler_name);
            drawerHolder.BowlerRuns = (TextView) view.findViewById(R.id.bowler_runs);
            drawerHolder.BowlerOvers = (TextView) view.findViewById(R.id.bowler_overs);
            drawerHolder.BowlerWickets = (TextView) view.findViewById(R.id.bowler_wickets);
            drawerHolder.BowlerEconomy = (TextView) view.findViewById(R.id.bowler_economy);
            // Caching the holder on the view lets recycled rows skip the findViewById lookups.
            view.setTag(drawerHolder);

        } else {
            drawerHolder = (BowlingItemHolder) view.getTag();

        }

        BowlingItem dItem = this.BowlingItemList.get(position);

        // Null or empty fields show blank, so a reused row keeps nothing of the row before.
        if (dItem.getBowlerName()!=null && !dItem.getBowlerName().isEmpty())
        drawerHolder.BowlerName.setText(dItem.getBowlerName());
        else drawerHolder.BowlerName.setText("");

        if (dItem.getBowlerEconomy()!=null && !dItem.getBowlerEconomy().isEmpty())
        drawerHolder.BowlerEconomy.setText(dItem.getBowlerEconomy());
        else drawerHolder.BowlerEconomy.setText("");

        if (dItem.getBowlerWickets()!=null && !dItem.getBowlerWickets().isEmpty())
        drawerHolder.BowlerWickets.setText(dItem.getBowlerWickets());
        else drawerHolder.BowlerWickets.setText("");

        if (dItem.getBowlerRuns()!=null && !dItem.getBowlerRuns().isEmpty())
        drawerHolder.BowlerRuns.setText(dItem.getBowlerRuns());
        else drawerHolder.BowlerRuns.setText("");

        if (dItem.getBowlerOvers()!=null && !dItem.getBowlerOvers().isEmpty())
        drawerHolder.BowlerOvers.setText(dItem.getBowlerOvers());
        else drawerHolder.BowlerOvers.setText("");


        return view;
    }


    /**
     * Holds the row's TextViews so binding does not search the view tree on every call.
     */
    private static class BowlingItemHolder {

        TextView BowlerName;
        TextView BowlerRuns;
        TextView BowlerOvers;
        TextView BowlerWickets;
        TextView BowlerExtras;
        TextView BowlerEconomy;

    }



}
