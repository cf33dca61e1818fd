/*
 * Shows a list of highlight videos above an embedded YouTube player and plays the one the user
 * taps. onCreateView inflates the layout and calls init. init first puts a fresh player fragment
 * in fLayoutYouTube. Then, when a network is available, it sets getUserInfo as the UserHandler
 * listener, asks for highlights and shows a progress dialog. The reply lands in onGetHighlights,
 * which fills the list and picks the first video. The player and the reply can be ready in either
 * order, so both share videoId and youTubePlayer, and whichever comes second starts the video.
 */
package com.minodex.worldt202016.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.android.youtube.player.YouTubePlayerView;
import com.minodex.worldt202016.R;
import com.minodex.worldt202016.activities.MainActivity;
import com.minodex.worldt202016.adaptors.VideosListAdapter;
import com.minodex.worldt202016.business.handlers.UserHandler;
import com.minodex.worldt202016.business.objects.Comment;
import com.minodex.worldt202016.business.objects.ExpertComment;
import com.minodex.worldt202016.business.objects.Fixture;
import com.minodex.worldt202016.business.objects.Groups;
import com.minodex.worldt202016.business.objects.Highlight;
import com.minodex.worldt202016.business.objects.History;
import com.minodex.worldt202016.business.objects.News;
import com.minodex.worldt202016.business.objects.Settings;
import com.minodex.worldt202016.business.objects.Squads;
import com.minodex.worldt202016.business.objects.Stat;
import com.minodex.worldt202016.business.objects.User;
import com.minodex.worldt202016.utilities.CommonMethods;

import java.util.ArrayList;

public class HighlightsFragment extends Fragment {

    private ListView videosListView;
    private YouTubePlayerView youTubeView;
    private TextView tvVideoTitle;
    /**
     * Request code passed to the recovery dialog that is shown when the player fails to start with
     * an error the user can fix.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private YouTubePlayer player;
    /**
     * Id of the video chosen last, kept so that a player that becomes ready later can load it. It
     * is null until the highlights reply picks one, and initYoutubeVideoView resets it.
     */
    private String videoId;
    private VideosListAdapter videosListAdapter;

    View view;
    /**
     * Starts empty and is replaced by the list from the reply. The click listener reads positions
     * from this same field, so a tapped row matches what the adapter shows.
     */
    private ArrayList<Highlight> videosList = new ArrayList<>();
    private FrameLayout fLayoutYouTube;
    /**
     * Player handed over by onInitializationSuccess. It is null until then, and it stays null if
     * the player reports it was restored; in that case a chosen video is only stored in videoId.
     */
    YouTubePlayer youTubePlayer;

    /**
     * Only onGetHighlights does any work; every other callback of UserHandler.GetUserInfo is left
     * empty.
     */
    private UserHandler.GetUserInfo getUserInfo = new UserHandler.GetUserInfo() {
        @Override
        public void onGetFixturesMainEvent(boolean isError, String message, ArrayList<Fixture> fixtureArrayList) {

        }

        @Override
        public void onGetFixturesQualifiers(boolean isError, String message, ArrayList<Fixture> fixtureArrayList) {

        }

        @Override
        public void onGetGroupsMainEvent(boolean isError, String message, ArrayList<Groups> groupsArrayList) {

        }

        @Override
        public void onGetGroupsQualifiers(boolean isError, String message, ArrayList<Groups> groupsArrayList) {

        }

        @Override
        public void onGetHistory(boolean isError, String message, ArrayList<History> historyArrayList) {

        }

        @Override
        public void onGetStats(boolean isError, String message, ArrayList<Stat> statsArrayList) {

        }

        @Override
        public void onGetSquads(boolean isError, String message, ArrayList<Squads> squadsArrayList) {

        }

        @Override
        public void onGetNews(boolean isError, String message, ArrayList<News> newsArrayList) {

        }

        @Override
        public void onGetSettings(boolean isError, String message, Settings settings) {

        }

        @Override
        public void onGetExpertComments(boolean isError, String message, ArrayList<ExpertComment> result) {

        }

        @Override
        public void OnGetUserInfo(boolean isError, String message, User user) {

        }

        @Override
        public void onGetComments(boolean isError, String message, ArrayList<Comment> result) {

        }

        @Override
        public void onGetHighlights(boolean isError, String message, ArrayList<Highlight> highlightArrayList) {
            // A reply that comes after the screen has closed is dropped.
            if (getActivity() == null) return;
            // On an error the list stays as it was and no message is shown, but the progress
            // dialog is still hidden below.
            if (!isError) {
                videosList = highlightArrayList;
                videosListAdapter = new VideosListAdapter(getActivity(), videosList);
                videosListView.setAdapter(videosListAdapter);
                videosListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Example: with three highlights, tapping the third row (position 2) shows
                        // that row's title and loads its video id.
                        tvVideoTitle.setText(videosList.get(position).getTitle());
                        boolean isAutoPlayVideo = true;
                        if (isAutoPlayVideo) {
                            videoId = videosList.get(position).getVideo_id();
                            // Uses the player stored by onInitializationSuccess, not a player
                            // passed into this listener; until then the video waits for it.
                            if (youTubePlayer != null) youTubePlayer.loadVideo(videoId);
                        } else {
                            videoId = videosList.get(position).getVideo_id();
                            youTubePlayer.cueVideo(videoId);
                        }
                    }
                });
                // Start with the first highlight, if there is one
                if (!videosList.isEmpty()) {
                    boolean isAutoPlayVideo = true;
                    if (isAutoPlayVideo) {
                        videoId = videosList.get(0).getVideo_id();
                        // A player that is not ready yet loads videoId when it is.
                        if (youTubePlayer != null) youTubePlayer.loadVideo(videoId);
                    } else {
                        videoId = videosList.get(0).getVideo_id();
                        youTubePlayer.cueVideo(videoId);
                    }
                    // The title is set whether or not the player is ready yet, so it can show
                    // before the video starts.
                    tvVideoTitle.setText(videosList.get(0).getTitle());
                }
            }
            // Runs on success and on error, so the dialog shown in init is closed either way.
            CommonMethods.hideProgressDialog();
        }

        @Override
        public void onGetFixturesMainEventSearch(boolean isError, String message, ArrayList<Fixture> fixtureArrayList) {

        }
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Returns the root that init has wired. The host must be a MainActivity, or the cast that
     * loads the banner ad throws ClassCastException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_highlights, container, false);
        init(view);
        ((MainActivity)getActivity()).loadBannerAd();
        return view;
    }

    /**
     * Called from onCreateView with the freshly inflated root. The views must be found here before
     * the player setup or the reply can use them.
     */
    private void init(View view){
        tvVideoTitle = (TextView)view.findViewById(R.id.tvVideoTitle);
        videosListView = (ListView)view.findViewById(R.id.videosListView);
        fLayoutYouTube = (FrameLayout)view.findViewById(R.id.fLayoutYouTube);
        // Runs before the request is sent, because this call clears youTubePlayer and videoId and
        // would otherwise wipe a video already chosen by the reply.
        initYoutubeVideoView(0);

        // Without a network nothing is requested, no dialog or message appears, and the list stays
        // empty.
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            // UserHandler is reached through static calls, so the listener is set before
            // getHighlights starts the request.
            UserHandler.setUserHandlerNotifier(getUserInfo);
            UserHandler.getHighlights();
            CommonMethods.showProgressDialog(getActivity());
        }
    }
    /**
     * Each call puts a new player fragment in fLayoutYouTube, in place of any player there. It uses
     * the child fragment manager, so the player is tied to this fragment's lifecycle.
     */
    private void initYoutubeVideoView(int pos) {
        fLayoutYouTube.setVisibility(View.VISIBLE);
        // The player and video of an earlier view are gone; a video chosen before the new player
        // is ready waits for it.
        youTubePlayer = null;
        videoId = null;
        YouTubePlayerSupportFragment youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();

        // replace removes any earlier player fragment in the container, and commit schedules the
        // change rather than running it at once.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fLayoutYouTube, youTubePlayerFragment).commit();
        Log.d("DEBUG_KEY", "Initilization Video Fragment");
        // initialize reports back through exactly one of the two listener methods below.
        youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                Log.d("DEBUG_KEY", "youtube fragment initialized  ");
                // For a restored player none of this setup runs, so the field is not set and a
                // queued video is not loaded.
                if (!wasRestored) {

                    youTubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                        // Holds the latest fullscreen state the player reported.
                        boolean isFullScreen = false;

                        @Override
                        public void onFullscreen(boolean fullscreen) {
                            isFullScreen = fullscreen;
                        }
                    });
                    // With the fullscreen button hidden and the minimal style, the player stays
                    // inside its frame in the layout.
                    youTubePlayer.setShowFullscreenButton(false);

                    youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                   // Stored on the fragment so that list taps and the highlights reply can reach
                   // the player.
                   HighlightsFragment.this.youTubePlayer = youTubePlayer;
                    // A highlight chosen before the player was ready plays now.
                    if (videoId != null) youTubePlayer.loadVideo(videoId);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason)
            {
                Log.d("DEBUG_KEY", "you tube fragment initialization failded ");
                // A recoverable error gets the library's own dialog, opened with
                // RECOVERY_DIALOG_REQUEST. Any other error shows a long toast built from the
                // error_player string and the error's text.
                if (errorReason.isUserRecoverableError()) {
                    errorReason.getErrorDialog(getActivity(), RECOVERY_DIALOG_REQUEST).show();
                } else {
                    String errorMessage = String.format(getActivity().getString(R.string.error_player), errorReason.toString());
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                }
            }
        });

    }


}
