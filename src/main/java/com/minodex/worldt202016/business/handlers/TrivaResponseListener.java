package com.minodex.worldt202016.business.handlers;

import com.minodex.worldt202016.business.objects.Triva;

import java.util.ArrayList;

/**
 * Receives the trivia list that TrivaHandler.getTrivas parses from the server reply.
 */
public interface TrivaResponseListener {
    void onTrivaResponse(ArrayList<Triva> mTrivaList);
}
