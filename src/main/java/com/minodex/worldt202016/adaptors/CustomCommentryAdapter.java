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
 * Binds CommentaryItem rows, hiding any field that has no text.
 */
public class CustomCommentryAdapter extends ArrayAdapter<CommentaryItem> {

    Context context;
    int layoutResID;
    List<CommentaryItem> CommentaryItemList;

    public CustomCommentryAdapter(Context context, int layoutResourceID,
                                  List<CommentaryItem> listItems) {
        super(context, layoutResourceID, listItems);
        this.context = context;
        this.CommentaryItemList = listItems;
        layoutResID = layoutResourceID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        final CommentaryItemHolder drawerHolder;
        if (view == null) {

            // The context must be an Activity, because any other Context makes this cast throw.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            drawerHolder = new CommentaryItemHolder();

            view = inflater.inflate(layoutResID, parent, false);
            drawerHolder.CommentaryComment = (TextView) view.findViewById(R.id.commentary_comment);
            drawerHolder.CommentaryOver = (TextView) view.findViewById(R.id.commentary_overs);
            drawerHolder.CommentaryRuns = (TextView) view.findViewById(R.id.commentary_runs);

            // Caching the holder on the view lets recycled rows skip the findViewById lookups.
            view.setTag(drawerHolder);

        } else {
            drawerHolder = (CommentaryItemHolder) view.getTag();

        }

        CommentaryItem dItem = this.CommentaryItemList.get(position);

        // recycled rows may have been hidden before, so show them again when there is text
        if (dItem.getCommentaryComment()!=null && !dItem.getCommentaryComment().isEmpty()) {
        drawerHolder.CommentaryComment.setText(dItem.getCommentaryComment());
        drawerHolder.CommentaryComment.setVisibility(View.VISIBLE);
        }
        else
            drawerHolder.CommentaryComment.setVisibility(View.INVISIBLE);


        // The same show-or-hide rule applies to the over. INVISIBLE rather than GONE keeps the
        // field's space, so columns stay aligned.
        if (dItem.getCommentaryOver()!=null && !dItem.getCommentaryOver().isEmpty()) {
        drawerHolder.CommentaryOver.setText(dItem.getCommentaryOver());
        drawerHolder.CommentaryOver.setVisibility(View.VISIBLE);
        }
        else
            drawerHolder.CommentaryOver.setVisibility(View.INVISIBLE);


        if (dItem.getCommentaryRuns()!=null && !dItem.getCommentaryRuns().isEmpty()) {
        drawerHolder.CommentaryRuns.setText(dItem.getCommentaryRuns());
        drawerHolder.CommentaryRuns.setVisibility(View.VISIBLE);
        }
        else
            drawerHolder.CommentaryRuns.setVisibility(View.INVISIBLE);


        return view;
    }


    /**
     * Holds the row's TextViews so binding does not search the view tree on every call.
     */
    private static class CommentaryItemHolder {
        TextView CommentaryComment;
        TextView CommentaryOver;
        TextView CommentaryRuns;
    }



}
