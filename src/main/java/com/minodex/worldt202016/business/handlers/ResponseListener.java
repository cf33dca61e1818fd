package com.minodex.worldt202016.business.handlers;

import com.android.volley.VolleyError;

/**
 * Callback for GetDataFromServerVolley.getData: error flag, message, raw reply text and
 * VolleyError.
 */
public interface ResponseListener {
    void onResponse(boolean isError,String message,String response,VolleyError error);
}
