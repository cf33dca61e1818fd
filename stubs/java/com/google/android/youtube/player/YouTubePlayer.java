// Stand-in for the YouTube Android Player API's YouTubePlayer: a video renderer that no registry
// serves and that is not rebuilt here. Loading or cueing a video shows its id in the fragment's view.
package com.google.android.youtube.player;

public class YouTubePlayer {

    /** What made the player: the fragment. */
    public interface Provider {
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    public interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    public enum PlayerStyle {
        MINIMAL
    }

    private final YouTubePlayerSupportFragment fragment;
    private OnFullscreenListener fullscreenListener;

    YouTubePlayer(YouTubePlayerSupportFragment fragment) {
        this.fragment = fragment;
    }

    public void loadVideo(String videoId) {
        fragment.show(videoId);
    }

    public void cueVideo(String videoId) {
        fragment.show(videoId);
    }

    /** Kept only: the stand-in never goes full screen. */
    public void setOnFullscreenListener(OnFullscreenListener listener) {
        fullscreenListener = listener;
    }

    /** No controls are drawn, so there is no button to show or hide. */
    public void setShowFullscreenButton(boolean show) {
    }

    /** No controls are drawn, so every style looks the same. */
    public void setPlayerStyle(PlayerStyle style) {
    }
}
