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

/**
 * Binds BattingItem rows into a scorecard list, caching a view holder on each row view.
 */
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
        final BattingItemHolder drawerHolder;
        if (view == null) {

            // The context must be an Activity, because any other Context makes this cast throw.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            drawerHolder = new BattingItemHolder();

            view = inflater.inflate(layoutResID, parent, false);
            drawerHolder.BatsmanName = (TextView) view.findViewById(R.id.batsman_name);
            drawerHolder.BatsmanFours = (TextView) view.findViewById(R.id.batsman_fours);
            drawerHolder.BatsmanSixes = (TextView) view.findViewById(R.id.batsman_sixes);
            drawerHolder.BatsmanRuns = (TextView) view.findViewById(R.id.batsman_runs);
            drawerHolder.BatsmanBalls = (TextView) view.findViewById(R.id.batsman_balls);
            drawerHolder.BatsmanStrikeRate = (TextView) view.findViewById(R.id.batsman_strikerate);
            drawerHolder.BatsmanDismissal = (TextView) view.findViewById(R.id.batsman_dismissal_detail);

            // Caching the holder on the view lets recycled rows skip the findViewById lookups.
            view.setTag(drawerHolder);

        } else {
            drawerHolder = (BattingItemHolder) view.getTag();

        }

        BattingItem dItem = this.BattingItemList.get(position);

        // Null or empty fields show blank, so a reused row keeps nothing of the row before.
        if (dItem.getBatsmanName()!=null && !dItem.getBatsmanName().isEmpty())
         drawerHolder.BatsmanName.setText(dItem.getBatsmanName());
        else drawerHolder.BatsmanName.setText("");

        if (dItem.getBatsmanFours()!=null && !dItem.getBatsmanFours().isEmpty())
         drawerHolder.BatsmanFours.setText(dItem.getBatsmanFours());
        else drawerHolder.BatsmanFours.setText("");

        if (dItem.getBatsmanSixes()!=null && !dItem.getBatsmanSixes().isEmpty())
         drawerHolder.BatsmanSixes.setText(dItem.getBatsmanSixes());
        else drawerHolder.BatsmanSixes.setText("");

        if (dItem.getBatsmanRuns()!=null && !dItem.getBatsmanRuns().isEmpty())
         drawerHolder.BatsmanRuns.setText(dItem.getBatsmanRuns());
        else drawerHolder.BatsmanRuns.setText("");

        if (dItem.getBatsmanStrikeRate()!=null && !dItem.getBatsmanStrikeRate().isEmpty())
         drawerHolder.BatsmanStrikeRate.setText(dItem.getBatsmanStrikeRate());
        else drawerHolder.BatsmanStrikeRate.setText("");

        if (dItem.getBatsmanBalls()!=null && !dItem.getBatsmanBalls().isEmpty())
         drawerHolder.BatsmanBalls.setText(dItem.getBatsmanBalls());
        else drawerHolder.BatsmanBalls.setText("");

        // Not-out batsmen get "Not Out" and a green colour on every figure. Dismissed ones show
        // the dismissal text instead, in the row's own colour.
        if (dItem.getBatsmanisDismissed() == false)
        {
            drawerHolder.BatsmanDismissal.setText("Not Out");
            drawerHolder.BatsmanName.setTextColor(Color.parseColor("#90C695"));
            drawerHolder.BatsmanFours.setTextColor(Color.parseColor("#90C695"));
            drawerHolder.BatsmanSixes.setTextColor(Color.parseColor("#90C695"));
            drawerHolder.BatsmanRuns.setTextColor(Color.parseColor("#90C695"));
            drawerHolder.BatsmanStrikeRate.setTextColor(Color.parseColor("#90C695"));
            drawerHolder.BatsmanBalls.setTextColor(Color.parseColor("#90C695"));
        }
        else{drawerHolder.BatsmanDismissal.setText(dItem.getBatsmanDismissal());
            int rowColour = context.getResources().getColor(R.color.text_light);
            drawerHolder.BatsmanName.setTextColor(rowColour);
            drawerHolder.BatsmanFours.setTextColor(rowColour);
            drawerHolder.BatsmanSixes.setTextColor(rowColour);
            drawerHolder.BatsmanRuns.setTextColor(rowColour);
            drawerHolder.BatsmanStrikeRate.setTextColor(rowColour);
            drawerHolder.BatsmanBalls.setTextColor(rowColour);
        }

        return view;
    }


    /**
     * Holds the row's TextViews so binding does not search the view tree on every call.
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
