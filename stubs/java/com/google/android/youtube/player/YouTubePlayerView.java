// Stand-in for the YouTube Android Player API's YouTubePlayerView: a video renderer that no registry
// serves and that is not rebuilt here. The app only declares a field of this type; the player it
// shows lives in YouTubePlayerSupportFragment.
package com.google.android.youtube.player;

import android.content.Context;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout {

    public YouTubePlayerView(Context context) {
        super(context);
    }
}
