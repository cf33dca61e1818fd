package com.minodex.worldt202016;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.minodex.worldt202016.utilities.CommonObjects;

/**
 * The application: holds the shared Analytics tracker and hands its context to CommonObjects.
 */
public class WorldT20CricketAppNew extends Application {
    public static Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        CommonObjects.setContext(this);
        tracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-1");
    }
}
