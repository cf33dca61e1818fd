/*
 * Holds saved polls; the getter recreates an empty list whenever the field is null, even after
 * setSavedPolls(null).
 */
package com.minodex.worldt202016.business.objects;

import java.util.ArrayList;

public class SavedPolls {
    private ArrayList<Poll> savedPolls;

    public ArrayList<Poll> getSavedPolls() {
        if (savedPolls == null)
            savedPolls = new ArrayList<Poll>();
        return savedPolls;
    }

    public void setSavedPolls(ArrayList<Poll> savedPolls) {
        this.savedPolls = savedPolls;
    }
}
