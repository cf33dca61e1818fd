package com.minodex.worldt202016.business.handlers;

import android.content.Context;
import android.provider.Settings;

import com.minodex.worldt202016.utilities.Constants.CricketApi;
import com.minodex.worldt202016.utilities.StoreData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Blocking calls to the cricket-score feed; run them off the main thread. Every call but
 * authenticate carries the access token that authenticate stored.
 */
public class WebService {

    /**
     * Asks the feed for a new access token for this device and stores it under "access_token".
     */
    public static JSONObject authenticate(Context context) throws IOException, JSONException {
        String deviceId = String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        JSONObject json = call(CricketApi.AUTH_URL, "device_id=" + URLEncoder.encode(deviceId, "UTF-8"));
        if (json.optBoolean("status"))
            StoreData.SaveString("access_token", json.getJSONObject("auth").getString("access_token"), context);
        return json;
    }

    public static JSONObject getLiveScores(Context context) throws IOException, JSONException {
        return call(CricketApi.RECENT_MATCHES_URL + "?" + token(context), null);
    }

    public static JSONObject seasonDetails(Context context) throws IOException, JSONException {
        return call(CricketApi.SEASON_URL + "?" + token(context), null);
    }

    /**
     * The full card of the match whose key StoreData holds under "Clicked_Card".
     */
    public static JSONObject matchFull(Context context) throws IOException, JSONException {
        return call(CricketApi.MATCH_URL + "?match_key=" + URLEncoder.encode(StoreData.LoadString("Clicked_Card", context), "UTF-8")
                + "&" + token(context), null);
    }

    private static String token(Context context) throws IOException {
        return "access_token=" + URLEncoder.encode(StoreData.LoadString("access_token", context), "UTF-8");
    }

    /**
     * GET url, or POST form when it is not null, and parse the UTF-8 JSON answer.
     */
    private static JSONObject call(String url, String form) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null)
                throw new IOException("HTTP " + connection.getResponseCode());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; )
                body.write(buffer, 0, n);
            in.close();
            return new JSONObject(body.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
