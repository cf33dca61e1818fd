/*
 * Shows the shared comment feed in a list and lets a logged-in user post to it. When the view is
 * built, init looks up the widgets, registers getUserInfo with UserHandler and, if the network is
 * up, requests comments and shows a progress dialog that onGetComments hides. onGetComments puts
 * the comments in reverse order into a new adapter and moves the list to its end. The post button
 * checks, in order, for a logged-in user, a network and non-empty text before passing the text and
 * the user's ID to UserHandler.addComments.
 */
package com.minodex.worldt202016.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.activities.MainActivity;
import com.minodex.worldt202016.adaptors.ListItemChatsAdapter;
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
import java.util.Collections;

@SuppressWarnings("unused")
public class ChatsFragment extends Fragment {

    /**
     * Holds the reversed copy last shown; init starts it empty and each successful reply replaces
     * it.
     */
    private ArrayList<Comment> commentsList;
    private ListView chatsListView;
    private EditText comment_ET;
    private ImageButton ibPostComment;
    /**
     * Of all these callback methods only onGetComments does any work; the rest are empty and
     * ignore their calls.
     */
    private UserHandler.GetUserInfo getUserInfo = new UserHandler.GetUserInfo() {
        @Override
        public void OnGetUserInfo(boolean error, String msg, User user) {

        }

        @Override
        public void onGetFixturesMainEvent(boolean error, String msg, ArrayList<Fixture> fixturesList) {

        }

        @Override
        public void onGetFixturesQualifiers(boolean error, String msg, ArrayList<Fixture> fixturesList) {

        }

        @Override
        public void onGetGroupsMainEvent(boolean error, String msg, ArrayList<Groups> groupsList) {

        }

        @Override
        public void onGetGroupsQualifiers(boolean error, String msg, ArrayList<Groups> groupsList) {

        }

        @Override
        public void onGetHistory(boolean error, String msg, ArrayList<History> historyList) {

        }

        @Override
        public void onGetStats(boolean error, String msg, ArrayList<Stat> statsList) {

        }

        @Override
        public void onGetSquads(boolean error, String msg, ArrayList<Squads> squadsList) {

        }

        @Override
        public void onGetNews(boolean error, String msg, ArrayList<News> newsList) {

        }

        @Override
        public void onGetSettings(boolean error, String msg, Settings settings) {

        }

        @Override
        public void onGetExpertComments(boolean error, String msg, final ArrayList<ExpertComment> result) {

        }

        @Override
        public void onGetComments(boolean error, String msg, final ArrayList<Comment> result) {
            // A reply that comes after the screen has closed is dropped.
            if (getActivity() == null) return;

            if (!error) {
               // Reversing a copy leaves the caller's result list in its own order, so a reply of
               // [c1, c2, c3] is shown as c3, c2, c1.
               final ArrayList<Comment> tempElements = new ArrayList<Comment>(result);
                Collections.reverse(tempElements);
                commentsList = tempElements;

                chatsListView.setAdapter(new ListItemChatsAdapter(getActivity(), tempElements));
                // The position equals the number of comments, 3 in the example, which is one past
                // the last index and aims the list at its final row.
                chatsListView.setSelection(result.size());
            }
            // Runs whether or not the reply reported an error, so the dialog opened in init is
            // closed either way.
            CommonMethods.hideProgressDialog();
        }

        @Override
        public void onGetHighlights(boolean error, String msg, ArrayList<Highlight> highlightList) {

        }

        @Override
        public void onGetFixturesMainEventSearch(boolean error, String msg, ArrayList<Fixture> fixturesList) {

        }
    };


    public ChatsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the fragment's view to the
        // container, not this method.
        View view = inflater.inflate(R.layout.fragment_chats, container, false);

        init(view);
        CommonMethods.setupUI(view, this.getActivity());
        ((MainActivity) getActivity()).loadBannerAd();
        return view;
    }


    private void init(View view) {

        commentsList = new ArrayList<Comment>();
        chatsListView = (ListView) view.findViewById(R.id.chatsListView);
        ibPostComment = (ImageButton) view.findViewById(R.id.ibPostComment);
        comment_ET = (EditText) view.findViewById(R.id.comment_ET);
        // Without a network no request is made and no dialog is shown, so the list stays empty
        // after the toast.
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            // The callback is set before getComments is called, the same order the post path below
            // follows.
            UserHandler.setUserHandlerNotifier(getUserInfo);
            UserHandler.getComments();
            CommonMethods.showProgressDialog(getActivity());
        } else {
            CommonMethods.showToast(getActivity(), Messages.NO_INTERNET, Toast.LENGTH_SHORT);
        }

            // The listener is attached whatever the network state was at load, so every tap checks
            // again.
            ibPostComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (CommonObjects.getUser() != null) {
                        if (CommonMethods.isNetworkAvailable(getActivity())) {

                            // Only an exactly empty field is refused; text made only of spaces
                            // passes and is sent.
                            if (!comment_ET.getText().toString().equals(""))
                            {
                                CommonMethods.hideSoftKeyboard(comment_ET, getActivity());
                                UserHandler.setUserHandlerNotifier(getUserInfo);
                                // The text is read before the field is cleared on the next line;
                                // swapping the two would send an empty comment.
                                UserHandler.addComments(comment_ET.getText().toString(), CommonObjects.getUser().getUserID());
                                comment_ET.setText("");
                            }else {
                                CommonMethods.showToast(getActivity(), "Please Enter Some Text", Toast.LENGTH_SHORT);
                            }

                        } else {
                            CommonMethods.showToast(getActivity(), Messages.NO_INTERNET, Toast.LENGTH_SHORT);
                        }
                    } else {
                        // With no logged-in user, the toast is shown and the screen switches to
                        // ProfileFragment instead of posting.
                        CommonMethods.showToast(getActivity(), "Please Log in to post Comments", Toast.LENGTH_SHORT);
                        ((MainActivity) getActivity()).changeFragment(new ProfileFragment());
                    }
                }
            });

    }



}
