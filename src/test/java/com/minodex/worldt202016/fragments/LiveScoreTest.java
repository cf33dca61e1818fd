/*
 * Exercises the live-score screens of MainActivity: the match list in LiveScoreFragment1, the
 * detailed scorecard, the commentary filters and LiveScoreData's parsing of stored cards. Match
 * data passes through StoreData keys. RecentMatches holds the list feed, Clicked_Card names the
 * chosen card, and that card's key holds its detail, so tests seed or clear these keys to steer
 * the screens. The main field keeps the activity a test opened, so the @After method can swap in
 * an empty fragment and idle the looper. The helpers open, listed and openScorecard build on one
 * another, each waiting on what the previous one shows.
 */
package com.minodex.worldt202016.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.TestSupport;
import com.minodex.worldt202016.activities.MainActivity;
import com.minodex.worldt202016.business.objects.LiveScoreItem;
import com.minodex.worldt202016.utilities.CommonMethods;
import com.minodex.worldt202016.utilities.LiveScoreData;
import com.minodex.worldt202016.utilities.StoreData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Live scores from the main screen against the replacement cricket feed: list, scorecard, commentary. */
@RunWith(RobolectricTestRunner.class)
public class LiveScoreTest {

    /**
     * Text colour of the selected commentary filter; unselected filters are checked as white.
     */
    private static final int GREEN = Color.parseColor("#90C695");
    /**
     * Set by open or by the test itself; null means leave has nothing to tear down.
     */
    private MainActivity main;

    @After
    public void leave() {
        // Replaces whatever live screen is showing with an empty fragment so the next test starts
        // from a screen that is not running.
        if (main != null) {
            CommonMethods.callFragment(new Fragment(), R.id.flFragmentFrame, 0, 0, main);
            idle();
        }
    }

    @Test
    public void emptyFeedThenAuthenticatesAndListsSortedMatchesAndRefreshes() {
        // An empty cards list is stored first, so the screen opens on its no-matches view until
        // the feed download replaces it.
        StoreData.SaveString("RecentMatches", "{\"status\":true,\"data\":{\"cards\":[]}}", RuntimeEnvironment.getApplication());
        LiveScoreFragment1 live = open();
        assertEquals("Live Score", TestSupport.title(main));
        assertEquals(View.VISIBLE, live.no_live.getVisibility());
        assertEquals(View.GONE, live.list.getVisibility());
        // listed waits for four visible rows, which shows the download has finished and been
        // parsed.
        listed(live);
        // The download authenticates and stores a non-empty access token.
        assertFalse(StoreData.LoadString("access_token", main).isEmpty());
        assertEquals(View.GONE, live.no_live.getVisibility());
        // Row 0 is the started match: its innings, score and requirement come from its current
        // state.
        assertEquals("2nd Innings", row(live.list, 0, R.id.tvLiveInnings));
        assertEquals("112/3 in 13.2 overs", row(live.list, 0, R.id.tvLiveScore));
        assertEquals("Australia require 45 in 40 balls with 7 wickets in hand.", row(live.list, 0, R.id.tvLiveDesc));
        View first = live.list.getAdapter().getView(0, null, live.list);
        // The flags are checked by the drawable resource each ImageView was created from.
        assertEquals(R.drawable.flag_ban, shadowOf(((ImageView) first.findViewById(R.id.ivLiveTeam1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.flag_aus, shadowOf(((ImageView) first.findViewById(R.id.ivLiveTeam2)).getDrawable()).getCreatedFromResId());
        assertEquals("Match 19, Group 2", row(live.list, 1, R.id.tvLiveInnings));
        assertEquals("India won by 6 wickets", row(live.list, 1, R.id.tvLiveDesc));
        assertEquals("Match 21, Group 1", row(live.list, 2, R.id.tvLiveInnings));
        assertEquals("Match 25, Group 2", row(live.list, 3, R.id.tvLiveInnings));
        // The start time is shown in the default time zone, so the date may be the 23rd or 24th
        // and the time itself is not checked.
        assertTrue(row(live.list, 3, R.id.tvLiveDesc).matches("Match starts on 2[34] Mar 2016 at .+"));

        // Clearing the stored feed lets the wait below tell that the refresh saved a new one.
        StoreData.SaveString("RecentMatches", "", main);
        live.btn_refresh.performClick();
        // While downloading, the loading image is shown and the refresh button is hidden.
        assertEquals(View.VISIBLE, live.ivLoading.getVisibility());
        assertEquals(View.INVISIBLE, live.btn_refresh.getVisibility());
        TestSupport.idleUntil("the refresh", () -> live.btn_refresh.getVisibility() == View.VISIBLE
                && !StoreData.LoadString("RecentMatches", main).isEmpty());
        assertEquals(View.INVISIBLE, live.ivLoading.getVisibility());
        assertEquals(4, live.list.getCount());

        // Starts another refresh and cycles the activity through pause, stop, restart, start and
        // resume while it runs. The screen must still come back to its idle state with the button
        // shown and the loader hidden.
        live.btn_refresh.performClick();
        Instrumentation app = InstrumentationRegistry.getInstrumentation();
        app.callActivityOnPause(main);
        app.callActivityOnStop(main);
        app.callActivityOnRestart(main);
        app.callActivityOnStart(main);
        app.callActivityOnResume(main);
        TestSupport.idleUntil("a download after coming back", () -> live.btn_refresh.getVisibility() == View.VISIBLE
                && live.ivLoading.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void notStartedMatchShowsDialogThatCloses() {
        LiveScoreFragment1 live = listed(open());
        // Row 3 is the match that has not started; tapping it opens a dialog rather than a new
        // screen.
        live.list.performItemClick(null, 3, 0);
        idle();
        // The tag uses a right single quotation mark (U+2019), so an ASCII apostrophe would not
        // find it.
        String tag = "Match hasn\u2019t started yet!";
        LiveScoreDialogFragment dialog = (LiveScoreDialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(TestSupport.shownFragment(main) instanceof LiveScoreFragment1);
        TestSupport.click(dialog.getView(), R.id.close_dialog_btn);
        // Closing removes the dialog fragment from the manager, not only its window.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(tag));
    }

    @Test
    public void startedMatchOpensScorecardWhoseBoxesSwitchInningsAndBackListsAgain() {
        DetailedScoreCardFragment card = openScorecard();
        assertEquals(main.getString(R.string.detailed_scorecard), TestSupport.title(main));
        // The first team's innings box is selected when the scorecard opens.
        assertTrue(card.btn_detail_team_a.isChecked());
        assertEquals("BAN (156/5)", card.btn_detail_team_a.getText().toString());
        assertEquals(7, card.batsmen_listview.getCount());
        assertEquals("Tamim Iqbal", row(card.batsmen_listview, 0, R.id.batsman_name));
        assertEquals("Not Out", row(card.batsmen_listview, 4, R.id.batsman_dismissal_detail));
        View notOut = card.batsmen_listview.getAdapter().getView(4, null, card.batsmen_listview);
        // The view built for the Not Out row is reused for row 0, and the name text must end up
        // white there.
        View reused = card.batsmen_listview.getAdapter().getView(0, notOut, card.batsmen_listview);
        assertEquals(Color.WHITE, ((TextView) reused.findViewById(R.id.batsman_name)).getCurrentTextColor());
        assertEquals("Shane Watson", row(card.bowling_listview, 2, R.id.bowler_name));
        // 13.2 overs is 80 balls, so 112 runs give a current rate of 112/80*6 = 8.4. Needing 45
        // from 40 balls gives 45/40*6 = 6.75.
        assertEquals("13.2", card.detail_ov_value.getText().toString());
        assertEquals("8.4", card.detail_crr_value.getText().toString());
        assertEquals("6.75", card.detail_rrr_value.getText().toString());
        assertEquals("Australia", card.detail_team_bowling.getText().toString());
        assertEquals("Bangladesh", card.detail_team_batting.getText().toString());
        assertEquals("Australia require 45 in 40 balls with 7 wickets in hand.", card.detail_team_b_detail.getText().toString());

        // Switching boxes unchecks the other one and reloads both lists with the second innings.
        card.btn_detail_team_b.performClick();
        assertFalse(card.btn_detail_team_a.isChecked());
        assertEquals(5, card.batsmen_listview.getCount());
        assertEquals("c Mashrafe b Shakib", row(card.batsmen_listview, 0, R.id.batsman_dismissal_detail));
        assertEquals("David Warner", row(card.batsmen_listview, 3, R.id.batsman_name));
        assertEquals("Not Out", row(card.batsmen_listview, 3, R.id.batsman_dismissal_detail));
        assertEquals(6, card.bowling_listview.getCount());
        assertEquals("Mashrafe Mortaza", row(card.bowling_listview, 0, R.id.bowler_name));

        // Back returns to the list. The scorecard's refresh thread must stop once the fragment has
        // left, which the wait checks.
        main.onBackPressed();
        idle();
        TestSupport.idleUntil("the scorecard's refresh thread to end", () -> !card.myThread.isAlive());
        assertTrue(TestSupport.shownFragment(main) instanceof LiveScoreFragment1);
        assertEquals("Live Score", TestSupport.title(main));
        // The list must fill again after coming back.
        listed((LiveScoreFragment1) TestSupport.shownFragment(main));
    }

    @Test
    public void commentaryListsNewestBallFirstFiltersByLabelAndReturnsToScorecard() {
        openScorecard().btn_detail_score_commentary.performClick();
        idle();
        CommentaryFragment commentary = (CommentaryFragment) TestSupport.shownFragment(main);
        ListView balls = commentary.commentaryListView;
        // Fourteen balls, newest first: 11.1 to 11.6, 12.1 to 12.6, then 13.1 and 13.2, with 13.2
        // on top.
        assertEquals(14, balls.getCount());
        assertEquals("13.2", row(balls, 0, R.id.commentary_overs));
        assertEquals("11.1", row(balls, 13, R.id.commentary_overs));
        // Each filter reloads the list with the matching balls only, turns its own text green and
        // resets the others to white.
        commentary.sixes_comments.performClick();
        assertEquals(2, commentary.commentaryListView.getCount());
        assertEquals("13.1", row(commentary.commentaryListView, 0, R.id.commentary_overs));
        assertEquals(GREEN, commentary.sixes_comments.getCurrentTextColor());
        assertEquals(Color.WHITE, commentary.all_comments.getCurrentTextColor());
        commentary.fours_comments.performClick();
        assertEquals("12.3", row(commentary.commentaryListView, 0, R.id.commentary_overs));
        assertEquals(2, commentary.commentaryListView.getCount());
        commentary.wickets_comments.performClick();
        assertEquals("Shakib to Smith, OUT! Stumped by Mushfiqur.", row(commentary.commentaryListView, 0, R.id.commentary_comment));
        assertEquals(Color.WHITE, commentary.fours_comments.getCurrentTextColor());
        commentary.all_comments.performClick();
        assertEquals(14, commentary.commentaryListView.getCount());
        assertEquals(GREEN, commentary.all_comments.getCurrentTextColor());

        // The full-card button goes back to the scorecard fragment.
        commentary.btn_detail_score_full_card.performClick();
        idle();
        assertTrue(TestSupport.shownFragment(main) instanceof DetailedScoreCardFragment);
    }

    @Test
    public void filterWithoutBallShowsItsPlaceholderRow() {
        // Seeds a minimal card named quiet, whose one recent over holds a single dot ball, and
        // opens commentary directly without the list.
        main = TestSupport.startMain();
        StoreData.SaveString("Clicked_Card", "quiet", main);
        StoreData.SaveString("quiet", "{\"data\":{\"card\":{\"now\":{\"recent_overs\":[[1,[\"b\"]]]},\"balls\":{\"b\":"
                + "{\"comment\":\"<b>Dot</b> ball.\",\"over\":1,\"ball\":1,\"runs\":0,\"batsman\":{\"six\":0},\"bowler\":{}}}}}}", main);
        CommonMethods.callFragment(new CommentaryFragment(), R.id.flFragmentFrame, 0, 0, main);
        idle();
        CommentaryFragment commentary = (CommentaryFragment) TestSupport.shownFragment(main);
        // The HTML bold tags in the comment are dropped when it is shown.
        assertEquals("Dot ball.", row(commentary.commentaryListView, 0, R.id.commentary_comment));
        // No ball matches the sixes filter, so the list shows one placeholder row with its overs
        // label hidden.
        commentary.sixes_comments.performClick();
        View placeholder = commentary.commentaryListView.getAdapter().getView(0, null, commentary.commentaryListView);
        assertEquals(1, commentary.commentaryListView.getCount());
        assertEquals("No Sixes in the Last 3 Overs.", ((TextView) placeholder.findViewById(R.id.commentary_comment)).getText().toString());
        assertEquals(View.INVISIBLE, placeholder.findViewById(R.id.commentary_overs).getVisibility());
    }

    @Test
    public void cardsWithoutFiguresInningsOrNowKeepTheirOwnBlanksAndTheListGoesOn() {
        // Template filled with key, status, related name and D/L flag. Single quotes are swapped
        // for double quotes before storing, which keeps the Java literals readable.
        String head = "{'key':'%s','status':'%s','related_name':'%s','dl_applied':%s,'start_date':{'str':'s','iso':'2016-03-23T14:00:00+00:00'},"
                + "'teams':{'a':{'key':'ind','name':'India'},'b':{'key':'aus','name':'Australia'}}";
        // Gives a card a now block whose fields are null or empty, and an empty innings map.
        String none = ",'now':{'batting_team':null,'innings':null,'striker':null,'nonstriker':null,'bowler':null,'runs_str':null,'req':{}},'innings':{}}";
        String figures = "'match':{'innings':{'1':{'batting':{},'bowling':{'overs':'2.0','runs':10,'wickets':1,'economy':5}}}}";
        // Four cards: done (completed, null now), nonow (not started, no now or innings), later
        // (not started, null now) and live (started, one player filling every role).
        String cards = String.format(head, "done", "completed", "Final", "false") + ",'description':'India won'" + none
                + "," + String.format(head, "nonow", "notstarted", "No now", "false") + "}"
                + "," + String.format(head, "later", "notstarted", "Later", "false") + none
                + "," + String.format(head, "live", "started", "Live", "true")
                + ",'now':{'batting_team':'a','innings':'1','striker':'p1','nonstriker':'p1','bowler':'p1','runs_str':'50/1 in 6.0','req':{}},"
                + "'innings':{'a_1':{'overs':'6.0'}},'players':{'p1':{'name':'Kohli'," + figures + "}}}";
        StoreData.SaveString("RecentMatches", ("{'data':{'cards':[" + cards + "]}}").replace('\'', '"'), RuntimeEnvironment.getApplication());
        ArrayList<LiveScoreItem> items = LiveScoreData.getLiveScoreData(RuntimeEnvironment.getApplication());
        // Only three items come back: the card with no now block is left out, and the rest still
        // parse.
        assertEquals(3, items.size());
        // The started card comes first. Its player has no batting figures and shows 0 runs from 0
        // balls, with * marking the striker.
        assertEquals("Kohli* 0 (0)", items.get(0).getLiveScoreBatsmanStriker());
        assertEquals("Kohli", items.get(0).getLiveScoreStrikeBowlerName());
        assertEquals("done", items.get(1).getLiveScoreCardKey());
        assertEquals("later", items.get(2).getLiveScoreCardKey());
        // The not-started card with null fields gets a single space as bowler name and empty
        // overs.
        assertEquals(" ", items.get(2).getLiveScoreStrikeBowlerName());
        assertEquals("", items.get(2).getLiveScoreCurrentOvers());
    }

    private LiveScoreFragment1 open() {
        main = TestSupport.startMain();
        ((ViewGroup) TestSupport.shownFragment(main).getView()).getChildAt(0).performClick();
        idle();
        return (LiveScoreFragment1) TestSupport.shownFragment(main);
    }

    private LiveScoreFragment1 listed(final LiveScoreFragment1 live) {
        // Four is the number of matches the test feed lists; the list must also be visible, not
        // just filled.
        TestSupport.idleUntil("the match list", () -> live.list.getVisibility() == View.VISIBLE && live.list.getCount() == 4);
        return live;
    }

    private DetailedScoreCardFragment openScorecard() {
        // Opens row 0, the started match. The scorecard loads its data after it is shown, so the
        // test waits for batsmen.
        listed(open()).list.performItemClick(null, 0, 0);
        idle();
        final DetailedScoreCardFragment card = (DetailedScoreCardFragment) TestSupport.shownFragment(main);
        TestSupport.idleUntil("the scorecard", () -> card.batsmen_listview.getCount() > 0);
        return card;
    }

    private static String row(ListView list, int position, int id) {
        // Builds a fresh row with no view to reuse, so each lookup reflects only that position.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task already due on the main looper, such as posted fragment transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
