/*
 * Shows player statistics rows in a layout the caller chooses: serial number, country flag, player
 * name, figure and match count. The ArrayAdapter base class gets its count and items from the same
 * list, and getView builds a new row for every position. Rows alternate between two background
 * colours by position parity.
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
import com.minodex.worldt202016.image.SmartImageView;
import com.minodex.worldt202016.utilities.CommonMethods;

import java.util.ArrayList;

public class ListItemStatsPlayersAdapterExp extends ArrayAdapter<Players> {

    private Context context;
    private ArrayList<Players> playersesList;
    private int layout;


    public ListItemStatsPlayersAdapterExp(Context context, ArrayList<Players> playersesList, int layout) {
        super(context, layout, playersesList);
        this.context = context;
        this.playersesList = playersesList;
        this.layout = layout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is built on each call and convertView is never used. The layout must contain
        // tvSerialNum, llListItem, ivCountryFlag, tvPlayerName, tvFigure and tvMatches, or the
        // lookups return null and the calls below throw NullPointerException.
        View view = CommonMethods.createView(context, layout, parent);

        TextView tvSerialNum = (TextView) view.findViewById(R.id.tvSerialNum);
        LinearLayout llListItem = (LinearLayout) view.findViewById(R.id.llListItem);
        SmartImageView ivCountryFlag = (SmartImageView) view.findViewById(R.id.ivCountryFlag);
        TextView tvPlayerName = (TextView) view.findViewById(R.id.tvPlayerName);
        TextView tvFigure = (TextView) view.findViewById(R.id.tvFigure);
        TextView tvMatches = (TextView) view.findViewById(R.id.tvMatches);

        // The serial number comes from the data rather than the position, so the displayed
        // numbering follows what the source supplies, even if the list order differs.
        tvSerialNum.setText(playersesList.get(position).getSerial_num());

        ivCountryFlag.setImageUrl(playersesList.get(position).getCountry_flag());
        tvPlayerName.setText(playersesList.get(position).getPlayer_name());
        tvFigure.setText(playersesList.get(position).getFigure());
        tvMatches.setText(playersesList.get(position).getMatches());

        // Even positions get the first colour and odd positions the second, with drawable alpha
        // 100 of 255 applied to both.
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
