/*
 * Fetches every team's squad and lays out one block per team inside a vertical layout. init
 * registers getUserInfo with UserHandler, sends the request and opens the shared progress dialog.
 * The reply comes back through onGetSquads, which either builds the blocks with showSquads or
 * shows the error text, and then closes the dialog. llSquads, set in init, is the container that
 * showSquads fills.
 */
package com.minodex.worldt202016.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.activities.MainActivity;
import com.minodex.worldt202016.adaptors.ListItemSquadsPlayersAdapter;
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
import com.minodex.worldt202016.image.SmartImageView;
import com.minodex.worldt202016.utilities.CommonMethods;

import java.util.ArrayList;

/**
 * Shows every team's squad fetched through UserHandler.
 */
public class SquadsFragment extends Fragment {

    /**
     * Assigned in init before the request goes out, so it is already set when onGetSquads calls
     * showSquads.
     */
    private LinearLayout llSquads;

    /**
     * Only onGetSquads acts. Every other UserHandler callback is ignored in this fragment.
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

        }

        @Override
        public void onGetStats(boolean isError, String message, ArrayList<Stat> statsArrayList) {

        }

        @Override
        public void onGetSquads(boolean isError, String message, ArrayList<Squads> squadsArrayList) {
            // A reply that comes after the screen has closed is dropped.
            if (getActivity() == null) return;
            // On success the teams are drawn. On error only UserHandler's message appears as a
            // short toast, and the blocks already on screen stay as they were.
            if (!isError) {
                showSquads(squadsArrayList);
            } else {
                CommonMethods.showToast(getActivity(), message, Toast.LENGTH_SHORT);
            }
            // Hidden on both branches, so the dialog from init always closes.
            CommonMethods.hideProgressDialog();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_squads, container, false);
        // init starts the squad request before the banner loads. The banner call casts the host to
        // MainActivity, so any other host activity would throw a ClassCastException.
        init(view);
        ((MainActivity) getActivity()).loadBannerAd();
        return view;
    }

    private void init(View view) {
        llSquads = (LinearLayout) view.findViewById(R.id.llSquads);
        // The notifier is registered before the request so the reply reaches this fragment.
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            UserHandler.setUserHandlerNotifier(getUserInfo);
            UserHandler.getSquads();
            // showProgressDialog first closes any dialog that is still open, so only this one
            // remains until onGetSquads hides it.
            CommonMethods.showProgressDialog(getActivity());
        } else {
            // With no network nothing is requested and no dialog opens, so the screen stays empty
            // until it is opened again.
            CommonMethods.showToast(getActivity(), getString(R.string.msg_no_internet_connection), Toast.LENGTH_SHORT);
        }
    }

    /**
     * One block per team: its name, its flag and its players, each list as tall as its rows.
     */
    private void showSquads(ArrayList<Squads> squadsArrayList) {
        // Clears the blocks of an earlier reply, so a repeated reply replaces the teams instead of
        // adding a second copy.
        llSquads.removeAllViews();
        for (Squads squads : squadsArrayList) {
            // The block is inflated with llSquads as parent but not attached, so it gets the
            // parent's layout parameters and is added by the addView call below.
            View block = getActivity().getLayoutInflater().inflate(R.layout.listitem_team_players, llSquads, false);
            ((TextView) block.findViewById(R.id.tvGroupTitle)).setText(squads.getTeam_name());
            ((SmartImageView) block.findViewById(R.id.ivGroupFlag)).setImageUrl(squads.getTeam_flag());
            ListView lvGroupPlayers = (ListView) block.findViewById(R.id.lvGroupPlayers);
            // Each team gets its own adapter, built on the list from getPlayersTables and the row
            // layout listitem_squads_players.
            lvGroupPlayers.setAdapter(new ListItemSquadsPlayersAdapter(getActivity(), squads.getPlayersTables(), R.layout.listitem_squads_players));
            llSquads.addView(block);
            // This must run after setAdapter, because the helper returns without change when the
            // list has no adapter. It sums the measured height of every row plus one divider
            // between each pair. For example, three 40-pixel rows with 2-pixel dividers give 3 ×
            // 40 + 2 × 2 = 124 pixels, so every player shows without the inner list scrolling.
            CommonMethods.setListViewHeightBasedOnChildren(lvGroupPlayers);
        }
    }
}
