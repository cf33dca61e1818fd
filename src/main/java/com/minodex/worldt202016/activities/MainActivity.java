/*
 * Hosts the app's main screen: a slide-out overlay menu drawer wraps a single fragment frame, and
 * public click handlers swap fragments into that frame while keeping the title text and the
 * back-button visibility in step. Those two views are also the navigation state that onBackPressed
 * reads. Facebook sign-in runs as a chain: the login callback makes a Graph "me" request,
 * downloads the profile picture with Volley, writes it to storage, and calls
 * UserHandler.signUpFacebook, whose answer reaches the signUp notifier and then onSuccessSignUp
 * and onSignIn. updateViews saves the signed-in user as JSON under "UserInfo", and onCreate and
 * onResume read it back. The activity also applies server settings (update bar and update dialog),
 * forwards lifecycle events to the banner ad, and caches web-service JSON through
 * connectWebServices.
 */
package com.minodex.worldt202016.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.minodex.worldt202016.R;
import com.minodex.worldt202016.WorldT20CricketAppNew;
import com.minodex.worldt202016.business.handlers.MySingleton;
import com.minodex.worldt202016.business.handlers.UserHandler;
import com.minodex.worldt202016.business.handlers.WebService;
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
import com.minodex.worldt202016.fragments.ChatsFragment;
import com.minodex.worldt202016.fragments.ExitDialogFragment;
import com.minodex.worldt202016.fragments.ExpertCommentsMainFragment;
import com.minodex.worldt202016.fragments.FixtureFragment;
import com.minodex.worldt202016.fragments.GroupsFragment;
import com.minodex.worldt202016.fragments.HighlightsFragment;
import com.minodex.worldt202016.fragments.HistoryFragment;
import com.minodex.worldt202016.fragments.IntroFragment;
import com.minodex.worldt202016.fragments.LiveScoreFragment1;
import com.minodex.worldt202016.fragments.MainManuFragment;
import com.minodex.worldt202016.fragments.NewsFragment;
import com.minodex.worldt202016.fragments.ProfileFragment;
import com.minodex.worldt202016.fragments.SignInFragment;
import com.minodex.worldt202016.fragments.SignUpFragment;
import com.minodex.worldt202016.fragments.SocialPollFragment;
import com.minodex.worldt202016.fragments.SquadsFragment;
import com.minodex.worldt202016.fragments.StatsFragment;
import com.minodex.worldt202016.fragments.TrivaFragment;
import com.minodex.worldt202016.fragments.UpdateAvailableDialog;
import com.minodex.worldt202016.fragments.VenueFragment;
import com.minodex.worldt202016.utilities.Advertise;
import com.minodex.worldt202016.utilities.CommonMethods;
import com.minodex.worldt202016.utilities.CommonObjects;
import com.minodex.worldt202016.utilities.Constants;
import com.minodex.worldt202016.utilities.StoreData;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

import net.simonvt.menudrawer.MenuDrawer;

import org.json.JSONObject;

/**
 * Nothing is added to the fragment back stack, so navigation depends on the title text and the
 * visibility of ibBackPress: INVISIBLE means the main menu is showing, VISIBLE means a section
 * screen is showing.
 */
public class MainActivity extends FragmentActivity {

    private FrameLayout flFragmentFrame;
    private TextView tvFramgmentTitle;
    private ImageButton ibMenuDrawerLeft, ibBackPress;
    private MenuDrawer mMenuDrawer;
    /**
     * The field initializer captures the activity itself, and this context is handed to every
     * CommonMethods.callFragment call.
     */
    private Context mContext = this;
    /**
     * Created with the activity; its banner view, when present, is paused, resumed and destroyed
     * from the lifecycle methods at the end of the class.
     */
    private Advertise advertise = new Advertise();
    private SignInFragment signInFragment;
    private SignUpFragment signUpFragment;
    private MainManuFragment mainManuFragment;
    private FixtureFragment fixtureFragment;
    private LiveScoreFragment1 liveScoreFragment;
    /**
     * livescoreFragment is the instance that btnLiveScore_Click shows and that onBackPressed
     * returns to from the detailed scorecard.
     */
    private LiveScoreFragment1 livescoreFragment;
    private GroupsFragment groupsFragment;
    private HistoryFragment historyFragment;
    private StatsFragment statsFragment;
    private VenueFragment venueFragment;
    private SquadsFragment squadsFragment;
    private NewsFragment newsFragment;
    private ProfileFragment profileFragment;
    private TrivaFragment trivaFragment;
    private SocialPollFragment socialFragment;
    private ChatsFragment chatsFragment;
    private TextView tvName, tvEmail;
    private CircularImageView ivProfile;
    private Button profileBtn;
    private RelativeLayout rlProfile;
    private LinearLayout llAdView;
    private HighlightsFragment highlightsFragment;
    /**
     * A static flag that any class can read without an instance; loadInterstetialAdTimer resets it
     * to false each time the ad timer starts.
     */
    public static boolean isliveScoreClosed = false;
    private ExpertCommentsMainFragment expertCommentsMainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // preferance has to be set before the intro flag is read and before showIntroScreen writes
        // to it.
        preferance = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key reads as false, so the intro appears on the first launch.
        boolean isIntroShown = preferance.getBoolean("isIntroShown1", false);
        // In OVERLAY mode the drawer slides over the content, and the content layout is installed
        // through the drawer rather than through setContentView.
        mMenuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY);
        mMenuDrawer.setContentView(R.layout.activity_main);
        // Activity.setContentView is not used here, so the activity's content-changed hook is
        // invoked directly after the drawer installs the layout.
        onContentChanged();
        // The menu layout has to be attached before init, because init looks up drawer views such
        // as profileBtn, rlProfile and the drawer buttons with findViewById.
        mMenuDrawer.setMenuView(R.layout.drawer_menu_layout);
        if (isIntroShown == false) {
            // The dialog is shown before init loads the first fragment, so it sits on top of
            // whatever screen init picks.
            showIntroScreen();
        }
        init();
    }

    private void showIntroScreen() {
        IntroFragment dialog = new IntroFragment();
        dialog.show(getSupportFragmentManager(), "Intro");
        // The flag is saved as soon as the dialog is shown, so the intro appears only once, even
        // if the user dismisses it right away.
        preferance.edit().putBoolean("isIntroShown1", true).commit();
    }

    /**
     * Looks up views, creates most fragments once for reuse, registers the Facebook login
     * callback, applies settings, restores a saved user or shows the main menu, and then loads the
     * banner ad.
     */
    private void init() {
        flFragmentFrame = (FrameLayout) findViewById(R.id.flFragmentFrame);
        tvFramgmentTitle = (TextView) findViewById(R.id.tvFramgmentTitle);
        ibBackPress = (ImageButton) findViewById(R.id.ibBackPress);

        mainManuFragment = new MainManuFragment();
        fixtureFragment = new FixtureFragment();
        livescoreFragment = new LiveScoreFragment1();

        groupsFragment = new GroupsFragment();
        historyFragment = new HistoryFragment();
        statsFragment = new StatsFragment();
        trivaFragment = new TrivaFragment();
        venueFragment = new VenueFragment();
        squadsFragment = new SquadsFragment();
        liveScoreFragment = new LiveScoreFragment1();
        newsFragment = new NewsFragment();
        profileFragment = new ProfileFragment();
        signInFragment = new SignInFragment();
        socialFragment = new SocialPollFragment();
        signUpFragment = new SignUpFragment();
        chatsFragment = new ChatsFragment();
        highlightsFragment = new HighlightsFragment();
        tvName = (TextView) findViewById(R.id.tvName);
        tvEmail = (TextView) findViewById(R.id.tvEmail);
        profileBtn = (Button) findViewById(R.id.profileBtn);
        ivProfile = (CircularImageView) findViewById(R.id.ivProfile);

        expertCommentsMainFragment = new ExpertCommentsMainFragment();
        rlProfile = (RelativeLayout) findViewById(R.id.rlProfile);

        llAdView = (LinearLayout) findViewById(R.id.llAdView);
        setTransparencyInMenuDraweButtons();
        ibMenuDrawerLeft = (ImageButton) findViewById(R.id.ibMenuDrawerLeft);

        // The manager is created once and receives results through onActivityResult; without that
        // forwarding the callback below never runs.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken accessToken = loginResult.getAccessToken();
                        fbAccessToken = accessToken.getToken();
                        // This progress dialog is hidden on request or image failure below, or
                        // later in the signUp callback on either success or error.
                        CommonMethods.showProgressDialog(MainActivity.this);
                        // The Graph "me" request returns the user's name and id, which are needed
                        // to build the profile-picture URL.
                        GraphRequest request = GraphRequest.newMeRequest(
                                accessToken,
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(final JSONObject object, GraphResponse response) {
                                        // A failed request has no object: the sign-in ends there.
                                        if (object == null) {
                                            CommonMethods.hideProgressDialog();
                                            CommonMethods.showToast(MainActivity.this, "Failed to sign in with Facebook", Toast.LENGTH_SHORT);
                                            return;
                                        }
                                        // optString returns an empty string for a missing key
                                        // instead of throwing.
                                        fbName = object.optString("name");

                                        fbId = object.optString("id");

                                        // A maximum size of 0 by 0 lets Volley decode the picture
                                        // at full size, and RGB_565 uses 2 bytes per pixel instead
                                        // of the 4 that ARGB_8888 uses.
                                        ImageRequest ir = new ImageRequest(getFacebookProfileUrl(fbId),
                                                new Response.Listener<Bitmap>() {
                                                    @Override
                                                    public void onResponse(Bitmap response) {
                                                        // signUpFacebook takes a File, so the downloaded
                                                        // picture is first written to storage. A picture
                                                        // that could not be written ends the sign-in.
                                                        String imagePath = getImagePath(response);
                                                        if (imagePath.isEmpty()) {
                                                            CommonMethods.hideProgressDialog();
                                                            CommonMethods.showToast(MainActivity.this, "Failed to sign in with Facebook", Toast.LENGTH_SHORT);
                                                            return;
                                                        }
                                                        File file = new File(imagePath);
                                                        // The notifier is set immediately before the call,
                                                        // so the sign-up result reaches this activity's
                                                        // signUp listener.
                                                        UserHandler.setUserHandlerNotifier(signUp);
                                                        // The account id is the Facebook id with the
                                                        // Constants.KeyValues.FB_USER suffix appended, and
                                                        // the remaining text fields are passed as empty
                                                        // strings.
                                                        UserHandler.signUpFacebook(MainActivity.this, file, "", fbId + Constants.KeyValues.FB_USER, fbName, "", "");
                                                    }
                                                }, 0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565,
                                                new Response.ErrorListener() {
                                                    public void onErrorResponse(VolleyError error) {
                                                        CommonMethods.hideProgressDialog();
                                                        CommonMethods.showToast(MainActivity.this, "Failed to sign in with Facebook", Toast.LENGTH_SHORT);
                                                    }
                                                });
                                        // The image request goes into the shared Volley queue held
                                        // by MySingleton.
                                        MySingleton.getInstance(MainActivity.this).addToRequestQueue(ir);
                                    }
                                });
                        // The request runs in the background, and onCompleted is called when the
                        // response arrives.
                        request.executeAsync();
                    }

                    // A cancelled login needs no cleanup, because the progress dialog is shown
                    // only after a successful login.
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException e) {
                        // No progress dialog exists at this point, so a toast is the only
                        // feedback.
                        CommonMethods.showToast(MainActivity.this, "Failed to sign in with Facebook", Toast.LENGTH_SHORT);

                    }
                });
        // Reads CommonObjects.getSettings(), so settings must already be loaded when init runs.
        applySettings();
        // An empty "UserInfo" preference means nobody is signed in; ibLogOut_Click writes the
        // empty value to sign out.
        if (!CommonMethods.getStringPreference(MainActivity.this, MainActivity.this.getString(R.string.app_name), "UserInfo", "").equals("")) {
            // The anonymous TypeToken subclass captures User as the Type that Gson deserializes
            // into.
            final Type type = new TypeToken<User>() {
            }.getType();
            User nUser = new Gson().fromJson(CommonMethods.getStringPreference(MainActivity.this, getString(R.string.app_name), "UserInfo", ""), type);
            CommonObjects.setUser(nUser);
            // onSignIn shows the profile header, saves the user again and opens a new main menu
            // fragment.
            onSignIn();
        }
        else {
            tvFramgmentTitle.setText(R.string.main_manu);
            // When signed out, the cached main menu fragment is shown and the back button keeps
            // its layout state.
            CommonMethods.callFragment(mainManuFragment, R.id.flFragmentFrame, 0, 0, mContext);
        }

        loadBannerAd();
        // setKeepScreenOn stops the screen from sleeping while the ad container is visible.
        llAdView.setKeepScreenOn(true);
        ibBackPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back button follows exactly the same rules as the hardware back
                // key.
                onBackPressed();
            }
        });


    }

    /**
     * An alpha of 100 out of 255 leaves each drawer button background at about 39 percent opacity.
     */
    private void setTransparencyInMenuDraweButtons() {

        Button liveScoreBtn = (Button) findViewById(R.id.liveScoreBtn);
        Button fixtureBtn = (Button) findViewById(R.id.fixtureBtn);
        Button watch_this_space_btn = (Button) findViewById(R.id.watch_this_space_btn);
        Button btn_featured_stories = (Button) findViewById(R.id.btn_featured_stories);
        Button profileBtn = (Button) findViewById(R.id.profileBtn);
        Button chatsBtn = (Button) findViewById(R.id.chatsBtn);
        Button btnUpadate = (Button) findViewById(R.id.btnUpadate);
        Button btn_highlights = (Button) findViewById(R.id.btn_highlights);
        Button btn_trivas = (Button) findViewById(R.id.btn_trivas);
        Button homeBtn = (Button) findViewById(R.id.homeBtn);
        btn_featured_stories.getBackground().setAlpha(100);
        profileBtn.getBackground().setAlpha(100);
        fixtureBtn.getBackground().setAlpha(100);
        watch_this_space_btn.getBackground().setAlpha(100);
        liveScoreBtn.getBackground().setAlpha(100);
        chatsBtn.getBackground().setAlpha(100);
        btnUpadate.getBackground().setAlpha(100);
        btn_highlights.getBackground().setAlpha(100);
        btn_trivas.getBackground().setAlpha(100);
        homeBtn.getBackground().setAlpha(100);

    }

    /**
     * Replaces the frame's fragment under the tag "fragment" with a fade transition. Because no
     * back-stack entry is added, system back does not pop it, and onBackPressed handles the
     * return.
     */
    public void changeFragment(Fragment targetFragment) {

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.flFragmentFrame, targetFragment, "fragment")
                .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();

    }

    public void loadBannerAd() {
        // Existing views are cleared first, so repeated calls do not stack several banners in the
        // container.
        llAdView.removeAllViews();
        advertise.advertise(llAdView, this);
    }

    public void loadInterstetialAd(String screen) {
        // The screen name is passed through to Advertise together with the fixed argument 1.
        advertise.interstitialAd(this, screen, 1);
    }

    public void loadInterstetialAdTimer() {
        isliveScoreClosed = false;
        // The ad counter setting is a string; Integer.valueOf throws NumberFormatException if it
        // is not a whole number.
        advertise.interstitialAdTimer(this, Integer.valueOf(CommonObjects.getSettings().getAd_counter()));
        Log.d("AdCount", CommonObjects.getSettings().getAd_counter());
    }

    /**
     * Handlers in this form (public, void, one View parameter) are the signature that the
     * android:onClick layout attribute binds to.
     */
    public void ibMenuDrawerLeft_Click(View view) {
        mMenuDrawer.openMenu();
    }

    /**
     * Starts the interstitial timer, sends an analytics click event, then shows the live score
     * screen. The drawer is not closed, because this button also appears on the main menu.
     */
    public void btnLiveScore_Click(View view) {
        loadInterstetialAdTimer();
        WorldT20CricketAppNew.tracker.setScreenName("Live Score");
        WorldT20CricketAppNew.tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("Live Score Button").build());
        CommonMethods.callFragment(livescoreFragment, R.id.flFragmentFrame, 0, 0, mContext);
        tvFramgmentTitle.setText(R.string.live_score);
        ibBackPress.setVisibility(View.VISIBLE);
    }

    public void btnHome_Click(View view) {
        CommonMethods.callFragment(mainManuFragment, R.id.flFragmentFrame, 0, 0, mContext);
        ibBackPress.setVisibility(View.INVISIBLE);
        tvFramgmentTitle.setText(R.string.main_manu);
        mMenuDrawer.closeMenu();
    }

    public void btnFixture_Click(View view) {

        WorldT20CricketAppNew.tracker.setScreenName("Main Screen");
        WorldT20CricketAppNew.tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("Fixture Button").build());


        // A new FixtureFragment is created on every click, replacing the instance made in init, so
        // the screen always starts fresh.
        fixtureFragment = new FixtureFragment();
        CommonMethods.callFragment(fixtureFragment, R.id.flFragmentFrame, 0, 0, mContext);
        tvFramgmentTitle.setText(R.string.fixtures_and_results);
        ibBackPress.setVisibility(View.VISIBLE);
    }

    public void btnGroups_Click(View view) {
        loadInterstetialAd("Groups");
        WorldT20CricketAppNew.tracker.setScreenName("Main Screen");
        WorldT20CricketAppNew.tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("Groups Button").build());
        // Like fixtures, groups get a new fragment on each click. Venues also shows an
        // interstitial, but it reuses its cached fragment.
        groupsFragment = new GroupsFragment();
        CommonMethods.callFragment(groupsFragment, R.id.flFragmentFrame, 0, 0, mContext);
        tvFramgmentTitle.setText(R.string.groups);
        ibBackPress.setVisibility(View.VISIBLE);
    }

    public void btnSquads_Click(View view) {
        WorldT20CricketAppNew.tracker.setScreenName("Main Screen");
        WorldT20CricketAppNew.tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("Squads Button").build());
        CommonMethods.callFragment(squadsFragment, R.id.flFragmentFrame, 0, 0, mContext);
        tvFramgmentTitle.setText(R.string.squads);
        ibBackPress.setVisibility(View.VISIBLE);
    }

    public void btnNews_Click(View view) {
        WorldT20CricketAppNew.tracker.setScreenName("Main Screen");
        WorldT20CricketAppNew.tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("News Button").build());
        CommonMethods.callFragment(newsFragment, R.id.flFragmentFrame, 0, 0, mContext);
        tvFramgmentTitle.setText(R.string.news);
        ibBackPress.setVisibility(View.VISIBLE);
    }

    public void btnStats_Click(View view) {
        WorldT20CricketAppNew.tracker.setScreenName("Main Screen");
        WorldT20CricketAppNew.tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("Stats Button").build());
        CommonMethods.callFragment(statsFragment, R.id.flFragmentFrame, 0, 0, mContext);
        tvFramgmentTitle.setText(R.string.stats);
        ibBackPress.setVisibility(View.VISIBLE);
    }

    public void btnHistory_Click(View view) {
        WorldT20CricketAppNew.tracker.setScreenName("Main Screen");
        WorldT20CricketAppNew.tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("History Button").build());
        CommonMethods.callFragment(historyFragment, R.id.flFragmentFrame, 0, 0, mContext);
        tvFramgmentTitle.setText(R.string.history);
        ibBackPress.setVisibility(View.VISIBLE);
    }

    public void btnVenue_Click(View view) {
        loadInterstetialAd("Venues");
        WorldT20CricketAppNew.tracker.setScreenName("Main Screen");
        WorldT20CricketAppNew.tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("Venues Button").build());
        CommonMethods.callFragment(venueFragment, R.id.flFragmentFrame, 0, 0, mContext);
        tvFramgmentTitle.setText(R.string.venue);
        ibBackPress.setVisibility(View.VISIBLE);
    }

    /**
     * Handlers reached from the drawer call closeMenu once the new screen is in place.
     */
    public void btnProfile_Click(View view) {

        CommonMethods.callFragment(profileFragment, R.id.flFragmentFrame, 0, 0, mContext);
        tvFramgmentTitle.setText(R.string.account);
        ibBackPress.setVisibility(View.VISIBLE);
        mMenuDrawer.closeMenu();
    }

    public void btnChats_Click(View view) {

        CommonMethods.callFragment(chatsFragment, R.id.flFragmentFrame, 0, 0, mContext);
        tvFramgmentTitle.setText(R.string.chat);
        ibBackPress.setVisibility(View.VISIBLE);
        mMenuDrawer.closeMenu();
    }

    public void btnSignIn_Click(View view) {

        CommonMethods.callFragment(signInFragment, R.id.flFragmentFrame, 0, 0, mContext);
        tvFramgmentTitle.setText(R.string.sign_in);
        ibBackPress.setVisibility(View.VISIBLE);
    }

    public void btnSignUp_Click(View view) {

        CommonMethods.callFragment(signUpFragment, R.id.flFragmentFrame, 0, 0, mContext);
        tvFramgmentTitle.setText(R.string.sign_up);
        ibBackPress.setVisibility(View.VISIBLE);
    }

    public void btnHighlights_Click(View v) {

        CommonMethods.callFragment(highlightsFragment, R.id.flFragmentFrame, 0, 0, mContext);
        tvFramgmentTitle.setText(R.string.highlights);
        ibBackPress.setVisibility(View.VISIBLE);
        mMenuDrawer.closeMenu();
    }

    /*
     * for fb
     */

    private CallbackManager callbackManager;
    private String fbId;
    private String fbName;
    private String fbAccessToken;
    /**
     * Shared by onCreate and showIntroScreen to read and write the intro flag.
     */
    private SharedPreferences preferance;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the result of the Facebook login activity to the SDK, which then calls onSuccess,
        // onCancel or onError.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only OnGetUserInfo does anything here; the other methods are empty because the interface
     * requires them.
     */
    private UserHandler.GetUserInfo signUp = new UserHandler.GetUserInfo() {

        @Override
        public void OnGetUserInfo(boolean isError, String errorMessage, User nUser) {
            if (!isError) {
                // On success, the progress dialog is hidden inside onSuccessSignUp.
                onSuccessSignUp(nUser);
            } else {
                // On error, this hides the progress dialog that the Facebook onSuccess callback
                // opened.
                CommonMethods.hideProgressDialog();
                CommonMethods.showToast(MainActivity.this, errorMessage, Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onGetFixturesMainEvent(boolean isError,
                                           String errorMessage, ArrayList<Fixture> nFixtures) {

        }

        @Override
        public void onGetFixturesQualifiers(boolean isError,
                                            String errorMessage, ArrayList<Fixture> nFixtures) {

        }

        @Override
        public void onGetGroupsMainEvent(boolean isError, String errorMessage,
                                         ArrayList<Groups> nGroups) {

        }

        @Override
        public void onGetGroupsQualifiers(boolean isError,
                                          String errorMessage, ArrayList<Groups> nGroups) {

        }

        @Override
        public void onGetHistory(boolean isError, String errorMessage,
                                 ArrayList<History> nHistory) {

        }

        @Override
        public void onGetStats(boolean isError, String errorMessage,
                               ArrayList<Stat> nStats) {

        }

        @Override
        public void onGetSquads(boolean isError, String errorMessage,
                                ArrayList<Squads> nSquads) {

        }

        @Override
        public void onGetNews(boolean isError, String errorMessage,
                              ArrayList<News> nNews) {

        }

        @Override
        public void onGetSettings(boolean isError, String errorMessage,
                                  Settings nSettings) {

        }

        @Override
        public void onGetExpertComments(boolean isError, String errorMessage,
                                        ArrayList<ExpertComment> nComments) {

        }

        @Override
        public void onGetComments(boolean isError, String errorMessage,
                                  ArrayList<Comment> nComments) {

        }

        @Override
        public void onGetFixturesMainEventSearch(boolean isError,
                                                 String errorMessage, ArrayList<Fixture> nFixtures) {

        }

        @Override
        public void onGetHighlights(boolean isError, String errorMessage, ArrayList<Highlight> nHighlights) {

        }
    };

    /**
     * The user must be stored in CommonObjects before onSignIn, because updateViews reads it from
     * there.
     */
    public void onSuccessSignUp(User nUser) {

        CommonMethods.showToast(MainActivity.this, "Facebook log in successful", Toast.LENGTH_SHORT);

        CommonObjects.setUser(nUser);
        CommonMethods.hideProgressDialog();
        onSignIn();
    }

    private String getFacebookProfileUrl(String userID) {
        // type=large asks the Graph picture endpoint for the larger profile image size.
        return "https://graph.facebook.com/" + userID + "/picture?type=large";
    }

    /**
     * Writes the bitmap to Profile_Image.png under Android/data/<package>/<app name> on external
     * storage and overwrites any earlier copy. Any exception, including a failed mkdirs that makes
     * the stream constructor throw, leaves the result empty, and the caller checks for that.
     */
    private String getImagePath(Bitmap bitmap) {
        File imagesFolder = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName(), getString(R.string.app_name));
        imagesFolder.mkdirs();
        File image = new File(imagesFolder, "Profile_Image" + ".png");
        String imagePath = "";
        try {
            FileOutputStream fos = new FileOutputStream(image);
            // PNG is lossless, so Android ignores the quality value of 100 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            imagePath = image.getAbsolutePath();
        } catch (Exception e) {
        }
        return imagePath;
    }

    public void ibFacebookSignIn_Click(View view) {
        // Opens the Facebook login screen asking for public profile and email; the result returns
        // through onActivityResult to the registered callback.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    public void watch_this_space_btn_Click(View view) {
        CommonMethods.callFragment(socialFragment, R.id.flFragmentFrame, 0, 0, mContext);
        tvFramgmentTitle.setText(R.string.social);
        ibBackPress.setVisibility(View.VISIBLE);
        mMenuDrawer.closeMenu();
    }

    public void onTrivaSelected(View view) {
        CommonMethods.callFragment(trivaFragment, R.id.flFragmentFrame, 0, 0, mContext);
        tvFramgmentTitle.setText(R.string.triva);
        ibBackPress.setVisibility(View.VISIBLE);
        mMenuDrawer.closeMenu();
    }

    public void btnFeaturedStories_Click(View view) {

        CommonMethods.callFragment(expertCommentsMainFragment, R.id.flFragmentFrame, 0, 0, mContext);
        tvFramgmentTitle.setText(R.string.feature_stories);
        ibBackPress.setVisibility(View.VISIBLE);
        mMenuDrawer.closeMenu();
    }

    /**
     * Undoes the signed-in state: hides the profile header, shows the profile button, and writes
     * an empty "UserInfo", which onCreate and onResume treat as signed out.
     */
    public void ibLogOut_Click(View view) {
        rlProfile.setVisibility(View.GONE);
        profileBtn.setVisibility(View.VISIBLE);
        CommonMethods.setStringPreference(MainActivity.this, MainActivity.this.getString(R.string.app_name), "UserInfo", "");
        // commit() schedules the transaction to run later, so the new main menu fragment is built
        // after the user has already been cleared on the next line.
        changeFragment(new MainManuFragment());
        CommonObjects.setUser(null);
        CommonMethods.showToast(MainActivity.this, "Logged out successfully", Toast.LENGTH_SHORT);
        mMenuDrawer.closeMenu();
    }

    /**
     * Does not call super, so back never finishes the activity directly; leaving the app goes
     * through ExitDialogFragment. On the main menu it shows the exit dialog and then still reaches
     * the else branch, which reloads the main menu.
     */
    @Override
    public void onBackPressed() {
        if (ibBackPress.getVisibility() == View.INVISIBLE) {
            ExitDialogFragment dialog = new ExitDialogFragment();
            dialog.show(getSupportFragmentManager(), "Exit");
        }
        // When the title reads the detailed-scorecard string, back returns to live score, and the
        // back button stays visible because live score is still a section screen.
        if (tvFramgmentTitle.getText().toString().equals(getString(R.string.detailed_scorecard)))
        {
            CommonMethods.callFragment(livescoreFragment, R.id.flFragmentFrame, 0, 0, mContext);
            tvFramgmentTitle.setText(R.string.live_score);
        } else {
            CommonMethods.callFragment(mainManuFragment, R.id.flFragmentFrame, 0, 0, mContext);
            ibBackPress.setVisibility(View.INVISIBLE);
            tvFramgmentTitle.setText(R.string.main_manu);
        }
    }

    private TextView tvMessage;

    public void applySettings() {
        // The message bar's tag holds the update link that tvOpenUrl_Click reads when the bar is
        // tapped.
        tvMessage = (TextView) findViewById(R.id.tvMessage);
        tvMessage.setTag(CommonObjects.getSettings().getUpdate_bar_link());
        // A TextView must be selected for marquee ellipsizing to scroll its text.
        tvMessage.setSelected(true);
        if (!CommonObjects.getSettings().getUpdate_bar_text().equals(""))
        {
            tvMessage.setText(CommonObjects.getSettings().getUpdate_bar_text());
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setText(CommonObjects.getSettings().getUpdate_bar_text());
            tvMessage.setVisibility(View.GONE);
        }
        // Example: a latest version of " 12 " trims to 12; with current version code 10 the update
        // dialog path runs, and with 12 or more the bar is hidden even when update text exists.
        // Text that is not a number throws NumberFormatException.
        int latestVersion = Integer.parseInt(CommonObjects.getSettings().getLatestAppVersion().trim());
        int currentAppVersion = CommonObjects.getSettings().getCurrentAppVersionCode(this);
        if (latestVersion > currentAppVersion)
            showUpdateAppDialog();
        else
            tvMessage.setVisibility(View.GONE);

    }

    private void showUpdateAppDialog() {
        SharedPreferences sharedPreferance = PreferenceManager.getDefaultSharedPreferences(this);
        // The count starts at 1 and grows only when an update is detected. Checks 1 through 6 show
        // the dialog on 1, 3 and 5, and it never appears again because the count is never reset.
        int updateShownCount = sharedPreferance.getInt("updateCheckCount", 1);
        sharedPreferance.edit().putInt("updateCheckCount", updateShownCount + 1).commit();
        Log.d("DEBUG_KEY", "UPDATE SHOW COUNT " + updateShownCount);
        // Show the dialog only on the 1st, 3rd and 5th check
        if (updateShownCount == 1 || updateShownCount == 3 || updateShownCount == 5) {
            UpdateAvailableDialog dialog = new UpdateAvailableDialog();
            dialog.show(getSupportFragmentManager(), "UPDATE");
        }
    }

    public void tvOpenUrl_Click(View v) {
        // The tag is set from the settings' update-bar link in applySettings, and an empty link
        // opens nothing.
        String pakageName = String.valueOf(v.getTag());
        if (!pakageName.equals(""))
            CommonMethods.openAppInStore(this, pakageName);

    }

    /**
     * Opens this app's own store listing, then opens the drawer again instead of closing it.
     */
    public void btnRateUs_Click(View v) {
        String packageName = getApplicationContext().getPackageName();
        CommonMethods.openAppInStore(this, packageName);
        mMenuDrawer.openMenu();

    }

    /**
     * Identical to btnRateUs_Click: opens the store listing for this package and reopens the
     * drawer.
     */
    public void update_Click(View v) {
        String packageName = getApplicationContext().getPackageName();
        CommonMethods.openAppInStore(this, packageName);
        mMenuDrawer.openMenu();

    }

    /**
     * Builds a plain-text ACTION_SEND intent whose body is the store link for this package, and
     * lets the user pick the target app from a chooser.
     */
    public void btnSocialMediaSharing_Click(View view)
    {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                "Enjoy live cricket scores, latest news and chat with friends about cricket! Download for free!");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "CricPoint"));
        mMenuDrawer.closeMenu();

    }

    /**
     * A new MainManuFragment is used instead of the cached one, so the menu is rebuilt for the
     * signed-in user.
     */
    public void onSignIn() {
        updateViews();
        tvFramgmentTitle.setText(R.string.main_manu);
        ibBackPress.setVisibility(View.INVISIBLE);
        changeFragment(new MainManuFragment());
    }

    public void updateViews() {
        rlProfile.setVisibility(View.VISIBLE);
        profileBtn.setVisibility(View.GONE);
        // Saving the user here is what lets onCreate and onResume restore the session on later
        // launches. CommonObjects.getUser() must not be null, since its getters are called below.
        CommonMethods.setStringPreference(MainActivity.this, MainActivity.this.getString(R.string.app_name), "UserInfo", new Gson().toJson(CommonObjects.getUser()));
        // The avatar loads in the background, and the image view changes only when the load
        // finishes without an exception.
        CommonMethods.loadBitmapFromUrl(CommonObjects.getUser().getUrl(), new FutureCallback<Bitmap>() {
            @Override
            public void onCompleted(Exception e, Bitmap result) {
                if (e == null) {
                    ivProfile.setImageBitmap(result);
                }
            }
        });
        // The tvEmail view shows the user's country, not an email address.
        tvEmail.setText(CommonObjects.getUser().getCountry());
        tvName.setText(CommonObjects.getUser().getName());
    }

    @Override
    protected void onDestroy() {
        // Destroy, pause and resume are passed to the banner ad view only when Advertise created
        // one.
        if (advertise.getAdView() != null) {
            advertise.getAdView().destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (advertise.getAdView() != null) {
            advertise.getAdView().pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (advertise.getAdView() != null) {
            advertise.getAdView().resume();
        }
        final Type type = new TypeToken<User>() {
        }.getType();
        // The stored user is reloaded on every resume so CommonObjects matches the saved state. An
        // empty "UserInfo" makes Gson return null, which leaves the app signed out.
        User nUser = new Gson().fromJson(CommonMethods.getStringPreference(MainActivity.this, getString(R.string.app_name), "UserInfo", ""), type);
        CommonObjects.setUser(nUser);
        super.onResume();

    }

    /**
     * The type argument picks which WebService calls run: "full" fetches season details and live
     * scores, "recent" and "season" fetch one each, "match" fetches the full match, and
     * "authentication" only authenticates. Each call has its own try, so one failure leaves only
     * its own result null. Every non-null result whose "status" is true is then saved through
     * StoreData.
     */
    public void connectWebServices(String type) {
        try {
            JSONObject jsonSeasonDetails = null;
            JSONObject jsonRecentMatches = null;
            JSONObject jsonStats = null;
            JSONObject jsonPoints = null;
            JSONObject match = null;
            String xml = null;
            if (type.equals("full")) {

                //Get JSON
                try {
                    jsonSeasonDetails = WebService.seasonDetails(getApplicationContext());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    jsonRecentMatches = WebService.getLiveScores(getApplicationContext());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type.equals("recent")) {
                try {
                    jsonRecentMatches = WebService.getLiveScores(getApplicationContext());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type.equals("season")) {
                //Get JSON
                try {
                    jsonSeasonDetails = WebService.seasonDetails(getApplicationContext());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type.equals("points") || type.equals("stats") || type.equals("news")) {
            } else if (type.equals("match")) { //Match Full
                try {
                    match = WebService.matchFull(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type.equals("authentication")) { //Authentication
                try {
                    WebService.authenticate(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //Save Season details in Local
            if (!String.valueOf(jsonSeasonDetails).equals("null")) {
                boolean status = jsonSeasonDetails.getBoolean("status");
                if (status == true)
                    StoreData.SaveString("SeasonDetails", String.valueOf(jsonSeasonDetails), getApplicationContext());
            }

            //Save Recent Matches in Local
            if (!String.valueOf(jsonRecentMatches).equals("null")) {
                boolean status = jsonRecentMatches.getBoolean("status");
                if (status == true) {
                    StoreData.SaveString("RecentMatches", String.valueOf(jsonRecentMatches), getApplicationContext());
                } else {
                    // A false status on live scores triggers one nested call with
                    // "authentication". That call fetches no JSON, so the recursion stops after
                    // one level.
                    connectWebServices("authentication");
                }
            }
            //Save Stats in Local
            if (!String.valueOf(jsonStats).equals("null")) {
                boolean status = jsonStats.getBoolean("status");
                if (status == true)
                    StoreData.SaveString("Stats", String.valueOf(jsonStats), getApplicationContext());
            }

            //Save Points in Local
            if (!String.valueOf(jsonPoints).equals("null")) {
                boolean status = jsonPoints.getBoolean("status");
                if (status == true)
                    StoreData.SaveString("Points", String.valueOf(jsonPoints), getApplicationContext());
            }

            //Save News XML in Local
            if (!String.valueOf(xml).equals("null"))
                StoreData.SaveString("NEWS_XML", String.valueOf(xml), getApplicationContext());

            //Save Match Details in Local
            if (!String.valueOf(match).equals("null")) {
                boolean status = match.getBoolean("status");
                if (status == true)
                    StoreData.SaveString(StoreData.LoadString("Clicked_Card", getApplicationContext()), String.valueOf(match), getApplicationContext());
            }
        } catch (Exception e) {
            // Catches, for example, the JSONException that getBoolean throws when "status" is
            // missing or not a boolean; everything saved before that point stays saved.
            e.printStackTrace();
        }
    }
}
