/*
 * Binds a list of Comment objects to chat rows inflated from listitem_chats, using the position as
 * the item id. For each row, getView fills in the user name, the comment text and a local
 * hour:minute time taken from CommonMethods.getDateInLocal. It then starts an asynchronous profile
 * picture load through CommonMethods.loadBitmapFromUrl. The view tag stops a finished load from
 * drawing on a row that has since been recycled. The adapter keeps a reference to the caller's
 * list, so getCount and getView always read its current contents.
 */
package com.minodex.worldt202016.adaptors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.koushikdutta.async.future.FutureCallback;
import com.minodex.worldt202016.R;
import com.minodex.worldt202016.business.objects.Comment;
import com.minodex.worldt202016.utilities.CommonMethods;

import java.util.ArrayList;

public class ListItemChatsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Comment> commentsArrayList;
    private LayoutInflater inflater;

    public ListItemChatsAdapter(Context c, ArrayList<Comment> commentsArrayList) {
        context = c;
        this.commentsArrayList = commentsArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return commentsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentsArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The constructor already sets the inflater, so this only fetches it again if it is
        // somehow null.
        if (inflater == null)
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled row is reused as is, and its child views are looked up on every call, so each
        // field below must be set again or it keeps the previous comment's value.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.listitem_chats, null);
        final TextView tvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
        LinearLayout rLayoutChatsItem = (LinearLayout) convertView.findViewById(R.id.rLayoutChatsItem);
        TextView tvComment = (TextView) convertView.findViewById(R.id.tvComment);
        final TextView tvTime = (TextView) convertView.findViewById(R.id.tvTime);
        final CircularImageView ivProfilePic = (CircularImageView) convertView.findViewById(R.id.ivProfilePic);
        // The placeholder goes in first, so a recycled row does not show the previous comment's
        // picture while the new load runs.
        ivProfilePic.setImageResource(R.drawable.profile_slit);


        // The local timestamp is split on a space into date and time, for example "2016-03-15
        // 19:30:00" gives date[1] "19:30:00", which is cut to "19:30". Any other shape leaves the
        // time blank.
        String[] date = CommonMethods.getDateInLocal(commentsArrayList.get(position).getCommentTime()).split(" ");

        if (date.length == 2) {
            String[] time = date[1].split(":");
            if (time.length == 3) {
                tvTime.setText(time[0] + ":" + time[1]);
            } else {
                tvTime.setText("");
            }
        } else {
            tvTime.setText("");
        }

        tvUserName.setText(commentsArrayList.get(position).getUserName());
        tvComment.setText(commentsArrayList.get(position).getComment());

        // The row remembers the picture it shows now, so a load begun for an earlier comment on
        // this recycled row is not drawn.
        final String profilePic = commentsArrayList.get(position).getProfilePic();
        ivProfilePic.setTag(profilePic);
        CommonMethods.loadBitmapFromUrl(profilePic, new FutureCallback<Bitmap>() {
            @Override
            public void onCompleted(Exception e, Bitmap result) {
                // The tag is compared with ==, so only the same String instance that was stored
                // just before this load passes. A load that fails leaves the placeholder in place.
                if (e == null && ivProfilePic.getTag() == profilePic) {
                    ivProfilePic.setImageBitmap(result);
                }
            }
        });

        rLayoutChatsItem.setBackgroundColor(Color.parseColor("#884789"));
        // Alpha 200 of 255 is applied to the background drawable after the colour is set, which
        // keeps the row partly see-through.
        rLayoutChatsItem.getBackground().setAlpha(200);

        return convertView;
    }
}
