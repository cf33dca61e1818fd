/*
 * Shows the splash layout and then opens MainActivity by one of two paths. With a network, it
 * stores the application context, registers getUserInfo with UserHandler and asks for settings.
 * Only onGetSettings acts on the reply: it saves the settings in CommonObjects and moves on after
 * a one-second pause, or on error moves on at once with a toast. Without a network it just waits
 * one second and moves on. Each path ends in startMainActivity, which finishes the splash before
 * launching the next screen.
 */
package com.minodex.worldt202016.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.minodex.worldt202016.R;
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

import java.util.ArrayList;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// The application context is stored rather than this activity, since the splash finishes
		// within about a second and the stored value outlives it.
		CommonObjects.setContext(getApplicationContext());

		if (CommonMethods.isNetworkAvailable(this)) {
			// The listener is registered before the request is made, so it is in place when
			// getSettings reports back through onGetSettings.
			UserHandler.setUserHandlerNotifier(getUserInfo);
			UserHandler.getSettings();

		}else{
			// Offline, the pause of 1 * 1000 = 1000 ms runs on a new thread, so onCreate returns
			// and the splash layout can draw; startMainActivity then runs on that thread.
			new Thread(new Runnable() {
                @Override
                public void run() {
                    CommonMethods.threadSleep(1 * 1000);
                    startMainActivity();
                }
            }).start();		}

	}

	  /**
	   * Callback object handed to UserHandler. The interface has one method per kind of data, and
	   * every one except onGetSettings has an empty body, so other results that arrive here are
	   * ignored.
	   */
	  private UserHandler.GetUserInfo getUserInfo = new UserHandler.GetUserInfo() {

                @Override
                public void OnGetUserInfo(boolean isError, String errorMessage, User user) {

                }

                @Override
                public void onGetSquads(boolean isError, String errorMessage,
                                        ArrayList<Squads> squadsArrayList) {

                }

                @Override
                public void onGetStats(boolean isError, String errorMessage,
                                       ArrayList<Stat> statArrayList) {

                }

                @Override
                public void onGetHistory(boolean isError, String errorMessage,
                                         ArrayList<History> historyArrayList) {

                }

                @Override
                public void onGetGroupsQualifiers(boolean isError, String errorMessage,
                                                  ArrayList<Groups> groupsArrayList) {

                }

                @Override
                public void onGetGroupsMainEvent(boolean isError, String errorMessage,
                                                 ArrayList<Groups> groupsArrayList) {

                }

                @Override
                public void onGetFixturesQualifiers(boolean isError, String errorMessage,
                                                    ArrayList<Fixture> fixtureArrayList) {

                }

                @Override
                public void onGetFixturesMainEvent(boolean isError, String errorMessage,
                                                   ArrayList<Fixture> fixtureArrayList) {

                }


                @Override
                public void onGetSettings(boolean isError, String errorMessage, Settings settings) {
                    // errorMessage is not read. On error the user still reaches MainActivity, but
                    // no settings are stored in CommonObjects on this pass.
                    if (!isError){
                        CommonObjects.setSettings(settings);
                        // Same one-second pause as the offline path, kept off the calling thread;
                        // finish runs here and again inside startMainActivity.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                CommonMethods.threadSleep(1 * 1000);
                                finish();
                                startMainActivity();
                            }
                        }).start();
                    }else {
                        // The toast is shown with this activity as its context after the move to
                        // MainActivity has been started.
                        startMainActivity();
                        CommonMethods.showToast(SplashActivity.this, "Error Occured Retry",
                                Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onGetHighlights(boolean isError, String errorMessage,
                                            ArrayList<Highlight> highlightsList) {

                }

                @Override
                public void onGetNews(boolean isError, String errorMessage,
                                      ArrayList<News> newsArrayList) {

                }

                @Override
                public void onGetExpertComments(boolean isError, String errorMessage,
                                                ArrayList<ExpertComment> expertCommentArrayList) {
                }


                @Override
                public void onGetComments(boolean isError, String errorMessage,
                                          ArrayList<Comment> commentArrayList) {

                }

				@Override
				public void onGetFixturesMainEventSearch(boolean isError,
														 String errorMessage,
														 ArrayList<Fixture> fixtureArrayList) {

				}

            };

	/**
	 * finish comes before the launch so the splash leaves the back stack, and Back from
	 * MainActivity does not return to it.
	 */
	private void startMainActivity() {
		finish();
		CommonMethods.callAnActivity(this, MainActivity.class);
	}

}
