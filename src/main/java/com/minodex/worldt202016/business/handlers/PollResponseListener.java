package com.minodex.worldt202016.business.handlers;

import com.minodex.worldt202016.business.objects.Poll;

import java.util.ArrayList;

/**
 * Receives the poll list that PollHandler.getPollsList parses from the reply.
 */
public interface PollResponseListener {
    void onResponse(ArrayList<Poll> pollList);
}
