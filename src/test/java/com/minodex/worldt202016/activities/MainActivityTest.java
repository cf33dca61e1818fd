/*
 * Checks MainActivity's behaviour through Robolectric. It starts the activity with chosen settings
 * and a chosen intro flag, clicks views, and idles the main looper after each click so that posted
 * work such as fragment transactions has run before anything is checked. The menu and drawer tests
 * walk tables that pair a label or button with the title and fragment class they should produce.
 * Opened activities are read back from the shadow's queue of started intents. The update test
 * depends on the default preferences carrying a launch count from one start to the next within the
 * same test.
 */
package com.minodex.worldt202016.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.minodex.worldt202016.R;
import com.minodex.worldt202016.TestSupport;
import com.minodex.worldt202016.WorldT20CricketAppNew;
import com.minodex.worldt202016.business.objects.Settings;
import com.minodex.worldt202016.fragments.*;
import com.minodex.worldt202016.utilities.CommonMethods;
import com.minodex.worldt202016.utilities.CommonObjects;

import net.simonvt.menudrawer.MenuDrawer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The main screen: intro, menu, back and exit, drawer, update prompt, restored user, ads. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Unlike TestSupport.startMain, this leaves the stored user in place and lets the caller
     * choose the settings and the intro flag. Passing null settings makes
     * CommonObjects.getSettings answer a default Settings.
     */
    private MainActivity start(Settings settings, boolean introShown) {
        TestSupport.freshIon();
        CommonObjects.setSettings(settings);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isIntroShown1", introShown).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Searches depth first from this view down and returns the first TextView whose text equals
     * the given string exactly, or null if there is none. contentEquals compares by characters, so
     * styled text still matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call reads the next activity
     * started. For a chooser, the answer is the wrapped intent's EXTRA_TEXT (the shared link);
     * otherwise it is the data URI. If nothing was started, the intent is null and the call
     * throws.
     */
    private static String opened(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent.getAction().equals(Intent.ACTION_CHOOSER)
                ? ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                : intent.getDataString();
    }

    /**
     * Answers null when no fragment carries the tag, which is how the tests check that a dialog is
     * absent.
     */
    private static DialogFragment dialog(MainActivity main, String tag) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void introShowsOnFirstStartOnlyAndItsCrossClosesIt() {
        MainActivity first = start(null, false);
        DialogFragment intro = dialog(first, "Intro");
        assertTrue(intro.getDialog().isShowing());
        click(intro.getDialog().findViewById(R.id.ibtnCross));
        // Closing the intro with its cross removes the dialog fragment.
        assertNull(dialog(first, "Intro"));
        // A second activity is built without resetting the preference and shows no intro, so the
        // first start stored that the intro had been seen.
        assertNull(dialog(Robolectric.buildActivity(MainActivity.class).setup().get(), "Intro"));
    }

    @Test
    public void menuOpensEachScreenBackReturnsAndBackOnMenuExits() {
        MainActivity main = TestSupport.startMain();
        View back = main.findViewById(R.id.ibBackPress);
        ViewGroup titleBar = (ViewGroup) back.getParent();
        // The label is read by its position, as the sibling right after the back button.
        // Reordering the title bar breaks this lookup.
        View backWord = titleBar.getChildAt(titleBar.indexOfChild(back) + 1);
        assertEquals("Back", ((TextView) backWord).getText().toString());
        assertEquals(main.getString(R.string.main_manu), TestSupport.title(main));
        assertEquals(View.INVISIBLE, back.getVisibility());
        // The banner ad is expected as the first child of the ad container.
        assertTrue(((ViewGroup) main.findViewById(R.id.llAdView)).getChildAt(0) instanceof AdView);
        Object[][] screens = {{R.string.live_score, LiveScoreFragment1.class}, {R.string.fixtures_and_results, FixtureFragment.class},
                {R.string.groups, GroupsFragment.class}, {R.string.squads, SquadsFragment.class}, {R.string.news, NewsFragment.class},
                {R.string.stats, StatsFragment.class}, {R.string.history, HistoryFragment.class}, {R.string.venue, VenueFragment.class}};
        for (Object[] screen : screens) {
            String name = main.getString((Integer) screen[0]);
            // Each menu entry is found by its visible label because the test looks it up by text.
            click(withText(TestSupport.shownFragment(main).getView(), name));
            assertEquals(name, TestSupport.title(main));
            assertEquals(screen[1], TestSupport.shownFragment(main).getClass());
            assertEquals(View.VISIBLE, back.getVisibility());
            assertEquals(View.VISIBLE, backWord.getVisibility());
            // The tracker's screen-name field reads "Live Score" only after the first entry. Every
            // other screen leaves the value the main menu set, so it still reads "Main Screen".
            assertEquals(screen == screens[0] ? "Live Score" : "Main Screen", WorldT20CricketAppNew.tracker.get("&cd"));
            click(back);
            assertEquals(main.getString(R.string.main_manu), TestSupport.title(main));
            assertEquals(MainManuFragment.class, TestSupport.shownFragment(main).getClass());
            assertEquals(View.INVISIBLE, back.getVisibility());
            assertEquals(View.INVISIBLE, backWord.getVisibility());
        }
        // Back on the main menu does not finish at once. It shows the "Exit" dialog, and only that
        // dialog's positive button finishes the activity.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        click(((AlertDialog) dialog(main, "Exit").getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerOpensItsScreensStorePagesAndShare() {
        MainActivity main = TestSupport.startMain();
        View root = main.getWindow().getDecorView();
        // The MenuDrawer wraps the layout as the content view's first child.
        MenuDrawer drawer = (MenuDrawer) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        click(main.findViewById(R.id.ibMenuDrawerLeft));
        // Advancing the looper clock by two seconds lets the drawer's opening animation run to its
        // end before the state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MenuDrawer.STATE_OPEN, drawer.getDrawerState());
        Object[][] items = {{R.id.liveScoreBtn, R.string.live_score, LiveScoreFragment1.class},
                {R.id.fixtureBtn, R.string.fixtures_and_results, FixtureFragment.class},
                {R.id.watch_this_space_btn, R.string.social, SocialPollFragment.class},
                {R.id.btn_featured_stories, R.string.feature_stories, ExpertCommentsMainFragment.class},
                {R.id.profileBtn, R.string.account, ProfileFragment.class}, {R.id.chatsBtn, R.string.chat, ChatsFragment.class},
                {R.id.btn_highlights, R.string.highlights, HighlightsFragment.class}, {R.id.btn_trivas, R.string.triva, TrivaFragment.class},
                {R.id.homeBtn, R.string.main_manu, MainManuFragment.class}};
        for (Object[] item : items) {
            click(main.findViewById((Integer) item[0]));
            assertEquals(main.getString((Integer) item[1]), TestSupport.title(main));
            assertEquals(item[2], TestSupport.shownFragment(main).getClass());
            if (item[2] == TrivaFragment.class) // its progress dialog holds the user until the list comes
                TestSupport.idleUntil("the trivia", () -> ((ListView) main.findViewById(R.id.trivaListView)).getChildCount() > 0);
        }
        // The table ends on the home entry, so the back button is hidden again.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ibBackPress).getVisibility());
        // "Rate Us" and the update button both open the store page of the app's own package.
        // "Share" opens a chooser whose text is the store's web link.
        String store = "market://details?id=" + main.getPackageName();
        click(withText(root, "Rate Us"));
        assertEquals(store, opened(main));
        click(main.findViewById(R.id.btnUpadate));
        assertEquals(store, opened(main));
        click(withText(root, "Share"));
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), opened(main));
    }

    @Test
    public void newerVersionShowsUpdateBarAndDialogOnFirstThirdAndFifthStart() throws Exception {
        // latestVersion 7 is above the app's own version 6, so the update bar shows on every start
        // with the server's text.
        Settings newer = new Settings(new JSONObject("{\"latestVersion\":\"7\",\"update_bar_text\":\"Version 7\",\"update_bar_link\":\"com.example.next\"}"));
        // Each pass builds a new activity while the same preferences persist, so the activity's
        // start count goes 1 to 6 within this test.
        for (int count = 1; count <= 6; count++) {
            MainActivity main = start(newer, true);
            TextView bar = (TextView) main.findViewById(R.id.tvMessage);
            assertEquals(View.VISIBLE, bar.getVisibility());
            assertEquals("Version 7", bar.getText().toString());
            DialogFragment update = dialog(main, "UPDATE");
            // The dialog is expected on odd starts only: 1 % 2 == 1 gives true, 2 % 2 gives false,
            // and so on through 6. The "start n" message names the start that failed.
            assertEquals("start " + count, count % 2 == 1, update != null);
            if (count == 1) {
                click(bar);
                // Tapping the bar opens the package named by update_bar_link, while the dialog's
                // positive button opens the app's own package.
                assertEquals("market://details?id=com.example.next", opened(main));
                click(((AlertDialog) update.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
                assertEquals("market://details?id=" + main.getPackageName(), opened(main));
            }
        }
    }

    @Test
    public void savedUserIsRestoredIntoTheDrawer() {
        String url = "http://services.example/images/restored_fan.png";
        Context app = RuntimeEnvironment.getApplication();
        // A user is stored as JSON under "UserInfo" in the preferences named after the app, as if
        // from an earlier sign-in, before the activity starts.
        CommonMethods.setStringPreference(app, app.getString(R.string.app_name), "UserInfo",
                "{\"name\":\"Restored Fan\",\"country\":\"Ireland\",\"url\":\"" + url + "\"}");
        MainActivity main = start(null, true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlProfile).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.profileBtn).getVisibility());
        assertEquals("Restored Fan", ((TextView) main.findViewById(R.id.tvName)).getText().toString());
        // The country is shown in the field whose id is tvEmail.
        assertEquals("Ireland", ((TextView) main.findViewById(R.id.tvEmail)).getText().toString());
        ImageView picture = (ImageView) main.findViewById(R.id.ivProfile);
        Bitmap[] served = new Bitmap[1];
        // The same URL is loaded through CommonMethods to get the bitmap the loader hands out. The
        // wait compares by identity, so it passes once the picture view holds that very bitmap
        // object.
        CommonMethods.loadBitmapFromUrl(url, (e, bitmap) -> served[0] = bitmap);
        TestSupport.idleUntil("the user's picture", () -> served[0] != null && ((BitmapDrawable) picture.getDrawable()).getBitmap() == served[0]);
    }
}
