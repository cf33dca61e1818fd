/*
 * Drives the polls and trivia lists through MainActivity and checks what a vote, a like or a share
 * does, both with and without a network. Each test starts the activity with TestSupport.startMain,
 * opens a list through the private helper open, and acts on its rows by view id. Counts are
 * compared before and after a click, first on the reply and then after a second startMain rebuilds
 * the screen, to show that voted, liked and shared states are kept. The last test takes the active
 * network away only after a list has loaded, so the loading itself still works online.
 */
package com.minodex.worldt202016.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.TestSupport;
import com.minodex.worldt202016.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Polls and trivia opened from the drawer against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class PollsAndTriviaTest {

    private static ListView open(MainActivity main, boolean polls) {
        // The polls screen and the trivia screen are reached through different activity handlers;
        // a null view is passed because neither handler is given a clicked view here.
        if (polls) main.watch_this_space_btn_Click(null); else main.onTrivaSelected(null);
        int id = polls ? R.id.listView : R.id.trivaListView;
        // The rows only appear once the server answers. The wait needs at least two children
        // because the tests read both row 0 and row 1.
        TestSupport.idleUntil("the list", () -> ((ListView) main.findViewById(id)).getChildCount() > 1);
        return main.findViewById(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int count(View row, int id) {
        return Integer.parseInt(text(row, id));
    }

    private static ViewGroup options(ListView polls, int position) {
        return polls.getChildAt(position).findViewById(R.id.llPollOptions);
    }

    /**
     * True when at least one option button of the poll is enabled. A poll that has been voted on
     * has every option disabled, so false means the poll counts as voted.
     */
    private static boolean voteEnabled(ListView polls, int position) {
        ViewGroup options = options(polls, position);
        boolean any = false;
        for (int i = 0; i < options.getChildCount(); i++)
            any |= options.getChildAt(i).findViewById(R.id.btnPollOption).isEnabled();
        return any;
    }

    @Test
    public void voteShowsServerCountAndPollStaysVotedAfterRestart() {
        MainActivity main = TestSupport.startMain();
        ListView polls = open(main, true);
        assertEquals(main.getString(R.string.social), TestSupport.title(main));
        assertEquals("Who will win the World T20 2016?", text(polls.getChildAt(0), R.id.tvPollQuestion));
        ViewGroup options = options(polls, 0);
        assertEquals(4, options.getChildCount());
        View india = options.getChildAt(0);
        assertEquals("India", text(india, R.id.btnPollOption));
        int before = count(india, R.id.tvPollOptionCount);
        india.findViewById(R.id.btnPollOption).performClick();
        // The options are disabled at once on the click, before the reply, so this holds without
        // waiting.
        assertFalse(voteEnabled(polls, 0));
        // The count only rises by one once the server's reply has been applied to the row.
        TestSupport.idleUntil("the server's count", () -> count(india, R.id.tvPollOptionCount) == before + 1);

        // A second activity reloads the list, so the disabled vote and the new count must come
        // from kept state and the server, not from the old views. Poll 1 stays open, which shows
        // that the kept state is per poll.
        ListView again = open(TestSupport.startMain(), true);
        assertFalse(voteEnabled(again, 0));
        assertTrue(voteEnabled(again, 1));
        assertEquals(before + 1, count(options(again, 0).getChildAt(0), R.id.tvPollOptionCount));
    }

    @Test
    public void likeAndShareShowCountsDisableButtonsAndAreKeptAfterRestart() {
        MainActivity main = TestSupport.startMain();
        ListView trivia = open(main, false);
        assertEquals(main.getString(R.string.triva), TestSupport.title(main));
        View first = trivia.getChildAt(0);
        assertTrue(text(first, R.id.txtTrivaDesc).startsWith("India won the first World T20 in 2007"));
        int likes = count(first, R.id.txtLikeCount);
        first.findViewById(R.id.btnLike).performClick();
        // The like count goes up at once on the click, with no wait, unlike the share count
        // further down.
        assertEquals(likes + 1, count(first, R.id.txtLikeCount));
        assertFalse(first.findViewById(R.id.btnLike).isEnabled());
        // The like is treated as answered once the "SABEDtRIVAS" preference holds something.
        TestSupport.idleUntil("the like to be answered", () -> !PreferenceManager
                .getDefaultSharedPreferences(main).getString("SABEDtRIVAS", "").isEmpty());

        View second = trivia.getChildAt(1);
        String text = text(second, R.id.txtTrivaDesc);
        int shares = count(second, R.id.txtShareCount);
        second.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the trivia text directly followed by the store link built from the
        // package name.
        assertEquals(text + "https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(second.findViewById(R.id.btnShare).isEnabled());
        TestSupport.idleUntil("the server's share count", () -> count(second, R.id.txtShareCount) == shares + 1);

        // After the restart each row keeps only the action taken on it: the first row stays liked,
        // the second stays shared.
        ListView again = open(TestSupport.startMain(), false);
        assertFalse(again.getChildAt(0).findViewById(R.id.btnLike).isEnabled());
        assertTrue(again.getChildAt(0).findViewById(R.id.btnShare).isEnabled());
        assertFalse(again.getChildAt(1).findViewById(R.id.btnShare).isEnabled());
        assertTrue(again.getChildAt(1).findViewById(R.id.btnLike).isEnabled());
    }

    @Test
    public void withoutNetworkLikeShareVoteAndTriviaShowNoInternetToast() {
        MainActivity main = TestSupport.startMain();
        String noInternet = main.getString(R.string.msg_no_internet_connection);
        View row = open(main, false).getChildAt(0);
        String likes = text(row, R.id.txtLikeCount);
        // The network goes only after the trivia list has loaded, so the rows used below exist.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row.findViewById(R.id.btnLike).performClick();
        TestSupport.awaitToast(noInternet);
        assertEquals(likes, text(row, R.id.txtLikeCount));
        // A failed like leaves both the count and the button as they were.
        assertTrue(row.findViewById(R.id.btnLike).isEnabled());
        // Clears the recorded toasts, so the next check can only match a toast from the share
        // click.
        ShadowToast.reset();
        row.findViewById(R.id.btnShare).performClick();
        TestSupport.awaitToast(noInternet);
        // Even offline the share chooser is started, but the button is not disabled.
        assertEquals(Intent.ACTION_SEND, shadowOf(main).getNextStartedActivity().getAction());
        assertTrue(row.findViewById(R.id.btnShare).isEnabled());

        ShadowToast.reset();
        ListView polls = open(main, true);
        options(polls, 0).getChildAt(0).findViewById(R.id.btnPollOption).performClick();
        TestSupport.awaitToast(noInternet);
        assertTrue(voteEnabled(polls, 0));

        ShadowToast.reset();
        main.onTrivaSelected(null);
        TestSupport.awaitToast(noInternet);
        // Opening trivia again offline shows the toast and leaves the list without an adapter.
        assertNull(((ListView) main.findViewById(R.id.trivaListView)).getAdapter());
    }
}
