package com.minodex.worldt202016.utilities;

import android.content.Context;

/**
 * Key/value strings kept in the app's private "StoreData" SharedPreferences file.
 */
public class StoreData {

    public static void SaveString(String key, String value, Context context) {
        context.getSharedPreferences("StoreData", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * Answers "" for a key that was never saved.
     */
    public static String LoadString(String key, Context context) {
        return context.getSharedPreferences("StoreData", Context.MODE_PRIVATE).getString(key, "");
    }
}
