/*
 * Shows a sign-in form, checks that a network is available and that the identifier and password
 * fields are not empty, then sends the credentials through UserHandler. The logIn listener
 * receives the reply. On success the user is stored in CommonObjects and MainActivity is told of
 * the sign-in; on error the supplied message is shown as a toast. A progress dialog is shown when
 * the request starts and hidden when the reply arrives. While the screen is resumed, the back key
 * replaces it with MainManuFragment.
 */
package com.minodex.worldt202016.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.activities.MainActivity;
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
import com.minodex.worldt202016.utilities.CommonObjects;
import com.minodex.worldt202016.utilities.Messages;

import java.util.ArrayList;

public class SignInFragment extends Fragment {
    /**
     * Both fields are read at the moment of each button press, so the values sent are whatever the
     * fields hold at that click.
     */
    private EditText etEmailUsername, etPassword;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // init must run after inflation because it looks up the fields and the button inside this
        // view; setupUI then receives the finished view.
        final View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        init(view);
        CommonMethods.setupUI(view, getActivity());
        return view;
    }

    private void init(View v){
        etEmailUsername = (EditText) v.findViewById(R.id.etEmailUsername);
        etPassword = (EditText) v.findViewById(R.id.etPassword);
        Button btnSignIn = (Button) v.findViewById(R.id.btnSignIn);
        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and the first one that fails shows its toast and ends the
                // click. With no network, nothing is validated. With both fields empty, only the
                // identifier message appears.
                if (CommonMethods.isNetworkAvailable(getActivity())) {
                    // One field accepts either a username or an email, so its empty-field message
                    // names both. Only an exactly empty string is rejected here; a value of spaces
                    // passes on.
                    if (etEmailUsername.getText().toString().equals("")) {
                        CommonMethods.showToast(getActivity(), Messages.INVALID_USERNAME + " or " + Messages.INVALID_EMAIL, Toast.LENGTH_SHORT);
                    }

                    else if (etPassword.getText().toString().equals("")){
                        CommonMethods.showToast(getActivity(),Messages.INVALID_PASSWORD, Toast.LENGTH_SHORT);
                    }

                    else{
                        CommonMethods.showProgressDialog(getActivity());
                        CommonMethods.hideSoftKeyboard(etEmailUsername, getActivity());
                        CommonMethods.hideSoftKeyboard(etPassword, getActivity());
                        // The notifier is set just before loginUser, so the reply to this request
                        // is delivered to logIn.
                        UserHandler.setUserHandlerNotifier(logIn);
                        UserHandler.loginUser(etEmailUsername.getText().toString(),
                                etPassword.getText().toString());
                    }
                } else {
                    CommonMethods.showToast(getActivity(), Messages.NO_INTERNET, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Only OnGetUserInfo does any work. The other callbacks are required because GetUserInfo
     * declares them, and they stay empty because this screen makes no other request.
     */
    private UserHandler.GetUserInfo logIn = new UserHandler.GetUserInfo() {
        @Override
        public void OnGetUserInfo(boolean error, String errorMsg, User user) {
            // A reply that comes after the screen has closed is dropped.
            if (getActivity() == null) return;
            // On success the dialog is hidden inside onSuccessSignIn. On error the toast shows the
            // text that UserHandler supplied.
            if (!error) {
                onSuccessSignIn(user);
            } else {
                CommonMethods.showToast(getActivity(), errorMsg, Toast.LENGTH_SHORT);
                CommonMethods.hideProgressDialog();
            }
            CommonMethods.hideProgressDialog();
        }
        @Override
        public void onGetFixturesMainEvent(boolean error, String errorMsg, ArrayList<Fixture> fixtureArrayList) {

        }
        @Override
        public void onGetSquads(boolean error, String errorMsg, ArrayList<Squads> squadsArrayList) {

        }
        @Override
        public void onGetNews(boolean error, String errorMsg, ArrayList<News> newsArrayList) {

        }


        @Override
        public void onGetGroupsMainEvent(boolean error, String errorMsg, ArrayList<Groups> groupsList) {

        }
        @Override
        public void onGetFixturesMainEventSearch(boolean error, String errorMsg, ArrayList<Fixture> fixtureArrayList) {

        }
        @Override
        public void onGetHighlights(boolean error, String errorMsg, ArrayList<Highlight> highlightsList) {

        }

        @Override
        public void onGetGroupsQualifiers(boolean error, String errorMsg, ArrayList<Groups> groupsList) {

        }

        @Override
        public void onGetComments(boolean error, String errorMsg, ArrayList<Comment> commentsList) {
        }

        @Override
        public void onGetStats(boolean error, String errorMsg, ArrayList<Stat> statArrayList) {
        }

        @Override
        public void onGetFixturesQualifiers(boolean error, String errorMsg, ArrayList<Fixture> fixtureArrayList) {
            
        }


        @Override
        public void onGetHistory(boolean error, String errorMsg, ArrayList<History> historyArrayList) {
        }
        @Override
        public void onGetSettings(boolean error, String errorMsg, Settings settings) {
            
        }

        @Override
        public void onGetExpertComments(boolean error, String errorMsg, ArrayList<ExpertComment> expertCommentsList) {

        }
    };
    /**
     * Stores the user in CommonObjects before calling MainActivity.onSignIn, so the user is
     * already set when the activity reacts.
     */
    public void onSuccessSignIn(User nUser){
        CommonMethods.showToast(getActivity(), "Signed in successfully", Toast.LENGTH_SHORT);
        CommonObjects.setUser(nUser);
        CommonMethods.hideProgressDialog();
        ((MainActivity)getActivity()).onSignIn();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus, or its key listener would not receive
        // the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                // Only the key release triggers the switch, so one press changes the fragment
                // once. Returning true consumes that event, while any other key returns false and
                // is left to other handlers.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    if (keyCode == KeyEvent.KEYCODE_BACK ) {
                        ((MainActivity)getActivity()).changeFragment(new MainManuFragment());
                        return true;
                    }
                }
                return false;
            }
        } );
    }
}
