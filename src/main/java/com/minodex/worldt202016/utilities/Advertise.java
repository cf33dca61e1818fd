package com.minodex.worldt202016.utilities;

import android.app.Activity;
import android.os.Handler;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.minodex.worldt202016.activities.MainActivity;

/**
 * Banner and interstitial ads through the Google Mobile Ads client.
 */
public class Advertise {
    private static final String BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
    private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    private AdView adView;

    /**
     * Puts a new banner into layout, replacing (and destroying) the previous one.
     */
    public void advertise(LinearLayout layout, Activity activity) {
        if (adView != null)
            adView.destroy();
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BANNER_AD_UNIT_ID);
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads a full-screen ad and shows it as soon as it has loaded. screen and count only name the
     * request.
     */
    public void interstitialAd(Activity activity, String screen, int count) {
        final InterstitialAd interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitial.show();
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows an interstitial after seconds, unless the live score screen was closed meanwhile.
     */
    public void interstitialAdTimer(final Activity activity, int seconds) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!MainActivity.isliveScoreClosed)
                    interstitialAd(activity, "Live Score", 1);
            }
        }, seconds * 1000L);
    }

    /**
     * Null until advertise has made a banner.
     */
    public AdView getAdView() {
        return adView;
    }
}
