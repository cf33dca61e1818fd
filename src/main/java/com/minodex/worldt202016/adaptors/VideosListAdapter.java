/*
 * Feeds a list view with highlight rows from the given list. Counts and items come straight from
 * that list, and each row shows only the title. Rows are inflated from listitem_videos once and
 * reused through convertView, with the inflater taken from the context on the first getView.
 */
package com.minodex.worldt202016.adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.business.objects.Highlight;

import java.util.ArrayList;

/**
 * One highlight video per row, shown by its title.
 */
public class VideosListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Highlight> videosList;
    private LayoutInflater inflater;

    public VideosListAdapter(Context context, ArrayList<Highlight> videosList) {
        this.context = context;
        this.videosList = videosList;
    }

    @Override
    public int getCount() {
        return videosList.size();
    }

    @Override
    public Object getItem(int position) {
        return videosList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position stands in as the row id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A reused row keeps its layout, and only the title text is replaced below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.listitem_videos, null);
        ((TextView) convertView.findViewById(R.id.tvHighlightTitle)).setText(videosList.get(position).getTitle());
        return convertView;
    }
}
