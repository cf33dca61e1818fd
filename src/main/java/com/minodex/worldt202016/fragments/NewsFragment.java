/*
 * Loads news through UserHandler and shows it in a list, with a progress dialog up while the
 * request is pending. onCreateView registers the userInfo callback with UserHandler and then makes
 * the request; only its onGetNews method does any work. On a non-empty reply, onSuccessNews binds
 * the list, and tapping an item opens NewsDetailDialogFragment with that News item as a
 * parcelable.
 */
package com.minodex.worldt202016.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.activities.MainActivity;
import com.minodex.worldt202016.adaptors.NewsListAdapter;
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

public class NewsFragment extends Fragment {

    /*------------------------------------------------------------------ Class Fields---------------------------------------------------------------
    ----------------------------------------------------------------------------------------------------------------------------------------------*/
    private ArrayList<News> newsArrayList;
    /**
     * Built again on each successful news reply.
     */
    private NewsListAdapter adapter;
    private ListView newsListView;


    /*------------------------------------------------------------------ Life Cycle Methods---------------------------------------------------------------
    ----------------------------------------------------------------------------------------------------------------------------------------------*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newsArrayList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        newsListView = (ListView) view.findViewById(R.id.newsListView);
        // Without a network connection no request is made; only a toast appears and the list stays
        // empty.
        if (CommonMethods.isNetworkAvailable(getActivity())){
            // The dialog opened here is closed in onGetNews once the reply arrives.
            CommonMethods.showProgressDialog(getActivity());
            // The notifier must be set before getNews so that the reply reaches userInfo.
            UserHandler.setUserHandlerNotifier(userInfo);
            UserHandler.getNews(0);
        }

        else CommonMethods.showToast(getActivity(), Messages.NO_INTERNET, Toast.LENGTH_LONG);
        ((MainActivity)getActivity()).loadBannerAd();
        return view;
    }


    /*------------------------------------------------------------------------ Callback Methods--------------------------------------------------------------------------
    ----------------------------------------------------------------------------------------------------------------------------------------------------------------------*/

    UserHandler.GetUserInfo userInfo = new UserHandler.GetUserInfo() {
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

        }

        @Override
        public void onGetNews(boolean isError, String message, ArrayList<News> newsArrayList) {
            // A reply that comes after the screen has closed is dropped.
            if (getActivity() == null) return;
            // An error reply gives "Failed to get latest news", an empty list gives "No news item
            // found", and only a non-empty list is shown.
            if (!isError){
                if (newsArrayList.size()>0){
                    onSuccessNews(newsArrayList);
                }
                else CommonMethods.showToast(getActivity(), "No news item found", Toast.LENGTH_SHORT);
            }
            else CommonMethods.showToast(getActivity(), "Failed to get latest news", Toast.LENGTH_SHORT);

            // Reached on every outcome once the fragment is attached, so the dialog closes after
            // errors as well.
            CommonMethods.hideProgressDialog();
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


    /*------------------------------------------------------------------------- Helping Methods------------------------------------------------------------------------
    ----------------------------------------------------------------------------------------------------------------------------------------------------------------------*/
    private void onSuccessNews(final ArrayList<News> newsArrayList) {
        adapter = new NewsListAdapter(getActivity(), newsArrayList);
        newsListView.setAdapter(adapter);

        newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsDetailDialogFragment dialog = new NewsDetailDialogFragment();
                Bundle bundle = new Bundle();
                // The position indexes the same list the adapter was built from.
                bundle.putParcelable("NEWS_ACTIVITY_KEY", newsArrayList.get(position));
                dialog.setArguments(bundle);
                // Shown with the tag "NEWS" through the activity's support fragment manager.
                dialog.show(getActivity().getSupportFragmentManager(), "NEWS");
            }
        });

        // Tells the list to redraw from the new adapter's data.
        adapter.notifyDataSetChanged();

        CommonMethods.hideProgressDialog();
    }
}
