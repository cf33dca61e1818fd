/*
 * Opens each tournament screen from the main menu and checks the rows built from the server's
 * replies: fixtures with their team filter and qualifier switch, group tables, squads, stats,
 * history and venues. The helper open goes back to the home menu, clicks the entry whose text
 * matches a title, and returns the shown fragment's view. Rows are read with row and shown, which
 * build views from the adapter and turn them into lists of text and image tags. The last two tests
 * use awaitToastsFromEachScreen to check the toast and the closed progress dialog on each server
 * screen, first with no network and then through a proxy port that refuses connections.
 */
package com.minodex.worldt202016.fragments;

import static com.minodex.worldt202016.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.TestSupport;
import com.minodex.worldt202016.activities.MainActivity;
import com.minodex.worldt202016.business.handlers.MySingleton;
import com.minodex.worldt202016.business.handlers.UserHandler;
import com.minodex.worldt202016.utilities.CommonMethods;
import com.minodex.worldt202016.utilities.Messages;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/** Fixtures, groups, squads, stats, history and venues, opened from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class TournamentScreensTest {

    /**
     * The screens that load from the server. Venues is left out; its rows are there as soon as the
     * screen opens, with no wait.
     */
    private static final int[] SERVER_SCREENS = {R.string.fixtures_and_results, R.string.groups, R.string.squads,
            R.string.stats, R.string.history};
    /**
     * The default time zone at construction. tearDown restores it because the fixtures test
     * changes it for the whole JVM.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = TestSupport.startMain();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        // The proxy properties set in serverErrorsShowTheirMessageAndCloseTheDialog would
        // otherwise send later tests' requests to a closed port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void fixturesLoadFilterByTeamAndSwitchToQualifiers() {
        // The shown date and time depend on the default zone, so a fixed zone keeps the expected
        // "16", "Mar" and "03:00" the same on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Auckland"));
        final ListView list = (ListView) open(R.string.fixtures_and_results).findViewById(R.id.fixturesListView);
        awaitCount(list, 20);
        View row = row(list, 0);
        assertEquals(Arrays.asList("Match 13", "16", "Mar", "03:00", "New Zealand", flag("nz"), "India", flag("ind"),
                "VCA Stadium, Nagpur", "New Zealand won by 47 runs"), shown(row, R.id.match_description_tv, R.id.tvSimpleDate, R.id.date_tv,
                R.id.time_tv, R.id.teamOneTV, R.id.teamOneImageView, R.id.teamTwoTV, R.id.teamTwoImageView,
                R.id.Venue_tv, R.id.result_tv));
        final ImageView flag = (ImageView) row.findViewById(R.id.teamOneImageView);
        // The image view's tag holds the URL; the picture itself arrives later, and a width of 96
        // shows that the download was decoded into the view.
        idleUntil("the flag picture", () -> ((BitmapDrawable) flag.getDrawable()).getBitmap().getWidth() == 96);
        assertEquals(Arrays.asList("", "M. Chinnaswamy Stadium, Bengaluru"), shown(row(list, 9), R.id.Venue_tv, R.id.result_tv));

        Spinner teams = (Spinner) activity.findViewById(R.id.spinnerSuperTen);
        // Position 6 selects the team whose four matches all include India. Position 0 below
        // brings back all 20.
        teams.setSelection(6);
        awaitRequestsAnswered();
        awaitCount(list, 4);
        for (int i = 0; i < 4; i++)
            assertTrue(shown(row(list, i), R.id.teamOneTV, R.id.teamTwoTV).contains("India"));
        teams.setSelection(0);
        awaitRequestsAnswered();
        awaitCount(list, 20);

        // Checking the qualifier box switches the list to the 12 qualifier matches and unchecks
        // the super ten box.
        TestSupport.click(activity.findViewById(R.id.flFragmentFrame), R.id.cbQualifier);
        awaitCount(list, 12);
        assertEquals(Arrays.asList("Match 1", "Zimbabwe", "Hong Kong"), shown(row(list, 0), R.id.match_description_tv,
                R.id.teamOneTV, R.id.teamTwoTV));
        assertFalse(((CheckBox) activity.findViewById(R.id.cbSuperTen)).isChecked());
        assertDialogClosed();
    }

    @Test
    public void groupsShowOneTablePerGroupAndSwitchToQualifiers() {
        final ListView list = (ListView) open(R.string.groups).findViewById(R.id.groupsListView);
        awaitCount(list, 2);
        View group = row(list, 0);
        ListView teams = (ListView) group.findViewById(R.id.groupsTeamsListView);
        // The first group's title and the size of its inner team list, compared together as one
        // list.
        assertEquals(Arrays.asList("Group 1", 5), Arrays.asList(shown(group, R.id.match_description_tv).get(0),
                teams.getAdapter().getCount()));
        assertEquals(Arrays.asList(flag("wi"), "West Indies", "2", "2", "0", "+1.124", "0", "4"), shown(row(teams, 0),
                R.id.teamOneImageView, R.id.tvTeamName, R.id.tvPlayed, R.id.tvWin, R.id.tvLost, R.id.tvNRR, R.id.tvNR,
                R.id.tvPoints));
        TestSupport.click(activity.findViewById(R.id.flFragmentFrame), R.id.cbQualifier);
        // The qualifier groups replace the list's contents without changing its size, so the wait
        // is on the first title rather than on a count.
        idleUntil("qualifier groups", () -> shown(row(list, 0), R.id.match_description_tv).contains("Group A"));
        assertDialogClosed();
    }

    @Test
    public void squadsStatsHistoryAndVenuesShowTheirRows() {
        final ViewGroup squads = (ViewGroup) open(R.string.squads).findViewById(R.id.llSquads);
        // 16 squad blocks; the first is India, with its flag tag and the first player's name, age
        // and matches.
        idleUntil("squads", () -> squads.getChildCount() == 16);
        assertEquals(Arrays.asList("India", flag("ind"), "MS Dhoni (c, wk)", "34", "66"), block(squads, R.id.tvName,
                R.id.tvAge, R.id.tvMatches));

        final ViewGroup stats = (ViewGroup) open(R.string.stats).findViewById(R.id.llStats);
        idleUntil("stats", () -> stats.getChildCount() == 3);
        // The first stats block has no flag, so its tag reads as null and the view is hidden.
        assertEquals(Arrays.asList("Most Runs", null, "1", flag("ban"), "Tamim Iqbal", "224", "4"), block(stats,
                R.id.tvSerialNum, R.id.ivCountryFlag, R.id.tvPlayerName, R.id.tvFigure, R.id.tvMatches));
        assertEquals(View.GONE, stats.getChildAt(0).findViewById(R.id.ivGroupFlag).getVisibility());

        ListView history = (ListView) open(R.string.history).findViewById(R.id.historyListView);
        awaitCount(history, 5);
        assertEquals(Arrays.asList("2014", "Sri Lanka", flag("sl"), "India", flag("ind"), "Sher-e-Bangla Stadium, Mirpur",
                "Man of the Tournament: Virat Kohli"), shown(row(history, 0), R.id.tv_match_year, R.id.teamOneTV,
                R.id.ivTeamWinner, R.id.teamTwoTV, R.id.ivTeamRunnerUp, R.id.tv_venue, R.id.tv_man_of_the_series));
        assertDialogClosed();

        ListView venues = (ListView) open(R.string.venue).findViewById(R.id.venuesListView);
        // Venues need no wait: seven rows are counted right after the screen opens.
        assertEquals(Arrays.asList(7, "Eden Gardens, Kolkata"), Arrays.asList(venues.getAdapter().getCount(),
                shown(row(venues, 0), R.id.tvItem).get(0)));
    }

    @Test
    public void withoutNetworkEachScreenShowsTheNoInternetToast() {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        awaitToastsFromEachScreen(Messages.NO_INTERNET);
    }

    @Test
    public void serverErrorsShowTheirMessageAndCloseTheDialog() throws Exception {
        ListView list = (ListView) open(R.string.fixtures_and_results).findViewById(R.id.fixturesListView);
        awaitCount(list, 20);
        CommonMethods.showProgressDialog(activity);
        // A blank team name makes the server answer with an error message. That message is shown
        // as a toast, and the 20 rows already shown stay.
        UserHandler.getFixturesMainEventSearch(" ");
        TestSupport.awaitToast("Give a team_name to search for");
        assertEquals(20, list.getAdapter().getCount());
        assertDialogClosed();

        // Binding port 0 takes a free port and the try block closes it again, so the proxy points
        // at a port where nothing listens and every request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        awaitToastsFromEachScreen("Server is not responding");
    }

    private void awaitToastsFromEachScreen(final String text) {
        for (int title : SERVER_SCREENS) {
            // Counting toasts instead of resetting them lets the wait require exactly one new
            // toast from this screen.
            final int before = ShadowToast.shownToastCount();
            open(title);
            idleUntil(activity.getString(title) + " toast", () -> ShadowToast.shownToastCount() == before + 1);
            assertEquals(text, ShadowToast.getTextOfLatestToast());
            assertDialogClosed();
        }
    }

    /** Back to the main menu, then a click on the menu button with this title. */
    private View open(int title) {
        activity.btnHome_Click(null);
        // Runs the pending main-looper work, so the fragment change is done before the menu is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewGroup menu = (ViewGroup) TestSupport.shownFragment(activity).getView();
        // Each menu child is cast to TextView and compared with the title text; when several
        // children match, each one is clicked.
        for (int i = 0; i < menu.getChildCount(); i++)
            if (((TextView) menu.getChildAt(i)).getText().toString().equals(activity.getString(title)))
                menu.getChildAt(i).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(activity.getString(title), TestSupport.title(activity));
        return TestSupport.shownFragment(activity).getView();
    }

    /** Under Robolectric a spinner selection fires its listener twice: the later reply could replace the list a wait saw. */
    private void awaitRequestsAnswered() {
        // Reads, by field name, the set of requests still running in the singleton's request
        // queue, and waits until it is empty.
        final Set<?> inFlight = ReflectionHelpers.getField(ReflectionHelpers.getField(MySingleton.getInstance(activity),
                "requestQueue"), "mCurrentRequests");
        idleUntil("the requests in flight", () -> inFlight.isEmpty());
    }

    private static void awaitCount(final ListView list, final int count) {
        idleUntil(count + " rows", () -> list.getAdapter().getCount() == count);
    }

    private static View row(ListView list, int position) {
        // A fresh view from the adapter for any position, so rows that are not laid out, such as
        // row 9, can still be read.
        return list.getAdapter().getView(position, null, list);
    }

    /** The first block's title and flag, then its first player's row. */
    private static List<Object> block(ViewGroup blocks, int... ids) {
        View block = blocks.getChildAt(0);
        // Title and flag tag of the first block, followed by the values from the first row of its
        // player list.
        List<Object> out = shown(block, R.id.tvGroupTitle, R.id.ivGroupFlag);
        out.addAll(shown(row((ListView) block.findViewById(R.id.lvGroupPlayers), 0), ids));
        return out;
    }

    /** The text of each text view and the picture URL of each image view. */
    private static List<Object> shown(View row, int... ids) {
        List<Object> out = new ArrayList<>();
        for (int id : ids) {
            View view = row.findViewById(id);
            // Any other view yields its tag; an image view with no tag yields null.
            out.add(view instanceof TextView ? ((TextView) view).getText().toString() : view.getTag());
        }
        return out;
    }

    private static String flag(String team) {
        // The expected flag URL for a team code, in the same form as the URLs kept in the image
        // views' tags.
        return "http://services.example/images/flag_" + team + ".png";
    }

    private static void assertDialogClosed() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passes when no dialog was ever shown, or when the latest one is no longer showing.
        assertTrue(dialog == null || !dialog.isShowing());
    }
}
