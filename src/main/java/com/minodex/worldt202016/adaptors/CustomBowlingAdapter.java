/*
 * Turns a list of BowlingItem objects into bowling scorecard rows. getView inflates layoutResID
 * only when no recycled row is offered, keeps the found TextViews in a BowlingItemHolder set as
 * the view's tag, and on reuse reads them back from the tag. On every call it then writes name,
 * economy, wickets, runs and overs, putting a blank where a value is missing. The constructor's
 * context must be an Activity, as getView casts it to get the inflater.
 */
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
        final BowlingItemHolder holder;
        if (view == null) {

            // A non-Activity context, such as the application context, fails this cast with a
            // ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            holder = new BowlingItemHolder();

            view = inflater.inflate(layoutResID, parent, false);
            holder.BowlerName = (TextView) view.findViewById(R.id.bowler_name);
            holder.BowlerRuns = (TextView) view.findViewById(R.id.bowler_runs);
            holder.BowlerOvers = (TextView) view.findViewById(R.id.bowler_overs);
            holder.BowlerWickets = (TextView) view.findViewById(R.id.bowler_wickets);
            holder.BowlerEconomy = (TextView) view.findViewById(R.id.bowler_economy);
            view.setTag(holder);

        } else {
            // A recycled row always comes from this adapter, so its tag holds the holder set above
            // when the row was first built.
            holder = (BowlingItemHolder) view.getTag();

        }

        // Example: a bowler with runs "32" and null economy shows 32 in the runs field and an
        // empty economy field.
        BowlingItem item = this.BowlingItemList.get(position);

        // Null or empty fields show blank, so a reused row keeps nothing of the row before.
        if (item.getBowlerName()!=null && !item.getBowlerName().isEmpty())
        holder.BowlerName.setText(item.getBowlerName());
        else holder.BowlerName.setText("");

        if (item.getBowlerEconomy()!=null && !item.getBowlerEconomy().isEmpty())
        holder.BowlerEconomy.setText(item.getBowlerEconomy());
        else holder.BowlerEconomy.setText("");

        if (item.getBowlerWickets()!=null && !item.getBowlerWickets().isEmpty())
        holder.BowlerWickets.setText(item.getBowlerWickets());
        else holder.BowlerWickets.setText("");

        if (item.getBowlerRuns()!=null && !item.getBowlerRuns().isEmpty())
        holder.BowlerRuns.setText(item.getBowlerRuns());
        else holder.BowlerRuns.setText("");

        if (item.getBowlerOvers()!=null && !item.getBowlerOvers().isEmpty())
        holder.BowlerOvers.setText(item.getBowlerOvers());
        else holder.BowlerOvers.setText("");


        return view;
    }


    private static class BowlingItemHolder {

        TextView BowlerName;
        TextView BowlerRuns;
        TextView BowlerOvers;
        TextView BowlerWickets;
        TextView BowlerExtras;
        TextView BowlerEconomy;

    }



}
