/*
 * Shows the tournament groups in a list, switching between main-event and qualifier groups with
 * two check boxes. init loads the main-event groups straight away. Each box click goes through a
 * callServer method that checks the network, sets getUserInfo as UserHandler's notifier, starts
 * the request and shows a progress dialog. The two group callbacks in getUserInfo then replace the
 * list adapter or show the error text, and hide the dialog. A ticked box cannot be unticked by
 * tapping it; only the callServer methods move the tick.
 */
package com.minodex.worldt202016.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.activities.MainActivity;
import com.minodex.worldt202016.adaptors.ListItemGroupsAdapter;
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

public class GroupsFragment extends Fragment {

    /**
     * Receives a fresh ListItemGroupsAdapter on every successful reply.
     */
    private ListView groupsListView;
    private CheckBox cbSuperTen, cbQualifiers;

    public GroupsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view. The
        // banner call after init requires the host to be a MainActivity.
        View view = inflater.inflate(R.layout.fragment_groups, container, false);
        init(view);
        ((MainActivity)getActivity()).loadBannerAd();

        return view;
    }
    private void init(View view){
        groupsListView=(ListView)view.findViewById(R.id.groupsListView);
        cbSuperTen=(CheckBox)view.findViewById(R.id.cbSuperTen);
        cbQualifiers=(CheckBox)view.findViewById(R.id.cbQualifier);
        // The first request goes out before the click listeners are set, so with a network the
        // screen opens on main-event groups with cbSuperTen ticked. Without a network only the
        // no-internet toast appears and the list has no adapter.
        callServerForMainEvent();
        cbSuperTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               CheckBox cb=(CheckBox)v;
                // Tapping an unticked box ticks it and loads its groups. Tapping the ticked one
                // unticks it, so the else branch restores the tick and nothing reloads.
                if(cb.isChecked()) {
                    callServerForMainEvent();
                }else{
                     cb.setChecked(true);
                }

            }
        });
        cbQualifiers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb=(CheckBox)v;
                if(cb.isChecked()) {
                    callServerForQualifiers();
                }else{
                        cb.setChecked(true);
                }
            }
        });
    }
    /**
     * The ticks are set only after the request has started. With no network the boxes are left as
     * the click made them, and a toast is shown.
     */
    private void callServerForQualifiers(){
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            UserHandler.setUserHandlerNotifier(getUserInfo);
            UserHandler.getGroupsQualifiers();
            CommonMethods.showProgressDialog(getActivity());
            cbQualifiers.setChecked(true);
            cbSuperTen.setChecked(false);
        } else {
            CommonMethods.showToast(getActivity(), Messages.NO_INTERNET, Toast.LENGTH_SHORT);
        }
    }
    /**
     * cbSuperTen is the main-event box; this method also performs the initial load from init.
     */
    private void callServerForMainEvent(){
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            UserHandler.setUserHandlerNotifier(getUserInfo);
            UserHandler.getGroupsMainEvent();
            CommonMethods.showProgressDialog(getActivity());
            cbSuperTen.setChecked(true);
            cbQualifiers.setChecked(false);
        } else {
            CommonMethods.showToast(getActivity(), Messages.NO_INTERNET, Toast.LENGTH_SHORT);
        }
    }
    /**
     * Only the two group callbacks act. The fixture, user, history and other callbacks are empty
     * because this fragment never requests that data.
     */
    UserHandler.GetUserInfo getUserInfo=new UserHandler.GetUserInfo() {
        @Override
        public void onGetFixturesMainEvent(boolean isError, String message, ArrayList<Fixture> fixtureArrayList) {

        }

        @Override
        public void onGetFixturesQualifiers(boolean isError, String message, ArrayList<Fixture> fixtureArrayList) {

        }

        @Override
        public void onGetGroupsMainEvent(boolean isError, String message, ArrayList<Groups> groupsArrayList) {
            // A reply that comes after the screen has closed is dropped.
            if (getActivity() == null) return;
            if (!isError){
                // A new adapter replaces the previous list, so switching boxes shows only the
                // latest reply.
                groupsListView.setAdapter(new ListItemGroupsAdapter(getActivity(),groupsArrayList));

            }else{
                CommonMethods.showToast(getActivity(),message,Toast.LENGTH_SHORT);
            }
            // Runs for both success and error, so the dialog opened in callServer closes once a
            // group reply arrives while the fragment is attached.
            CommonMethods.hideProgressDialog();
        }

        @Override
        public void onGetGroupsQualifiers(boolean isError, String message, ArrayList<Groups> groupsArrayList) {
            // A reply that comes after the screen has closed is dropped.
            if (getActivity() == null) return;
            if (!isError){
                groupsListView.setAdapter(new ListItemGroupsAdapter(getActivity(),groupsArrayList));

            }else{
                CommonMethods.showToast(getActivity(),message,Toast.LENGTH_SHORT);
            }
            CommonMethods.hideProgressDialog();
        }

        @Override
        public void OnGetUserInfo(boolean isError, String message, User user) {

        }

        @Override
        public void onGetHistory(boolean isError, String message, ArrayList<History> historyArrayList) {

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
        public void onGetComments(boolean isError, String message, ArrayList<Comment> result) {

        }

        @Override
        public void onGetExpertComments(boolean isError, String message, ArrayList<ExpertComment> result) {

        }

        @Override
        public void onGetHighlights(boolean isError, String message, ArrayList<Highlight> highlightArrayList) {

        }

        @Override
        public void onGetFixturesMainEventSearch(boolean isError, String message, ArrayList<Fixture> fixtureArrayList) {

        }
    };
}
