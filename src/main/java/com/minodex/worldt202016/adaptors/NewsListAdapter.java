/*
 * Feeds a list view with news rows from the given list. getCount and getItem read that list
 * directly, while getView inflates listitem_news only when no row is handed back for reuse, then
 * rebinds the title and picture on every call. The inflater is fetched from the context on the
 * first getView, so the context must supply the layout inflater service by then. The list is
 * stored as passed, not copied.
 */
package com.minodex.worldt202016.adaptors;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.business.objects.News;
import com.minodex.worldt202016.image.SmartImageView;

import java.util.ArrayList;

/**
 * One news item per row: its title and its picture.
 */
public class NewsListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<News> newsArrayList;
    private LayoutInflater inflater;

    public NewsListAdapter(Context context, ArrayList<News> newsArrayList) {
        this.context = context;
        this.newsArrayList = newsArrayList;
    }

    @Override
    public int getCount() {
        return newsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move whenever items are added to or removed from
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A row handed back for reuse skips inflation, and only its children are rebound below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.listitem_news, null);
        TextView tvNewsTitle = (TextView) convertView.findViewById(R.id.tvNewsTitle);
        SmartImageView ivNewsPicture = (SmartImageView) convertView.findViewById(R.id.ivNewsPicture);
        // The placeholder comes first, so a recycled row never shows the previous item's picture.
        ivNewsPicture.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.picture_place_holder));
        // The URL comes from the News item at this position, and loading it is left to
        // SmartImageView.
        ivNewsPicture.setImageUrl(newsArrayList.get(position).getImage());
        tvNewsTitle.setText(newsArrayList.get(position).getTitle());
        return convertView;
    }
}
