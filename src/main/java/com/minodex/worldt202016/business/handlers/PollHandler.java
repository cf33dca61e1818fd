/*
 * Fetches the poll list and submits a chosen poll option through GetDataFromServerVolley, parsing
 * each reply with Gson. Poll results go to a static PollResponseListener that the caller sets
 * beforehand. The submit reply goes to a static TrivaLikeShareResponseListener that is cleared
 * after one reply, so it must be set again before each submitPollOption call.
 */
package com.minodex.worldt202016.business.handlers;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.minodex.worldt202016.business.objects.PollResponse;
import com.minodex.worldt202016.business.objects.ShareLikeResponse;
import com.minodex.worldt202016.utilities.Constants;

public class PollHandler {

    /**
     * Static slot: one listener shared by every caller, replaced by each setPollResponseListener
     * call.
     */
    private static PollResponseListener pollResponseListener;
    private static  TrivaLikeShareResponseListener likeShareResponseListener;

    public static void setPollResponseListener(PollResponseListener pollListener) {
        PollHandler.pollResponseListener = pollListener;
    }


    public static void getPollsList(final Context context) {
        ContentValues params = new ContentValues();
        String url = Constants.PollTrivaConstents.URL_NAME_GET_POLLS;

        new GetDataFromServerVolley().getData(context, url, params, Request.Method.GET, new ResponseListener() {

            @Override
            public void onResponse(boolean isError, String message, String response, VolleyError volleyError) {
                Log.d("DEBUG_KEY","Poll Response "+response);
                Gson gson = new Gson();
                PollResponse pollResponse = gson.fromJson(response, PollResponse.class);
                // Only the poll data list inside the parsed response is passed on; isError and the
                // error argument are not checked.
                pollResponseListener.onResponse(pollResponse.getResponse().getPollData());
            }
        });
    }


    public static void setSubmitPollResponseListener(TrivaLikeShareResponseListener submitPollListener) {
        PollHandler.likeShareResponseListener = submitPollListener;
    }

    public static void submitPollOption(final Context context, String pollID, String optID) {
        ContentValues params = new ContentValues();
        // Poll and option ids go as form parameters under the keys from
        // Constants.PollTrivaConstents.
        params.put(Constants.PollTrivaConstents.POLL_ID, pollID);
        params.put(Constants.PollTrivaConstents.OPTION_ID, optID);
        String url = "http://server.example/services/SetPolls.php";
        new GetDataFromServerVolley().getData(context, url, params, Request.Method.POST, new ResponseListener() {

            @Override
            public void onResponse(boolean isError, String message, String response, VolleyError volleyError) {
                Log.d("DEBUG_KEY","Poll Response "+response);
                Gson gson = new Gson();
                ShareLikeResponse pollResponse = gson.fromJson(response, ShareLikeResponse.class);
                // The listener is null-checked and then cleared, so each set call receives at most
                // one reply.
                if( likeShareResponseListener!=null)
                likeShareResponseListener.onTrivaResponse(pollResponse.getInsreasedValue());
                likeShareResponseListener = null;
            }
        });


    }
}
