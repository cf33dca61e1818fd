/*
 * Holds saved trivia items; the getter replaces a null list with a new empty one, so callers never
 * receive null.
 */
package com.minodex.worldt202016.business.objects;

import java.util.ArrayList;

public class SavedTrivas {
    private ArrayList<Triva> savedTrivas = new ArrayList<Triva>();

    public ArrayList<Triva> getSavedTrivas() {
        if (savedTrivas == null)
            savedTrivas = new ArrayList<Triva>();
        return savedTrivas;
    }

    public void setSavedTrivas(ArrayList<Triva> savedTrivas) {
        this.savedTrivas = savedTrivas;
    }
}
