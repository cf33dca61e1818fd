/*
 * Fetches the history list and shows it in a ListView. onCreateView inflates the layout and calls
 * init. With a network, init sets getUserInfo as the UserHandler listener, requests the history
 * and shows a progress dialog; without one, it shows a no-internet toast. The reply arrives in
 * onGetHistory, which either sets a ListItemHistoryAdapter on the list or shows the error message,
 * and then hides the dialog.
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
import com.minodex.worldt202016.adaptors.ListItemHistoryAdapter;
import com.minodex.worldt202016.business.handlers.UserHandler;
import com.minodex.worldt202016.business.objects.Comment;
import com.minodex.worldt202016.business.objects.ExpertComment;
import com.minodex.worldt202016.business.objects.Fixture;
import com.minodex.worldt202016.business.objects.Groups;
import com.minodex.worldt202016.business.objects.Highlight;
import com.minodex.worldt202016.business.objects.History;
import com.minodex.worldt202016.business.objects.News;
import com.minodex.worldt202016.business.objects.Settings;
import com.minodex.worldt202016.business.objects.Squads;
import com.minodex.worldt202016.business.objects.Stat;
import com.minodex.worldt202016.business.objects.User;
import com.minodex.worldt202016.utilities.CommonMethods;
import com.minodex.worldt202016.utilities.Messages;

import java.util.ArrayList;

public class HistoryFragment extends Fragment {

    /**
     * Found in init. onGetHistory sets its adapter, so init must have run before a reply can be
     * handled.
     */
    private ListView historyListView;

    /**
     * Only onGetHistory does any work; the other callbacks are empty.
     */
    private UserHandler.GetUserInfo getUserInfo = new UserHandler.GetUserInfo() {
        @Override
        public void onGetFixturesMainEvent(boolean isError, String message, ArrayList<Fixture> fixtureArrayList) {

        }

        @Override
        public void onGetFixturesQualifiers(boolean isError, String message, ArrayList<Fixture> fixtureArrayList) {

        }

        @Override
        public void onGetGroupsMainEvent(boolean isError, String message, ArrayList<Groups> groupsArrayList) {

        }

        @Override
        public void onGetGroupsQualifiers(boolean isError, String message, ArrayList<Groups> groupsArrayList) {

        }

        @Override
        public void onGetHistory(boolean isError, String message, ArrayList<History> historyArrayList) {
            // A reply that comes after the screen has closed is dropped.
            if (getActivity() == null) return;
            // On success the list from the reply is shown as it is. Nothing is kept in a field, so
            // each new reply replaces the adapter.
            if (!isError) {
                historyListView.setAdapter(new ListItemHistoryAdapter(getActivity(), historyArrayList));
            } else {
                // On an error the list keeps whatever it showed, and the message from the handler
                // is shown briefly.
                CommonMethods.showToast(getActivity(), message, Toast.LENGTH_SHORT);
            }
            // Called on both paths so that the dialog from init does not stay on screen.
            CommonMethods.hideProgressDialog();
        }

        @Override
        public void onGetStats(boolean isError, String message, ArrayList<Stat> statsArrayList) {

        }

        @Override
        public void onGetSquads(boolean isError, String message, ArrayList<Squads> squadsArrayList) {

        }

        @Override
        public void onGetNews(boolean isError, String message, ArrayList<News> newsArrayList) {

        }

        @Override
        public void onGetSettings(boolean isError, String message, Settings settings) {

        }

        @Override
        public void onGetExpertComments(boolean isError, String message, ArrayList<ExpertComment> result) {

        }

        @Override
        public void OnGetUserInfo(boolean isError, String message, User user) {

        }

        @Override
        public void onGetComments(boolean isError, String message, ArrayList<Comment> result) {

        }

        @Override
        public void onGetHighlights(boolean isError, String message, ArrayList<Highlight> highlightArrayList) {

        }

        @Override
        public void onGetFixturesMainEventSearch(boolean isError, String message, ArrayList<Fixture> fixtureArrayList) {

        }
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The host must be a MainActivity, or the cast that loads the banner ad throws
     * ClassCastException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        init(view);
        ((MainActivity) getActivity()).loadBannerAd();
        return view;
    }

    private void init(View view) {
        historyListView = (ListView) view.findViewById(R.id.historyListView);

        // UserHandler is used through static calls, so the listener is set before getHistory
        // starts the request, and the dialog is shown right after it.
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            UserHandler.setUserHandlerNotifier(getUserInfo);
            UserHandler.getHistory();
            CommonMethods.showProgressDialog(getActivity());
        } else {
            // Without a network no request is made and the list stays empty.
            CommonMethods.showToast(getActivity(), Messages.NO_INTERNET, Toast.LENGTH_SHORT);
        }
    }

}
