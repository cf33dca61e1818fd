/*
 * Shows each trivia item in a list row with its text, like and share counts, and buttons to like
 * or share it. The constructor loads a SavedTrivas record from default shared preferences, stored
 * as JSON under "SABEDtRIVAS". getView copies that record's like/share flags onto the matching
 * item before binding, so buttons the user already used stay disabled. A like or share click first
 * registers a callback with TrivaHandler and then sends the request. When the server replies, the
 * item is added to the saved record and saveTrivas writes it back, which keeps the flags across
 * restarts.
 */
package com.minodex.worldt202016.adaptors;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.minodex.worldt202016.R;
import com.minodex.worldt202016.business.handlers.TrivaHandler;
import com.minodex.worldt202016.business.handlers.TrivaLikeShareResponseListener;
import com.minodex.worldt202016.business.objects.SavedTrivas;
import com.minodex.worldt202016.business.objects.Triva;
import com.minodex.worldt202016.utilities.CommonMethods;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class TrivaListViewAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Backing list, held as passed in by the caller; getView writes like/share flags and counts
     * straight into these items.
     */
    ArrayList<Triva> mValues;
    private LayoutInflater inflater;
    private SharedPreferences preferences;
    /**
     * Items the user has liked or shared, read once in the constructor and kept in memory;
     * saveTrivas rewrites the stored JSON from this copy.
     */
    private SavedTrivas savedTrivas;
    private Gson gson;

    public TrivaListViewAdapter(Context context, ArrayList<Triva> mValues) {
        this.mValues = mValues;
        this.context = context;
        gson = new Gson();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String savedTrivasStr = preferences.getString("SABEDtRIVAS", "");
        savedTrivas = gson.fromJson(savedTrivasStr, SavedTrivas.class);
        // When no value is stored or the JSON parses to null, a new SavedTrivas takes its place,
        // so this field is not null after the constructor.
        if (savedTrivas == null) {
            savedTrivas = new SavedTrivas();
        }

    }


    @Override
    public int getCount() {
        return mValues.size();
    }

    @Override
    public Object getItem(int position) {
        return mValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled row still shows whatever item it held before, so every text and enabled state
        // below is set on each call, not only for new rows.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.triva_fragment_list_item, null);


        // Restore like/share state from the locally saved trivas
        for (int i = 0; i < savedTrivas.getSavedTrivas().size(); i++) {
            // Items are matched by id; if several saved entries share an id, the last one in the
            // list decides the flags.
            if (savedTrivas.getSavedTrivas().get(i).getId().equals(mValues.get(position).getId())) {
                mValues.get(position).setLikeEnable(savedTrivas.getSavedTrivas().get(i).isLikeEnabled());
                mValues.get(position).setShareEnable(savedTrivas.getSavedTrivas().get(i).isShareEnabled());
            }
        }
        final TextView txtTrivaDesc = (TextView) convertView.findViewById(R.id.txtTrivaDesc);
        final TextView txtLikeCount = (TextView) convertView.findViewById(R.id.txtLikeCount);
        final TextView txtShareCount = (TextView) convertView.findViewById(R.id.txtShareCount);
        txtTrivaDesc.setText(mValues.get(position).getTrivia() + "");
        txtShareCount.setText(mValues.get(position).getShares() + "");
        txtLikeCount.setText(mValues.get(position).getLikes() + "");
        ImageButton btnLike = (ImageButton) convertView.findViewById(R.id.btnLike);
        ImageButton btnShare = (ImageButton) convertView.findViewById(R.id.btnShare);
        btnLike.setEnabled(mValues.get(position).isLikeEnabled());
        btnShare.setEnabled(mValues.get(position).isShareEnabled());
        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the click only shows a toast; the button stays enabled and no
                // count changes.
                if (CommonMethods.isNetworkAvailable(context)) {
                    mValues.get(position).setLikeEnable(false);
                    v.setEnabled(false);
                    // The new count is read from the text on screen, not from the item: with "7"
                    // shown, the row shows 8 and the item's likes become "8". The text must be a
                    // plain integer or parseInt throws.
                    int likeNewCount = Integer.parseInt(txtLikeCount.getText()
                            .toString());
                    likeNewCount = likeNewCount + 1;
                    txtLikeCount.setText("" + likeNewCount);

                    mValues.get(position).setLikes(likeNewCount + "");
                    // The listener is set before likeTriva because TrivaHandler keeps one static
                    // slot and reports to whatever is stored when the reply arrives. The reply
                    // value is ignored for likes; only the saved record is updated.
                    TrivaHandler
                            .setTrivaShareLikeResponseListener(new TrivaLikeShareResponseListener() {

                                @Override
                                public void onTrivaResponse(String increasedValue) {
                                    savedTrivas.getSavedTrivas()
                                            .add(mValues.get(position));
                                    saveTrivas();
                                }
                            });
                    TrivaHandler.likeTriva(context, mValues.get(position)
                            .getId());
                } else {
                    CommonMethods.showToast(
                            context,
                            context.getString(R.string.msg_no_internet_connection),
                            Toast.LENGTH_LONG);
                }
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send intent starts on every click, with or without a network; only the
                // server call and the disabled state depend on connectivity.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                // The shared text is the trivia text followed directly by the value from
                // CommonMethods.getAppUrl, with no separator added.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, mValues.get(position).getTrivia() + CommonMethods.getAppUrl(context));
                context.startActivity(sharingIntent);

                if (CommonMethods.isNetworkAvailable(context)) {
                    mValues.get(position).setShareEnable(false);
                    v.setEnabled(false);
                    // Same pattern as the like button: the listener is stored before shareTriva
                    // sends, so the reply reaches this row's item.
                    TrivaHandler.setTrivaShareLikeResponseListener(new TrivaLikeShareResponseListener() {
                        @Override
                        public void onTrivaResponse(String increasedValue) {
                            savedTrivas.getSavedTrivas()
                                    .add(mValues.get(position));
                            saveTrivas();
                            // The count is replaced only when the server sent a value, so an empty
                            // reply keeps the old number. It goes to the item, and the list redraws
                            // it wherever that item's row now is.
                            if (!TextUtils.isEmpty(increasedValue)) {
                                mValues.get(position).setShares(increasedValue);
                                notifyDataSetChanged();
                            }
                        }
                    });
                    TrivaHandler.shareTriva(context, mValues.get(position)
                            .getId());
                } else {
                    CommonMethods.showToast(
                            context,
                            context.getString(R.string.msg_no_internet_connection),
                            Toast.LENGTH_LONG);
                }

            }
        });
        return convertView;
    }


    /**
     * Persists the whole saved record as JSON under the same key the constructor reads; commit
     * writes synchronously on the calling thread.
     */
    private void saveTrivas() {
        // Remove duplicates before persisting
        Set<Triva> hs = new HashSet<>();
        // What counts as a duplicate is decided by Triva's equals and hashCode, and the list comes
        // back in the set's iteration order rather than its earlier order.
        hs.addAll(savedTrivas.getSavedTrivas());
        savedTrivas.getSavedTrivas().clear();
        savedTrivas.getSavedTrivas().addAll(hs);
        String saveTrivasStr = gson.toJson(savedTrivas);
        preferences.edit().putString("SABEDtRIVAS", saveTrivasStr).commit();
    }

}
