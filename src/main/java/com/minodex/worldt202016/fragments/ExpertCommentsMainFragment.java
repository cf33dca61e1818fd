/*
 * Loads expert comments through UserHandler and lists them. onCreate checks the network, shows a
 * progress dialog, registers userInfo as UserHandler's notifier and starts the request. The reply
 * arrives in userInfo.onGetExpertComments, which stores a non-empty result, sets it on the list
 * view and hides the dialog. onCreateView binds that list view and first fills it with whatever
 * expertCommentArrayList already holds.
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
import com.minodex.worldt202016.adaptors.ExpertCommentsListAdapter;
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

public class ExpertCommentsMainFragment extends Fragment {
	 private ListView expertCommentsListView;
	 ArrayList<ExpertComment> expertCommentArrayList;

	/**
	 * Of the callbacks here, only onGetExpertComments does any work; every other one has an empty
	 * body.
	 */
	UserHandler.GetUserInfo userInfo = new UserHandler.GetUserInfo() {

		@Override
		public void onGetHighlights(boolean isError, String message, ArrayList<Highlight> highlightArrayList) {

		}

		@Override
		public void onGetFixturesMainEvent(boolean isError, String message,
				ArrayList<Fixture> fixtureArrayList) {


		}



		@Override
		public void onGetFixturesMainEventSearch(boolean isError,
				String message, ArrayList<Fixture> fixtureArrayList) {

		}

		@Override
		public void onGetFixturesQualifiers(boolean isError, String message,
				ArrayList<Fixture> fixtureArrayList) {

		}

		@Override
		public void onGetGroupsMainEvent(boolean isError, String message,
				ArrayList<Groups> groupsArrayList) {

		}

		@Override
		public void onGetGroupsQualifiers(boolean isError, String message,
				ArrayList<Groups> groupsArrayList) {

		}

		@Override
		public void onGetHistory(boolean isError, String message,
				ArrayList<History> historyArrayList) {

		}

		@Override
		public void onGetStats(boolean isError, String message,
				ArrayList<Stat> statsArrayList) {

		}

		@Override
		public void onGetSquads(boolean isError, String message,
				ArrayList<Squads> squadsArrayList) {

		}

		@Override
		public void onGetNews(boolean isError, String message,
				ArrayList<News> newsArrayList) {

		}

		@Override
		public void onGetSettings(boolean isError, String message,
				Settings settings) {

		}

		@Override
		public void OnGetUserInfo(boolean isError, String message, User user) {

		}

		@Override
		public void onGetExpertComments(boolean isError, String message,
				ArrayList<ExpertComment> result) {
		// A reply that comes after the screen has closed is dropped.
		if (getActivity() == null) return;
		// Only a successful, non-empty result replaces the stored list and the adapter; an empty
		// result or an error shows a toast and leaves the list as it was. The progress dialog is
		// hidden in each of these cases.
		if (!isError) {

			if (result.size() > 0) {

				expertCommentArrayList = result;

				onSuccesExpertComments(expertCommentArrayList);

			} else {
				CommonMethods.showToast(getActivity(), "No featured Stories found", Toast.LENGTH_SHORT);
			}

		} else {
			CommonMethods.showToast(getActivity(), "Failed to get featured Stories", Toast.LENGTH_SHORT);
		}
		CommonMethods.hideProgressDialog();


		}

		@Override
		public void onGetComments(boolean isError, String message,
				ArrayList<Comment> result) {

		}

	};

	 /**
	  * Sets a new adapter over result on expertCommentsListView, so it relies on onCreateView
	  * having bound that view before the reply arrives.
	  */
	 private void onSuccesExpertComments(ArrayList<ExpertComment> result) {

		 expertCommentsListView.setAdapter(new ExpertCommentsListAdapter(getActivity(), result));
		 CommonMethods.hideProgressDialog();



	 }




	 @Override
    public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

        // Without a network, only a toast is shown; no request is made and no dialog appears, so
        // the list stays empty.
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            CommonMethods.showProgressDialog(getActivity());
            // The notifier is set on UserHandler itself before the request, so the reply is routed
            // to userInfo.
            UserHandler.setUserHandlerNotifier(userInfo);
            UserHandler.getExpertComments();
        } else {
            CommonMethods.showToast(getActivity(), Messages.NO_INTERNET, Toast.LENGTH_SHORT);
        }


	     // Created after the request is sent; onCreateView, which runs after onCreate, hands this
	     // list to the first adapter.
	     expertCommentArrayList = new ArrayList<>();
 }


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_featured_stories, container, false);
		// Bound here because the expert-comments callback sets its adapter on this list. A view made
		// again shows the comments already received.
		expertCommentsListView = (ListView) view.findViewById(R.id.expertCommentsLV);
		expertCommentsListView.setAdapter(new ExpertCommentsListAdapter(getActivity(), expertCommentArrayList));
		((MainActivity)getActivity()).loadBannerAd();
		
		
		
		return view;
	}

}
