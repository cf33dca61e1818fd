/*
 * Shows a fixed list of venue names in a ListView along with a banner ad, and makes no network
 * request.
 */
package com.minodex.worldt202016.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.activities.MainActivity;
import com.minodex.worldt202016.adaptors.ItemAdapter;

/**
 * Lists the tournament's venues. No service names them, so the list is kept here.
 */
public class VenueFragment extends Fragment {

    /**
     * Each entry is in "stadium, city" form and gives the text of one row.
     */
    static final String[] VENUES = {
            "Eden Gardens, Kolkata",
            "Wankhede Stadium, Mumbai",
            "Feroz Shah Kotla, Delhi",
            "M. Chinnaswamy Stadium, Bengaluru",
            "PCA Stadium, Mohali",
            "HPCA Stadium, Dharamsala",
            "VCA Stadium, Nagpur"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_venue, container, false);
        ListView venuesListView = (ListView) view.findViewById(R.id.venuesListView);
        // ItemAdapter receives the whole array together with the row layout listitem_venue, and
        // uses the activity rather than the fragment as its context.
        venuesListView.setAdapter(new ItemAdapter(getActivity(), R.layout.listitem_venue, VENUES));
        ((MainActivity) getActivity()).loadBannerAd();
        return view;
    }
}
