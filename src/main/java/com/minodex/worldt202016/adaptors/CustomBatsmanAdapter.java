/*
 * Turns a list of BattingItem objects into scorecard rows for a list view. getView inflates
 * layoutResID only for a new row and caches its seven TextViews in a BattingItemHolder stored as
 * the view's tag. On a recycled row it takes them back from the tag. Every call then rewrites
 * every text field and every colour, because a recycled row still carries the values of whichever
 * batsman it showed before. The context given to the constructor must be an Activity, since
 * getView casts it to reach the layout inflater.
 */
package com.minodex.worldt202016.adaptors;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.business.objects.BattingItem;

import java.util.List;

public class CustomBatsmanAdapter extends ArrayAdapter<BattingItem> {

    Context context;
    int layoutResID;
    List<BattingItem> BattingItemList;

    public CustomBatsmanAdapter(Context context, int layoutResourceID,
                                List<BattingItem> listItems) {
        super(context, layoutResourceID, listItems);
        this.context = context;
        this.BattingItemList = listItems;
        layoutResID = layoutResourceID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        final BattingItemHolder holder;
        // convertView is null only when the list has no row to recycle; otherwise it is a row this
        // adapter built earlier, so its tag is always a BattingItemHolder.
        if (view == null) {

            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            holder = new BattingItemHolder();

            // Passing parent with false uses the parent's layout parameters without attaching the
            // row, which the list view does itself.
            view = inflater.inflate(layoutResID, parent, false);
            holder.BatsmanName = (TextView) view.findViewById(R.id.batsman_name);
            holder.BatsmanFours = (TextView) view.findViewById(R.id.batsman_fours);
            holder.BatsmanSixes = (TextView) view.findViewById(R.id.batsman_sixes);
            holder.BatsmanRuns = (TextView) view.findViewById(R.id.batsman_runs);
            holder.BatsmanBalls = (TextView) view.findViewById(R.id.batsman_balls);
            holder.BatsmanStrikeRate = (TextView) view.findViewById(R.id.batsman_strikerate);
            holder.BatsmanDismissal = (TextView) view.findViewById(R.id.batsman_dismissal_detail);

            view.setTag(holder);

        } else {
            holder = (BattingItemHolder) view.getTag();

        }

        // position is an index into the same list the superclass holds, so it runs from 0 to size
        // minus 1.
        BattingItem item = this.BattingItemList.get(position);

        // Null or empty fields show blank, so a reused row keeps nothing of the row before.
        if (item.getBatsmanName()!=null && !item.getBatsmanName().isEmpty())
         holder.BatsmanName.setText(item.getBatsmanName());
        else holder.BatsmanName.setText("");

        if (item.getBatsmanFours()!=null && !item.getBatsmanFours().isEmpty())
         holder.BatsmanFours.setText(item.getBatsmanFours());
        else holder.BatsmanFours.setText("");

        if (item.getBatsmanSixes()!=null && !item.getBatsmanSixes().isEmpty())
         holder.BatsmanSixes.setText(item.getBatsmanSixes());
        else holder.BatsmanSixes.setText("");

        if (item.getBatsmanRuns()!=null && !item.getBatsmanRuns().isEmpty())
         holder.BatsmanRuns.setText(item.getBatsmanRuns());
        else holder.BatsmanRuns.setText("");

        if (item.getBatsmanStrikeRate()!=null && !item.getBatsmanStrikeRate().isEmpty())
         holder.BatsmanStrikeRate.setText(item.getBatsmanStrikeRate());
        else holder.BatsmanStrikeRate.setText("");

        if (item.getBatsmanBalls()!=null && !item.getBatsmanBalls().isEmpty())
         holder.BatsmanBalls.setText(item.getBatsmanBalls());
        else holder.BatsmanBalls.setText("");

        // Not-out batsmen get "Not Out" and a green colour on every figure. Dismissed ones show
        // the dismissal text instead, in the row's own colour.
        if (item.getBatsmanisDismissed() == false)
        {
            // Example: a batsman on 45 not out gets "Not Out" and green figures. The colour must
            // be reset in the else branch, or a recycled green row would colour a dismissed
            // batsman.
            holder.BatsmanDismissal.setText("Not Out");
            holder.BatsmanName.setTextColor(Color.parseColor("#90C695"));
            holder.BatsmanFours.setTextColor(Color.parseColor("#90C695"));
            holder.BatsmanSixes.setTextColor(Color.parseColor("#90C695"));
            holder.BatsmanRuns.setTextColor(Color.parseColor("#90C695"));
            holder.BatsmanStrikeRate.setTextColor(Color.parseColor("#90C695"));
            holder.BatsmanBalls.setTextColor(Color.parseColor("#90C695"));
        }
        else{holder.BatsmanDismissal.setText(item.getBatsmanDismissal());
            // Dismissed rows take text_light from resources, so both branches set all six figure
            // colours and no colour carries over.
            int rowColour = context.getResources().getColor(R.color.text_light);
            holder.BatsmanName.setTextColor(rowColour);
            holder.BatsmanFours.setTextColor(rowColour);
            holder.BatsmanSixes.setTextColor(rowColour);
            holder.BatsmanRuns.setTextColor(rowColour);
            holder.BatsmanStrikeRate.setTextColor(rowColour);
            holder.BatsmanBalls.setTextColor(rowColour);
        }

        return view;
    }


    /**
     * Plain field holder, one per inflated row, so findViewById runs once per row rather than on
     * every bind.
     */
    private static class BattingItemHolder {
        TextView BatsmanName;
        TextView BatsmanFours;
        TextView BatsmanSixes;
        TextView BatsmanRuns;
        TextView BatsmanStrikeRate;
        TextView BatsmanBalls;
        TextView BatsmanDismissal;

    }



}
