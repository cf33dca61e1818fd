// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: a video renderer that
// no registry serves and that is not rebuilt here. The stand-in player always starts, so no result
// is ever made; only the members a failure handler calls exist.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class YouTubeInitializationResult {

    private YouTubeInitializationResult() {
    }

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(toString()).create();
    }
}
