/*
 * Sends one form request through Volley with the given method, url and parameter map. It turns the
 * string reply into an isError flag, a message and a JSONObject for OnServerResultNotifier.
 * Parsing rules are in onResponse, and transport failures go to the error listener. Without a
 * network, the notifier is called at once with Messages.NO_INTERNET.
 */
package com.minodex.worldt202016.business.handlers;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.minodex.worldt202016.utilities.CommonMethods;
import com.minodex.worldt202016.utilities.CommonObjects;
import com.minodex.worldt202016.utilities.Messages;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * It sednds the request to server with parmas
 *
 */

public class CallForServerWithParam {
    private String url;
    private int requestMethod;
    private OnServerResultNotifier onServerResultNotifier;
    private Map<String, String> parameters;
    private JSONObject responseJson;
    private boolean isError;
    private String message;

    public CallForServerWithParam(String url,
                                  OnServerResultNotifier onServerResultNotifier, int method, Map<String, String> params) {
        this.url = url;
        this.onServerResultNotifier = onServerResultNotifier;
        requestMethod = method;
        parameters = params;
    }

    /**
     * Sending the request to server with request parameters
     */
    public void callForServerWithParams() {

        if (CommonMethods.isNetworkAvailable(CommonObjects.getContext())) {
            StringRequest jsonStringRequest = new StringRequest(requestMethod, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        responseJson = new JSONObject(response);
                        // isNull is true for a missing or JSON-null Response, and a missing
                        // ResponseCode throws into the catch. Example: {"Response":"Wrong
                        // password","ResponseCode":1} gives true and "Wrong password".
                        if (responseJson.isNull("Response")
                                || responseJson.getInt("ResponseCode") != 0) {

                            isError = true;
                            message = responseJson.getString("Response");

                        } else {
                            isError = false;
                            message = "Data received from server";
                        }

                    } catch (JSONException e) {
                        // Reached for a non-JSON body, a missing ResponseCode or a missing
                        // Response. responseJson then holds the parsed object if parsing got that
                        // far, or its earlier value if the body was not JSON at all.
                        isError = true;
                        message = "Server is not responding";
                    }


                    onServerResultNotifier.onServerResultNotifier(isError, message, responseJson);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    isError = true;
                    message = "Server is not responding";
                    // Transport failures such as timeouts or HTTP errors carry an empty JSONObject
                    // and a fixed message; the VolleyError itself is not passed on.
                    onServerResultNotifier.onServerResultNotifier(isError, message, new JSONObject());
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley sends this map as the form body for POST and PUT requests; it is the
                    // caller's own map, not a copy.
                    return parameters;
                }
            };

            // Disable caching for this request.
            jsonStringRequest.setShouldCache(false);

            // Nothing is sent until the request is added to the queue obtained from MySingleton.
            MySingleton.getInstance(CommonObjects.getContext()).addToRequestQueue(jsonStringRequest);

        } else {
            // Like the error listener, this passes an empty JSONObject rather than null.
            onServerResultNotifier.onServerResultNotifier(true, Messages.NO_INTERNET, new JSONObject());
        }
    }

    /**
     * notifying to the task caller class.
     */
    public interface OnServerResultNotifier {
        public void onServerResultNotifier(boolean isError, String message, JSONObject response);
    }

}
