// Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment: a video renderer that
// no registry serves and that is not rebuilt here. Its view is a text line naming the loaded video.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private String videoId;
    private TextView videoView;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /** Hands a player to the listener at once; the key is not checked. */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer(this), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoView = new TextView(inflater.getContext());
        videoView.setBackgroundColor(Color.BLACK);
        videoView.setTextColor(Color.WHITE);
        videoView.setGravity(Gravity.CENTER);
        // A video loaded before the view existed is shown now.
        show(videoId);
        return videoView;
    }

    void show(String videoId) {
        this.videoId = videoId;
        if (videoView != null && videoId != null) {
            videoView.setText("Video: " + videoId);
        }
    }
}
