package com.minodex.worldt202016.utilities;

import android.content.Context;

import com.minodex.worldt202016.business.objects.Settings;
import com.minodex.worldt202016.business.objects.User;

/**
 * Static holders shared by every screen: the application context, the server settings and the
 * signed-in user (null when nobody is signed in).
 */
public class CommonObjects {
    private static Context context;
    private static Settings settings;
    private static User user;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        CommonObjects.context = context;
    }

    /**
     * Never null: with no settings stored (offline start or a failed request) a default Settings is
     * answered.
     */
    public static Settings getSettings() {
        if (settings == null)
            settings = new Settings();
        return settings;
    }

    public static void setSettings(Settings settings) {
        CommonObjects.settings = settings;
    }

    public static User getUser() {
        return user;
    }

    public static void setUser(User user) {
        CommonObjects.user = user;
    }
}
