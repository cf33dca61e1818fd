/*
 * Holds app settings read from JSON, falling back to defaults when values are missing: "180" for
 * the ad counter, empty update bar strings, and "6" for the latest version.
 * getCurrentAppVersionCode reads the installed version code from the package manager.
 */
package com.minodex.worldt202016.business.objects;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Settings {
    /**
     * Stays "180" unless the JSON supplies a non-empty value.
     */
    private String ad_counter = "180";
    private String update_bar_link = "";
    private String update_bar_text = "";
    private String latestAppVersion;

    private ArrayList<Players> playersTables = new ArrayList<Players>();

    public Settings() {

    }

    /**
     * Absent or JSON-null keys keep the field defaults. The JSON key "latestVersion" fills
     * latestAppVersion.
     */
    public Settings(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.isNull("ad_counter"))
            setAd_counter(jsonObject.getString("ad_counter"));

        if (!jsonObject.isNull("update_bar_link"))
            setUpdate_bar_link(jsonObject.getString("update_bar_link"));

        if (!jsonObject.isNull("update_bar_text"))
            setUpdate_bar_text(jsonObject.getString("update_bar_text"));

        if (!jsonObject.isNull("latestVersion"))
            setLatestAppVersion(jsonObject.getString("latestVersion"));

    }

    public String getAd_counter() {
        return ad_counter;
    }

    public void setAd_counter(String ad_counter) {
        // Example: a JSON value of "" stores "180", while "90" is stored as it is. The constructor
        // never passes null here because it checks isNull first.
        this.ad_counter = ad_counter.equals("") ? "180" : ad_counter;
    }

    public String getUpdate_bar_link() {
        return update_bar_link;
    }

    public void setUpdate_bar_link(String update_bar_link) {
        this.update_bar_link = update_bar_link;
    }

    public String getUpdate_bar_text() {
        return update_bar_text;
    }

    public void setUpdate_bar_text(String update_bar_text) {
        this.update_bar_text = update_bar_text;
    }

    //Method to get version code and version name from app
    public int getCurrentAppVersionCode(Context context) {
        // Stays -1 if the package manager cannot find this app's own package. The version name is
        // only logged.
        int verCode = -1;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;
            verCode = pInfo.versionCode;
            Log.d("DEBUG_KEY", "Current App version code " + verCode + " Current Version Name " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }

    public String getLatestAppVersion() {
        // TextUtils.isEmpty treats both null and "" as empty, and the default "6" is written back
        // into the field.
        if (TextUtils.isEmpty(latestAppVersion)) {
            latestAppVersion = "6";
        }
        return latestAppVersion;
    }

    public void setLatestAppVersion(String latestAppVersion) {
        this.latestAppVersion = latestAppVersion;
    }
}
