/*
 * Shows the live match list from data that LiveScoreData reads back from local storage, and keeps
 * it current with DownloadRecentMatches, which asks MainActivity to fetch the "recent" feed on a
 * worker thread and then rebuilds the list on the UI thread. Every download goes through the
 * shared dwnload field, so onPause and onDestroy can cancel whichever task was started last.
 * onStop drops the repeating timer, and onResume, finding it null, replays onViewCreated to build
 * the screen again. Tapping a started or completed match stores its details through StoreData and
 * opens DetailedScoreCardFragment; any other match shows a dialog instead.
 */
package com.minodex.worldt202016.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.minodex.worldt202016.R;
import com.minodex.worldt202016.activities.MainActivity;
import com.minodex.worldt202016.adaptors.CustomFixturesAdapter;
import com.minodex.worldt202016.adaptors.LiveScoreAdapter;
import com.minodex.worldt202016.business.objects.LiveScoreItem;
import com.minodex.worldt202016.utilities.CommonMethods;
import com.minodex.worldt202016.utilities.LiveScoreData;
import com.minodex.worldt202016.utilities.StoreData;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

/**
 * Lists live matches from the locally stored live score data. A download refreshes that data when
 * the view opens or resumes after a stop, when refresh is tapped, and every 25 seconds until
 * onStop.
 */
public class LiveScoreFragment1 extends Fragment {

    /**
     * The host activity, set in onViewCreated and used to find the title view when a score card
     * opens.
     */
    MainActivity mn;
    Thread myThread = null;
    /**
     * Set to false when a started or completed card opens and in onDestroy; after that, update()
     * starts no download.
     */
    Boolean run_update = true;

    ListView list;
    RelativeLayout no_live;
    ProgressBar progress_bar;
    ImageView btn_refresh;
    GifImageView ivLoading;
    /**
     * Replaced on each load with the list from LiveScoreData, which may be null; null and empty
     * both lead to the no-live message.
     */
    ArrayList<LiveScoreItem> liveScoreDataList;
    LiveScoreAdapter liveScoreAdapter;
    AuthenticateTask authenticate;
    /**
     * Points at the newest download task only, since each refresh, timer tick or tap overwrites
     * it; the lifecycle methods cancel only that one.
     */
    DownloadRecentMatches dwnload;
    private static final int INTERVAL = 20000;
    private Handler handler;
    Runnable r;
    Handler mHandler;
    TextView tvFramgmentTitle;
    CustomFixturesAdapter fixturesAdapter;
    /**
     * Null only after onStop; onResume uses that null to decide to rebuild the view and start a
     * new timer.
     */
    Timer refreshTimer;
    Timer waitingTimer;
    AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_score_fragment, container, false);
        ((MainActivity) getActivity()).loadBannerAd();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mn = (MainActivity) getActivity();
        list = (ListView) view.findViewById(R.id.live_score_list);
        no_live = (RelativeLayout) view.findViewById(R.id.no_live);
        btn_refresh = (ImageView) view.findViewById(R.id.btn_refresh);
        ivLoading = (GifImageView) view.findViewById(R.id.ivLoading);

        // This empty list is replaced two lines down; no_live starts hidden so nothing flashes
        // before the stored data is checked.
        liveScoreDataList = new ArrayList<>();
        no_live.setVisibility(View.GONE);

        // Stored data from an earlier download is shown at once, before the fresh download below
        // finishes.
        liveScoreDataList = LiveScoreData.getLiveScoreData(getActivity().getApplicationContext());
        if (liveScoreDataList != null) {
            if (liveScoreDataList.size() > 0) {
                liveScoreAdapter = new LiveScoreAdapter(getActivity(), R.layout.live_score_list_item, liveScoreDataList);
                list.setAdapter(liveScoreAdapter);
                list.setVisibility(View.VISIBLE);
                no_live.setVisibility(View.GONE);
            } else {
                list.setVisibility(View.GONE);
                no_live.setVisibility(View.VISIBLE);
            }
        } else {
            list.setVisibility(View.GONE);
            no_live.setVisibility(View.VISIBLE);
        }

        // Each tap starts a new task even if one is still running, and dwnload then holds the
        // newer one.
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dwnload = new DownloadRecentMatches();
                dwnload.execute();
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Fragment scoreCard = new DetailedScoreCardFragment();
                LiveScoreItem clicked_item = (LiveScoreItem) adapterView.getItemAtPosition(position);
                // The position is saved as text, for example position 3 becomes "3".
                StoreData.SaveString("Clicked_Card_Position", String.valueOf(position), getActivity().getApplicationContext());
                Bundle args = new Bundle();
                // Only "started" and "completed" matches have a score card; for any other status
                // the else branch shows a dialog.
                if (clicked_item.getLiveScoreMatchStatus().equals("started") || clicked_item.getLiveScoreMatchStatus().equals("completed")) {

                    // The card data goes into StoreData under fixed keys, while the args Bundle
                    // passed to the fragment stays empty.
                    StoreData.SaveString("Clicked_Card", clicked_item.getLiveScoreCardKey(), getActivity().getApplicationContext());
                    StoreData.SaveString("Score", clicked_item.getLiveScoreCurrentScore(), getActivity().getApplicationContext());
                    StoreData.SaveString("BT1", clicked_item.getLiveScoreBatsmanStriker(), getActivity().getApplicationContext());
                    StoreData.SaveString("BT2", clicked_item.getLiveScoreBatsmanNonStriker(), getActivity().getApplicationContext());
                    StoreData.SaveString("BRNAME", clicked_item.getLiveScoreStrikeBowlerName(), getActivity().getApplicationContext());
                    StoreData.SaveString("BRECON", clicked_item.getLiveScoreStrikeBowlerEconomy(), getActivity().getApplicationContext());
                    StoreData.SaveString("BRRUNS", clicked_item.getLiveScoreStrikeBowlerRuns(), getActivity().getApplicationContext());
                    StoreData.SaveString("BROVERS", clicked_item.getLiveScoreStrikeBowlerOvers(), getActivity().getApplicationContext());
                    StoreData.SaveString("BRW", clicked_item.getLiveScoreStrikeBowlerWickets(), getActivity().getApplicationContext());
                    StoreData.SaveString("TOSSDESC", clicked_item.getLiveScoreDesc(), getActivity().getApplicationContext());

                    scoreCard.setArguments(args);
                    CommonMethods.callFragment(scoreCard, R.id.flFragmentFrame, 0, 0, getActivity());
                    tvFramgmentTitle = (TextView) mn.findViewById(R.id.tvFramgmentTitle);
                    tvFramgmentTitle.setText(R.string.detailed_scorecard);
                    // Stops update() from starting downloads once the detail card is showing.
                    run_update = false;

                } else {
                    LiveScoreDialogFragment newFragment = new LiveScoreDialogFragment();
                    newFragment.show(getActivity().getSupportFragmentManager(), "Match hasn’t started yet!");
                }

            }
        });

        // First download starts right away when the view is built.
        dwnload = new DownloadRecentMatches();
        dwnload.execute();

        // Reload the live scores periodically until the fragment is stopped
        refreshTimer = new Timer();
        // TimerTask runs on the Timer's own thread, but an AsyncTask must be created and started
        // on the UI thread, so each tick posts through runOnUiThread. A null activity means the
        // fragment is detached, and that tick is skipped. With a 1 ms delay, the first tick comes
        // almost at once after the download above, then one follows every 25000 ms.
        refreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dwnload = new DownloadRecentMatches();
                            dwnload.execute();
                        }
                    });
                }
            }
        }, 1, 25000);


    }


    /**
     * onPreExecute swaps the refresh button for the loading gif, doInBackground does the fetch off
     * the UI thread, and onPostExecute rereads storage and swaps the controls back.
     */
    class DownloadRecentMatches extends AsyncTask<String, String, String> {

        ProgressDialog pDialog;
        MainActivity mn;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivLoading.setVisibility(View.VISIBLE);
            btn_refresh.setVisibility(View.INVISIBLE);
        }

        protected String doInBackground(String... args) {
            // This local shadows the field; when the fragment is detached it is null, nothing is
            // fetched and onPostExecute just rereads the old data. The returned string is ignored.
            MainActivity mn = (MainActivity) getActivity();

            if (mn != null) {
                Log.v("recent", "true");
                mn.connectWebServices("recent");
            }
            return " ";
        }

        protected void onPostExecute(String file_url) {

            try {

                if (isCancelled()) {
                    return;
                }

                liveScoreDataList = new ArrayList<>();
                // A detached fragment has no context to read storage with, so the list and
                // controls are left as they are.
                if (getActivity() != null) {
                    liveScoreDataList = LiveScoreData.getLiveScoreData(getActivity().getApplicationContext());
                    if (liveScoreDataList != null) {
                        if (liveScoreDataList.size() > 0) {
                            // A new adapter is built on each refresh instead of updating the old
                            // one, so the list shows exactly what storage holds now.
                            liveScoreAdapter = new LiveScoreAdapter(getActivity(), R.layout.live_score_list_item, liveScoreDataList);
                            list.setAdapter(liveScoreAdapter);
                            list.setVisibility(View.VISIBLE);
                            no_live.setVisibility(View.GONE);
                        } else {
                            list.setVisibility(View.GONE);
                            no_live.setVisibility(View.VISIBLE);
                        }
                    } else {
                        list.setVisibility(View.GONE);
                        no_live.setVisibility(View.VISIBLE);
                        btn_refresh.setVisibility(View.VISIBLE);
                        ivLoading.setVisibility(View.INVISIBLE);
                    }
                    // Whichever branch ran, the refresh button comes back and the loading gif
                    // hides.
                    btn_refresh.setVisibility(View.VISIBLE);
                    ivLoading.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                // Any failure while rebuilding is only printed, and the screen keeps its previous
                // state.
                e.printStackTrace();
            }
        }


    }

    /**
     * Runs the "authentication" request on a worker thread, redraws the list from storage like
     * DownloadRecentMatches, then starts a DownloadRecentMatches.
     */
    class AuthenticateTask extends AsyncTask<String, String, String> {

        ProgressDialog pDialog;
        MainActivity mn;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivLoading.setVisibility(View.VISIBLE);
            btn_refresh.setVisibility(View.INVISIBLE);
        }

        protected String doInBackground(String... args) {
            ((MainActivity) getActivity()).connectWebServices("authentication");
            return " ";
        }

        protected void onPostExecute(String file_url) {
            if (isCancelled()) {
                return;
            }

            liveScoreDataList = new ArrayList<>();
            liveScoreDataList = LiveScoreData.getLiveScoreData(getActivity().getApplicationContext());
            if (liveScoreDataList != null) {
                if (liveScoreDataList.size() > 0) {
                    liveScoreAdapter = new LiveScoreAdapter(getActivity(), R.layout.live_score_list_item, liveScoreDataList);
                    list.setAdapter(liveScoreAdapter);
                    list.setVisibility(View.VISIBLE);
                    no_live.setVisibility(View.GONE);
                } else {
                    list.setVisibility(View.GONE);
                    no_live.setVisibility(View.VISIBLE);
                }
            } else {
                list.setVisibility(View.GONE);
                no_live.setVisibility(View.VISIBLE);
                btn_refresh.setVisibility(View.VISIBLE);
                ivLoading.setVisibility(View.INVISIBLE);
            }
            btn_refresh.setVisibility(View.VISIBLE);
            ivLoading.setVisibility(View.INVISIBLE);
            // Authentication is followed straight away by a fetch of the recent matches.
            dwnload = new DownloadRecentMatches();
            dwnload.execute();

        }


    }

    /**
     * Keeps looping until its thread is interrupted, waiting 25 seconds per pass while run_update
     * is true.
     */
    class CountDownRunner implements Runnable {
        View current_view;

        public CountDownRunner(View view) {
            current_view = view;
        }

        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {

                    if (run_update == true) {

                        Thread.sleep(25000);
                    }

                } catch (InterruptedException e) {
                    // Catching InterruptedException clears the interrupt flag, so it is set again
                    // to let the while condition end the loop.
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(false) does not interrupt doInBackground; AsyncTask then calls onCancelled
        // instead of onPostExecute, so no view is touched after destruction.
        run_update = false;
        if (dwnload != null && dwnload.getStatus() == AsyncTask.Status.RUNNING) {
            dwnload.cancel(false);
            Log.v("Update", "cancelonDestroy");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // After onStop dropped the timer, the view is set up again: it downloads at once and
        // starts a new timer. After a pause alone, a download that onPause cancelled runs again.
        if (refreshTimer == null) {
            // getView() returns the view kept from onCreateView, and the null Bundle is only
            // passed on to super.onViewCreated. On the first resume this branch is skipped,
            // because onViewCreated has already set the timer.
            onViewCreated(getView(), null);
        } else if (dwnload != null && dwnload.isCancelled()) {
            // update() still checks run_update, so no download starts after a score card was
            // opened.
            update(getView());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A cancelled Timer cannot be rescheduled, so it is dropped, and onResume sets up a new
        // one.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        // Sets MainActivity's static isliveScoreClosed flag on every stop.
        MainActivity.isliveScoreClosed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a RUNNING task is cancelled; a task that is still pending or already finished is
        // left alone.
        if (dwnload != null && dwnload.getStatus() == AsyncTask.Status.RUNNING) {
            Log.v("Update", "cancelonPause");
            dwnload.cancel(false);
        }
    }


    /**
     * Starts a fresh download only while run_update is true; v is not read.
     */
    public void update(View v) {
        if (run_update == true) {
            Log.v("Update", "true");
            dwnload = new DownloadRecentMatches();
            dwnload.execute();
        }
    }


}
