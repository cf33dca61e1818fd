package com.minodex.worldt202016.adaptors;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.business.objects.LiveScoreItem;
import com.minodex.worldt202016.utilities.CommonMethods;

import java.util.ArrayList;

/**
 * One match card per row: both flags, the score with overs, the description (chase, toss or
 * result) and the innings header or match name. While a match runs, the batting side is marked.
 */
public class LiveScoreAdapter extends ArrayAdapter<LiveScoreItem> {

    private Context context;
    private ArrayList<LiveScoreItem> liveScoreItems;
    private int layout;

    public LiveScoreAdapter(Context context, int layout, ArrayList<LiveScoreItem> liveScoreItems) {
        super(context, layout, liveScoreItems);
        this.context = context;
        this.liveScoreItems = liveScoreItems;
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView == null ? CommonMethods.createView(context, layout, parent) : convertView;
        LiveScoreItem item = liveScoreItems.get(position);

        ((TextView) view.findViewById(R.id.tvLiveInnings)).setText(item.getLiveScoreInnings());
        ((ImageView) view.findViewById(R.id.ivLiveTeam1)).setImageResource(item.getLiveScoreImageTeam1());
        ((ImageView) view.findViewById(R.id.ivLiveTeam2)).setImageResource(item.getLiveScoreImageTeam2());
        ((TextView) view.findViewById(R.id.tvLiveScore)).setText(item.getLiveScoreCurrentScore());
        ((TextView) view.findViewById(R.id.tvLiveDesc)).setText(item.getLiveScoreDesc());

        TextView tvLiveTeam1Status = (TextView) view.findViewById(R.id.tvLiveTeam1Status);
        TextView tvLiveTeam2Status = (TextView) view.findViewById(R.id.tvLiveTeam2Status);
        // Only a started match has a batting side; the flag may be null, so it is compared, not unboxed.
        boolean started = "started".equals(item.getLiveScoreMatchStatus());
        boolean team1Batting = Boolean.TRUE.equals(item.getLiveScoreTeam1isBatting());
        setStatus(tvLiveTeam1Status, started, team1Batting);
        setStatus(tvLiveTeam2Status, started, !team1Batting);
        return view;
    }

    /**
     * "Batting" in bold or "Bowling" in normal type under a team's flag, blank before or after play.
     */
    private void setStatus(TextView tv, boolean started, boolean batting) {
        tv.setText(!started ? "" : batting ? "Batting" : "Bowling");
        tv.setTypeface(null, batting ? Typeface.BOLD : Typeface.NORMAL);
    }
}
