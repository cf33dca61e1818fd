/*
 * Checks the start-up path through SplashActivity under Robolectric. startFromSplash clears the
 * stored settings, builds the splash, and idles until the splash starts MainActivity and finishes.
 * It then builds MainActivity from that intent and checks that the main menu is shown. One test
 * compares the stored settings with the stub file the replacement server answers with. The other
 * test takes away the network, then routes the request to a dead port, and checks both times that
 * the main screen still opens with default settings.
 */
package com.minodex.worldt202016.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.TestSupport;
import com.minodex.worldt202016.business.objects.Settings;
import com.minodex.worldt202016.utilities.CommonObjects;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The start: the splash fetches the settings and opens the main screen, also when that fails. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private MainActivity startFromSplash() {
        // Clearing the settings keeps a value left by an earlier test from passing for one that
        // the splash fetched.
        CommonObjects.setSettings(null);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        // The loop polls until the splash has started an activity, storing the intent through the
        // one-slot array.
        TestSupport.idleUntil("the main screen", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        assertEquals(main.getString(R.string.main_manu), TestSupport.title(main));
        return main;
    }

    @Test
    public void storesTheServersSettingsAndOpensMain() throws Exception {
        // Reads the same JSON file that the replacement server serves for the settings request, so
        // the assertions compare field by field against what was actually sent.
        JSONObject served = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/settings.json")), "UTF-8"));
        MainActivity main = startFromSplash();
        Settings settings = CommonObjects.getSettings();
        assertEquals(served.getString("update_bar_text"), settings.getUpdate_bar_text());
        assertEquals(served.getString("update_bar_link"), settings.getUpdate_bar_link());
        assertEquals(served.getString("latestVersion"), settings.getLatestAppVersion());
        // latest version 6 is the app's own: no update bar although the text is set
        assertEquals(View.GONE, main.findViewById(R.id.tvMessage).getVisibility());
    }

    @Test
    public void opensMainWithDefaultSettingsWhenOfflineOrTheRequestFails() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the splash makes no request, and the main screen gets the
        // default Settings through getSettings.
        shadowOf(cm).setActiveNetworkInfo(null);
        startFromSplash();
        assertEquals("", CommonObjects.getSettings().getUpdate_bar_link());
        shadowOf(cm).setActiveNetworkInfo(online);

        // the settings request goes to a closed port: a Volley error
        ProxySelector old = ProxySelector.getDefault();
        // Routing every connection through a proxy on port 1, where nothing listens, makes the
        // settings request fail with a Volley error. The old selector is restored in finally so
        // that later tests reach the server.
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 1)));
        try {
            startFromSplash();
        } finally {
            ProxySelector.setDefault(old);
        }
        // The failure is reported with this toast, and the start still goes on to the main screen
        // with the default settings.
        assertTrue(ShadowToast.showedToast("Error Occured Retry"));
        assertEquals("", CommonObjects.getSettings().getUpdate_bar_link());
    }
}
