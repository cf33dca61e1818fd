/*
 * Lists polls in a ListView. onCreateView inflates the view and asks MainActivity for a banner ad,
 * then onActivityCreated requests the polls from PollHandler. The listener, registered before the
 * request, hides the progress dialog, keeps the list and binds it through PollRecyclerViewAdapter.
 */
package com.minodex.worldt202016.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.activities.MainActivity;
import com.minodex.worldt202016.adaptors.PollRecyclerViewAdapter;
import com.minodex.worldt202016.business.handlers.PollHandler;
import com.minodex.worldt202016.business.handlers.PollResponseListener;
import com.minodex.worldt202016.business.objects.Poll;
import com.minodex.worldt202016.utilities.CommonMethods;

import java.util.ArrayList;

public class SocialPollFragment extends Fragment {
    private ListView listView;
    /**
     * Holds the last list delivered by PollHandler and stays null until the first reply.
     */
    private ArrayList<Poll> pollsList;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_poll_list, container, false);
        listView = (ListView) view.findViewById(R.id.listView);
        ((MainActivity)getActivity()).loadBannerAd();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs once the activity exists, because the request shows a dialog on the activity
        // and passes the activity to PollHandler.
        getPollsList();
    }

    private void getPollsList(){
        CommonMethods.showProgressDialog(getActivity());
        // The listener is set before getPollsList, so the reply has a receiver when it comes.
        PollHandler.setPollResponseListener(new PollResponseListener() {
            @Override
            public void onResponse(ArrayList<Poll> pollList) {
                // A reply that comes after the screen has closed is dropped.
                if (getActivity() == null) return;
                Log.d("DEBUG_KEY",pollList.size()+"Poll size ");
                CommonMethods.hideProgressDialog();
                pollsList = pollList;
                listView.setAdapter(new PollRecyclerViewAdapter(getContext(),pollsList));
                Log.d("DEBUG_KEY", "Response Received ");
            }
        });
        PollHandler.getPollsList(getActivity());
    }
}
