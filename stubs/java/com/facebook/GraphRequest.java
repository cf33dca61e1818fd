// Stand-in for the Facebook SDK's GraphRequest: the Graph API is an outside service that is not
// rebuilt here; the "me" request answers the stand-in account's id and name on the main looper.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GraphRequest {

    private static final String ID = "1000001";
    private static final String NAME = "Fan Stand-In";

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final GraphJSONObjectCallback callback;

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    /** The request for the signed-in user; every token belongs to the stand-in account. */
    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    /** Answers {"id","name"} later on the main looper, like a network reply. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> me = new HashMap<>();
                me.put("id", ID);
                me.put("name", NAME);
                callback.onCompleted(new JSONObject(me), new GraphResponse());
            }
        });
    }
}
