/*
 * Shows a squad's players in rows of a layout the caller chooses, filling in name, age and match
 * count. As an ArrayAdapter built on the same list, the base class supplies the count and the
 * items, while getView only builds the row. Rows alternate between two background colours by
 * position parity.
 */
package com.minodex.worldt202016.adaptors;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.business.objects.Players;
import com.minodex.worldt202016.utilities.CommonMethods;

import java.util.ArrayList;

public class ListItemSquadsPlayersAdapter extends ArrayAdapter<Players> {

    private Context context;
    private ArrayList<Players> playersesList;
    private int layout;


    public ListItemSquadsPlayersAdapter(Context context, ArrayList<Players> playersesList, int layout) {
        super(context, layout, playersesList);
        this.context = context;
        this.playersesList = playersesList;
        this.layout = layout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is created through CommonMethods.createView on each
        // call, so no state carries over between positions. The layout passed in must contain
        // llListItem, tvName, tvAge and tvMatches, or findViewById returns null and the calls
        // below throw NullPointerException.
        View view = CommonMethods.createView(context, layout, parent);

        LinearLayout llListItem = (LinearLayout) view.findViewById(R.id.llListItem);

        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        tvName.setText(playersesList.get(position).getName());

        TextView tvAge = (TextView) view.findViewById(R.id.tvAge);
        tvAge.setText(playersesList.get(position).getAge());

        TextView tvMatches = (TextView) view.findViewById(R.id.tvMatches);
        tvMatches.setText(playersesList.get(position).getMatches());

        // Position 0 gets the first colour, 1 gets the second, 2 the first again, and so on. The
        // drawable alpha of 100 of 255 keeps the tint light.
        if (position % 2 == 0) {
            llListItem.setBackgroundColor(Color.parseColor("#d9d9d9"));
            llListItem.getBackground().setAlpha(100);
        } else {
            llListItem.setBackgroundColor(Color.parseColor("#AFCBE8"));
            llListItem.getBackground().setAlpha(100);
        }
        return view;
    }
}
