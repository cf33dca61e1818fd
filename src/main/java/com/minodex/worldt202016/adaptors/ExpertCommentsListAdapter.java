/*
 * Supplies expert comment rows from an ArrayList of ExpertComment, each with a title, a
 * description and an image given to SmartImageView as a URL. Count and items come straight from
 * the list, and an item's id is its position. getView inflates the row layout only when none is
 * recycled, but looks up its three views on every call.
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
import com.minodex.worldt202016.business.objects.ExpertComment;
import com.minodex.worldt202016.image.SmartImageView;

import java.util.ArrayList;

public class ExpertCommentsListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<ExpertComment> expertCommentArrayList;


    public ExpertCommentsListAdapter(Context context, ArrayList<ExpertComment> commentArrayList) {
        this.context = context;
        expertCommentArrayList = commentArrayList;
    }

    @Override
    public int getCount() {
        return expertCommentArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return expertCommentArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched from the context's system service on the first getView and
        // reused afterwards, so any Context works here, not just an Activity.
        if (inflater == null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_featured_stories, null);
        }
        TextView titleTv = (TextView) convertView.findViewById(R.id.titleTV);
        SmartImageView commentImage = (SmartImageView) convertView.findViewById(R.id.commentsIV);
        // The placeholder is set before the URL on every bind, so a recycled row does not start
        // from the previous comment's picture.
        commentImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.picture_place_holder));
        TextView descriptionTV = (TextView) convertView.findViewById(R.id.descriptionTV);
        ExpertComment expertComment = expertCommentArrayList.get(position);
        commentImage.setImageUrl(expertComment.getImage());
        titleTv.setText(expertComment.getTitle());
        descriptionTV.setText(expertComment.getDescription());


        return convertView;
    }
}
