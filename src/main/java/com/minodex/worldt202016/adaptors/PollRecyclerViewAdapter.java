package com.minodex.worldt202016.adaptors;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.minodex.worldt202016.R;
import com.minodex.worldt202016.business.handlers.PollHandler;
import com.minodex.worldt202016.business.handlers.TrivaLikeShareResponseListener;
import com.minodex.worldt202016.business.objects.Poll;
import com.minodex.worldt202016.business.objects.SavedPolls;
import com.minodex.worldt202016.utilities.CommonMethods;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Binds poll rows: the question and one vote button with its count per option. Voted polls are kept
 * in default SharedPreferences as JSON under "SAVEDPOLLS", so a poll can be voted only once, also
 * across launches.
 */
public class PollRecyclerViewAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<Poll> mValues;
    private LayoutInflater inflater;
    private SharedPreferences preferences;
    private SavedPolls savedPolls;
    private Gson gson;

    public PollRecyclerViewAdapter(Context context, ArrayList<Poll> mValues) {
        this.context = context;
        this.mValues = mValues;
        gson = new Gson();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Nothing saved yet gives null, so an empty SavedPolls is started.
        savedPolls = gson.fromJson(preferences.getString("SAVEDPOLLS", ""), SavedPolls.class);
        if (savedPolls == null) {
            savedPolls = new SavedPolls();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.listitem_poll, null);

        final Poll poll = mValues.get(position);
        ((TextView) convertView.findViewById(R.id.tvPollQuestion)).setText(poll.getQuestion());
        // A recycled row still holds the previous poll's options, so they are rebuilt on every bind.
        final LinearLayout llPollOptions = (LinearLayout) convertView.findViewById(R.id.llPollOptions);
        llPollOptions.removeAllViews();
        boolean voted = isVoted(poll);
        for (final Poll.Option option : poll.getOptions()) {
            View optionView = inflater.inflate(R.layout.listitem_poll_option, llPollOptions, false);
            Button btnPollOption = (Button) optionView.findViewById(R.id.btnPollOption);
            final TextView tvPollOptionCount = (TextView) optionView.findViewById(R.id.tvPollOptionCount);
            btnPollOption.setText(option.getOption());
            tvPollOptionCount.setText(option.getCount() + "");
            btnPollOption.setEnabled(!voted);
            btnPollOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonMethods.isNetworkAvailable(context)) {
                        // Counted as voted at once for this list; written to preferences only once
                        // the server answers, like a trivia like.
                        savedPolls.getSavedPolls().add(poll);
                        for (int i = 0; i < llPollOptions.getChildCount(); i++) {
                            llPollOptions.getChildAt(i).findViewById(R.id.btnPollOption).setEnabled(false);
                        }
                        // PollHandler keeps one submit listener and clears it after one answer, so
                        // it is registered before every submit.
                        PollHandler.setSubmitPollResponseListener(new TrivaLikeShareResponseListener() {
                            @Override
                            public void onTrivaResponse(String increasedValue) {
                                // The server answers the option's new count.
                                if (!TextUtils.isEmpty(increasedValue)) {
                                    option.setCount(increasedValue);
                                    tvPollOptionCount.setText(increasedValue);
                                }
                                savePolls();
                            }
                        });
                        PollHandler.submitPollOption(context, poll.getId(), option.getId());
                    } else {
                        CommonMethods.showToast(context,
                                context.getString(R.string.msg_no_internet_connection),
                                Toast.LENGTH_LONG);
                    }
                }
            });
            llPollOptions.addView(optionView);
        }
        return convertView;
    }

    /**
     * Saved polls are matched by id, since the saved ones are other objects after a restart.
     */
    private boolean isVoted(Poll poll) {
        for (Poll saved : savedPolls.getSavedPolls()) {
            if (saved.getId().equals(poll.getId()))
                return true;
        }
        return false;
    }

    private void savePolls() {
        // Remove duplicates before persisting
        Set<Poll> hs = new LinkedHashSet<>(savedPolls.getSavedPolls());
        savedPolls.getSavedPolls().clear();
        savedPolls.getSavedPolls().addAll(hs);
        preferences.edit().putString("SAVEDPOLLS", gson.toJson(savedPolls)).commit();
    }
}
