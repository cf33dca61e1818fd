package com.minodex.worldt202016.business.handlers;

/**
 * Reply callback for like, share and poll submit, carrying the server's increased value.
 */
public interface TrivaLikeShareResponseListener {
    void onTrivaResponse(String increasedValue);
}
