/*
 * Sends the three trivia requests (fetching the list, liking and sharing) through
 * GetDataFromServerVolley and parses each reply with Gson. Results go to two static listener slots
 * that callers set before the request: one for the list, and one shared by like and share. The
 * shared slot is not cleared, so a reply goes to whichever listener was stored last when it
 * arrives.
 */
package com.minodex.worldt202016.business.handlers;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.minodex.worldt202016.business.objects.ShareLikeResponse;
import com.minodex.worldt202016.business.objects.TrivaResponse;
import com.minodex.worldt202016.utilities.Constants;

public class TrivaHandler {
    /**
     * Receives getTrivas results; each setTrivaResponseListener call replaces it.
     */
    private static TrivaResponseListener trivaResponseListener;
    /**
     * Shared by likeTriva and shareTriva and never cleared here, unlike the poll submit listener.
     */
    private static TrivaLikeShareResponseListener trivaLikeShareResponseListener;

    public static void setTrivaShareLikeResponseListener(
            TrivaLikeShareResponseListener trivaLikeShareResponseListener) {
        TrivaHandler.trivaLikeShareResponseListener = trivaLikeShareResponseListener;
    }

    /**
     * Sets the listener that getTrivas reports to.
     */
    public static void setTrivaResponseListener(TrivaResponseListener trivaResponseListener) {
        TrivaHandler.trivaResponseListener = trivaResponseListener;
    }

    public static void getTrivas(final Context context) {
        ContentValues params = new ContentValues();

        String url = Constants.PollTrivaConstents.URL_NAME_GET_TRIVA;

        // GET with an empty parameter set; only the trivia list inside the parsed response reaches
        // the listener, and isError and the error are not consulted.
        new GetDataFromServerVolley().getData(context, url, params, Request.Method.GET, new ResponseListener() {

            @Override
            public void onResponse(boolean isError, String message, String response, VolleyError volleyError) {
                Log.d("DEBUG_KEY","Triva Response "+response);
                Gson gson = new Gson();
                TrivaResponse trivaResponse = gson.fromJson(response, TrivaResponse.class);
                Log.d("DEBUG_KEY","triva Response "+trivaResponse);
                trivaResponseListener.onTrivaResponse(trivaResponse.getResponse().getTrivia());
            }
        });

    }

    public static void shareTriva(final Context context, String trivaId) {

        ContentValues params = new ContentValues();

        // The trivia id is the only form parameter; the reply's increased value is what the
        // adapter shows as the new share count.
        params.put(Constants.PollTrivaConstents.TRIVA_SHARE_ID, trivaId);

        String url = "http://server.example/services/SetTriviaShare.php";

        new GetDataFromServerVolley().getData(context, url, params, Request.Method.POST, new ResponseListener() {

            @Override
            public void onResponse(boolean isError, String message, String response, VolleyError volleyError) {
                Log.d("DEBUG_KEY", "Triva Share  Response " + response);
                Gson gson = new Gson();
                ShareLikeResponse shareLikeResponse = gson.fromJson(response, ShareLikeResponse.class);
                Log.d("DEBUG_KEY", "triva Response " + shareLikeResponse);
                trivaLikeShareResponseListener.onTrivaResponse(shareLikeResponse.getInsreasedValue());
            }
        });
    }

    public static void likeTriva(final Context context, String trivaId) {
        ContentValues params = new ContentValues();

        // Same flow as shareTriva with the like key and URL constant; the adapter ignores the
        // returned value for likes.
        params.put(Constants.PollTrivaConstents.TRIVA_LIKE_ID, trivaId);

        String url = Constants.PollTrivaConstents.URL_USER_LIKE_TRIVA;

        new GetDataFromServerVolley().getData(context, url, params, Request.Method.POST, new ResponseListener() {
            @Override
            public void onResponse(boolean isError, String message, String response, VolleyError volleyError) {
                Log.d("DEBUG_KEY", "Triva like  Response " + response);
                Gson gson = new Gson();
                ShareLikeResponse shareLikeResponse = gson.fromJson(response, ShareLikeResponse.class);
                trivaLikeShareResponseListener.onTrivaResponse(shareLikeResponse.getInsreasedValue());
            }
        });
    }
}
