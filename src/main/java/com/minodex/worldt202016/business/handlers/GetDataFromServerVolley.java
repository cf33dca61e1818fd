package com.minodex.worldt202016.business.handlers;

import android.content.ContentValues;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends one Volley string request with params as form fields and hands the raw body to the
 * listener; on failure the body is null and the VolleyError is passed on.
 */
public class GetDataFromServerVolley {

    public void getData(Context context, String url, ContentValues params, int method, final ResponseListener listener) {
        final Map<String, String> fields = new HashMap<String, String>();
        for (String key : params.keySet())
            fields.put(key, params.getAsString(key));
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onResponse(false, "Data received from server", response, null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onResponse(true, "Server is not responding", null, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return fields;
            }
        };
        request.setShouldCache(false);
        MySingleton.getInstance(context).addToRequestQueue(request);
    }
}
