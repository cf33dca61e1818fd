/*
 * Loads the trivia list once the activity exists and shows it through TrivaListViewAdapter.
 * onCreateView inflates the layout and keeps the ListView. onActivityCreated runs after it: it
 * checks the network, opens the progress dialog, registers a listener with TrivaHandler and starts
 * the request. The listener then closes the dialog and sets the adapter.
 */
package com.minodex.worldt202016.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.activities.MainActivity;
import com.minodex.worldt202016.adaptors.TrivaListViewAdapter;
import com.minodex.worldt202016.business.handlers.TrivaHandler;
import com.minodex.worldt202016.business.handlers.TrivaResponseListener;
import com.minodex.worldt202016.business.objects.Triva;
import com.minodex.worldt202016.utilities.CommonMethods;

import java.util.ArrayList;

/**
 * Shows the trivia list from TrivaHandler, each item with its like and share buttons.
 */
public class TrivaFragment extends Fragment {
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_triva, container, false);
        // Kept as a field because the listener registered in onActivityCreated fills it later,
        // after this method has returned.
        listView = (ListView) view.findViewById(R.id.trivaListView);
        ((MainActivity) getActivity()).loadBannerAd();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!CommonMethods.isNetworkAvailable(getActivity())) {
            CommonMethods.showToast(getActivity(), getString(R.string.msg_no_internet_connection), Toast.LENGTH_SHORT);
            // Returning before the dialog opens and the request starts means no dialog is left
            // open, and the list stays empty.
            return;
        }
        CommonMethods.showProgressDialog(getActivity());
        // Registered before the request, so the reply reaches this screen.
        TrivaHandler.setTrivaResponseListener(new TrivaResponseListener() {
            @Override
            public void onTrivaResponse(ArrayList<Triva> mTrivaList) {
                // A reply that comes after the screen has closed is dropped.
                if (getActivity() == null) return;
                CommonMethods.hideProgressDialog();
                // Each reply sets a new adapter, which replaces any rows shown before.
                listView.setAdapter(new TrivaListViewAdapter(getContext(), mTrivaList));
            }
        });
        TrivaHandler.getTrivas(getActivity());
    }
}
