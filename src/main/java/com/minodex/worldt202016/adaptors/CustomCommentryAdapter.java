/*
 * Turns a list of CommentaryItem objects into commentary rows, binding the comment, over and runs
 * strings. It inflates a row only when none is recycled and caches the three TextViews in a holder
 * kept in the view's tag. A field with null or empty text is hidden instead of cleared. A field
 * with text is made visible again, since a recycled row may come back with fields hidden.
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
        final CommentaryItemHolder holder;
        if (view == null) {

            // The context must be an Activity for this cast to succeed.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            holder = new CommentaryItemHolder();

            view = inflater.inflate(layoutResID, parent, false);
            holder.CommentaryComment = (TextView) view.findViewById(R.id.commentary_comment);
            holder.CommentaryOver = (TextView) view.findViewById(R.id.commentary_overs);
            holder.CommentaryRuns = (TextView) view.findViewById(R.id.commentary_runs);

            view.setTag(holder);

        } else {
            holder = (CommentaryItemHolder) view.getTag();

        }

        CommentaryItem item = this.CommentaryItemList.get(position);

        // recycled rows may have been hidden before, so show them again when there is text
        if (item.getCommentaryComment()!=null && !item.getCommentaryComment().isEmpty()) {
        holder.CommentaryComment.setText(item.getCommentaryComment());
        holder.CommentaryComment.setVisibility(View.VISIBLE);
        }
        else
            holder.CommentaryComment.setVisibility(View.INVISIBLE);


        // INVISIBLE, not GONE, keeps the hidden field's space, so the other fields stay in place;
        // the old text stays in the view but is not drawn.
        if (item.getCommentaryOver()!=null && !item.getCommentaryOver().isEmpty()) {
        holder.CommentaryOver.setText(item.getCommentaryOver());
        holder.CommentaryOver.setVisibility(View.VISIBLE);
        }
        else
            holder.CommentaryOver.setVisibility(View.INVISIBLE);


        // Example: runs "4" shows and restores the field, while an empty runs string hides
        // whatever an earlier row left there.
        if (item.getCommentaryRuns()!=null && !item.getCommentaryRuns().isEmpty()) {
        holder.CommentaryRuns.setText(item.getCommentaryRuns());
        holder.CommentaryRuns.setVisibility(View.VISIBLE);
        }
        else
            holder.CommentaryRuns.setVisibility(View.INVISIBLE);


        return view;
    }


    private static class CommentaryItemHolder {
        TextView CommentaryComment;
        TextView CommentaryOver;
        TextView CommentaryRuns;
    }



}
