/*
 * Shows the tournament's fixtures in a list. Two check boxes switch between main-event and
 * qualifier fixtures, and two spinners narrow the list by country. Every request follows the same
 * steps: check connectivity, set getUserInfo as UserHandler's notifier, start the static
 * UserHandler call and show a progress dialog. The matching callback in getUserInfo then either
 * fills fixturesListView with a new adapter or shows the error text, and hides the dialog. The
 * check boxes act as an exclusive pair: tapping the ticked box ticks it again, and only the
 * callServer methods move the tick, and only when the network check passes.
 */
package com.minodex.worldt202016.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.activities.MainActivity;
import com.minodex.worldt202016.adaptors.ListItemFixturesAdapter;
import com.minodex.worldt202016.adaptors.SpinnerAdapter;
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

public class FixtureFragment extends Fragment {

    /**
     * Target of every fixtures result; on each reply its adapter is replaced rather than updated.
     */
    private ListView fixturesListView;
    private ArrayList<String>pakList=new ArrayList<>();
    /**
     * Empty flag array passed to both SpinnerAdapter instances alongside the country names.
     */
    private String flagList[] =  {};
    private CheckBox cbQualifier, cbMainEvent;
    private Spinner spinnerSuperTen, spinnerQulifier;

    /**
     * Last country chosen in the main-event spinner, with countryQualifiers doing the same for the
     * qualifier spinner. Both start empty and are overwritten on every selection.
     */
    private String countryMainEvent="";
    private String countryQualifiers="";

    public FixtureFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_fixture, container, false);
        // Views are wired before the banner call. That call casts the host to MainActivity, so
        // hosting this fragment in any other activity throws ClassCastException.
        init(view);

        ((MainActivity)getActivity()).loadBannerAd();
        return view;
    }
    private void init(View view){
        fixturesListView=(ListView)view.findViewById(R.id.fixturesListView);
        cbQualifier=(CheckBox)view.findViewById(R.id.cbQualifier);
        // cbMainEvent is bound to the view id cbSuperTen, and the main-event spinner field keeps
        // the SuperTen name.
        cbMainEvent=(CheckBox)view.findViewById(R.id.cbSuperTen);
        spinnerSuperTen=(Spinner)view.findViewById(R.id.spinnerSuperTen);
        spinnerQulifier=(Spinner)view.findViewById(R.id.spinnerQulifier);
        // The main-event adapter is set once here, and init sends no request directly. Android
        // reports a spinner's initial selection after layout, so position 0 reaches onItemSelected
        // below and triggers the first full main-event load.
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(getActivity(), R.layout.spinner_item,getActivity().getResources().getStringArray(R.array.country_list_main_event),flagList);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_drop);
        spinnerSuperTen.setAdapter(spinnerAdapter);

        spinnerSuperTen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The array is read from resources again on each selection, and the position maps
                // straight to a name; for example, position 3 gives entry 3 of
                // country_list_main_event.
                countryMainEvent=getActivity().getResources().getStringArray(R.array.country_list_main_event)[position];
                // Position 0 means no filter and reloads the whole main-event list through
                // callServerForMainEvent. Any other entry is sent as a country search, and that
                // branch leaves the check boxes untouched.
                if (!countryMainEvent.equals(getActivity().getResources().getStringArray(R.array.country_list_main_event)[0])) {
                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        UserHandler.setUserHandlerNotifier(getUserInfo);
                        UserHandler.getFixturesMainEventSearch(countryMainEvent);
                        CommonMethods.showProgressDialog(getActivity());
                    } else {
                        CommonMethods.showToast(getActivity(), Messages.NO_INTERNET, Toast.LENGTH_SHORT);

                    }
                }else {
                    callServerForMainEvent();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Tapping the ticked box unticks it, so the else branch puts the tick back. A box is only
        // cleared when the other one is chosen.
        cbMainEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb=(CheckBox)v;
                if(cb.isChecked()) {
                    // Showing the main-event spinner does not reset its selection, so the
                    // unfiltered list is loaded whatever country the spinner still displays.
                    spinnerSuperTen.setVisibility(View.VISIBLE);
                    spinnerQulifier.setVisibility(View.GONE);
                    callServerForMainEvent();
                }else{
                        cb.setChecked(true);
                }
            }
        });
        cbQualifier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb=(CheckBox)v;
                if(cb.isChecked()){
                    spinnerSuperTen.setVisibility(View.GONE);
                    spinnerQulifier.setVisibility(View.VISIBLE);
                    // A fresh adapter and listener replace the previous ones each time this box is
                    // ticked. Setting a new adapter puts the qualifier spinner back on its first
                    // entry.
                    SpinnerAdapter spinnerAdapter = new SpinnerAdapter(getActivity(), R.layout.spinner_item, getActivity().getResources().getStringArray(R.array.country_list_qualifier), flagList);
                    spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_drop);
                    spinnerQulifier.setAdapter(spinnerAdapter);

                    spinnerQulifier.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            countryQualifiers=getActivity().getResources().getStringArray(R.array.country_list_qualifier)[position];
                            // The chosen qualifier entry is compared with the first entry of the
                            // main-event array. An equal value loads the whole qualifier list; any
                            // other value is sent as a qualifier country search.
                            if (!countryQualifiers.equals(getActivity().getResources().getStringArray(R.array.country_list_main_event)[0])) {
                                if (CommonMethods.isNetworkAvailable(getActivity())) {
                                    UserHandler.setUserHandlerNotifier(getUserInfo);
                                    UserHandler.getFixturesQualifiersSearch(countryQualifiers);
                                    CommonMethods.showProgressDialog(getActivity());
                                } else {
                                    CommonMethods.showToast(getActivity(), Messages.NO_INTERNET, Toast.LENGTH_SHORT);
                                }
                            }else {
                                callServerForQualifier();
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                }else{
                    cb.setChecked(true);
                }
            }
        });
    }
    /**
     * Requests the unfiltered main-event fixtures and then moves the tick to the main-event box.
     * Without a network only a toast is shown, and neither box is changed here.
     */
    private void callServerForMainEvent(){

        if (CommonMethods.isNetworkAvailable(getActivity())) {
            UserHandler.setUserHandlerNotifier(getUserInfo);
            UserHandler.getFixturesMainEvent();
            CommonMethods.showProgressDialog(getActivity());
            cbMainEvent.setChecked(true);
            cbQualifier.setChecked(false);
        } else {
            CommonMethods.showToast(getActivity(), Messages.NO_INTERNET, Toast.LENGTH_SHORT);
        }
    }
    /**
     * Same sequence as callServerForMainEvent, but for the unfiltered qualifier fixtures, moving
     * the tick to the qualifier box.
     */
    private void callServerForQualifier(){
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            UserHandler.setUserHandlerNotifier(getUserInfo);
            UserHandler.getFixturesQualifier();
            CommonMethods.showProgressDialog(getActivity());
            cbMainEvent.setChecked(false);
            cbQualifier.setChecked(true);
        } else {
            CommonMethods.showToast(getActivity(), Messages.NO_INTERNET, Toast.LENGTH_SHORT);
        }
    }

    /**
     * One listener object serves every request from this fragment. Only the fixture callbacks act,
     * each replacing the list adapter on success or showing the message on error.
     */
    UserHandler.GetUserInfo getUserInfo=new UserHandler.GetUserInfo() {
        @Override
        public void onGetFixturesMainEvent(boolean isError, String message, ArrayList<Fixture> fixtureArrayList) {
            // A reply that comes after the screen has closed is dropped.
            if (getActivity() == null) return;
            if(!isError){
                // A new ListItemFixturesAdapter replaces the old one, so the previous list is
                // dropped rather than merged.
                fixturesListView.setAdapter(new ListItemFixturesAdapter(getActivity(),fixtureArrayList));

            }else {
                CommonMethods.showToast(getActivity(),message,Toast.LENGTH_SHORT);
            }
            // The dialog is hidden on both outcomes so that an error does not leave it on screen.
            CommonMethods.hideProgressDialog();

        }

        @Override
        public void onGetFixturesQualifiers(boolean isError, String message, ArrayList<Fixture> fixtureArrayList) {
            // A reply that comes after the screen has closed is dropped.
            if (getActivity() == null) return;
            if(!isError){
                fixturesListView.setAdapter(new ListItemFixturesAdapter(getActivity(),fixtureArrayList));
            }else{
                CommonMethods.showToast(getActivity(),message,Toast.LENGTH_SHORT);

            }
            CommonMethods.hideProgressDialog();

        }

        // The group, user, history, stats, news and other callbacks are empty because this
        // fragment never starts those requests.
        @Override
        public void onGetGroupsMainEvent(boolean isError, String message, ArrayList<Groups> groupsArrayList) {

        }

        @Override
        public void onGetGroupsQualifiers(boolean isError, String message, ArrayList<Groups> groupsArrayList) {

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

        // Country-filtered main-event results are handled exactly like the unfiltered ones, so the
        // list shows only what the search returned.
        @Override
        public void onGetFixturesMainEventSearch(boolean isError, String message, ArrayList<Fixture> fixtureArrayList) {
            // A reply that comes after the screen has closed is dropped.
            if (getActivity() == null) return;
            if (!isError){
                fixturesListView.setAdapter(new ListItemFixturesAdapter(getActivity(),fixtureArrayList));
            }else {
                CommonMethods.showToast(getActivity(),message,Toast.LENGTH_SHORT);
            }
            CommonMethods.hideProgressDialog();
        }
    };
}
