/*
 * Checks the news, featured stories and highlights screens reached from MainActivity's main-menu
 * buttons and click handlers. Each test waits in shownList until the shown fragment's list has
 * laid out rows. It then checks row text and waits for row pictures, so no image load is still
 * running when the test ends. The first news test also passes the dialog's arguments through a
 * Parcel to show the News item survives parceling. The second calls UserHandler.getNews directly
 * and switches off the network to reach its error toasts.
 */
package com.minodex.worldt202016.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.TestSupport;
import com.minodex.worldt202016.activities.MainActivity;
import com.minodex.worldt202016.business.handlers.UserHandler;
import com.minodex.worldt202016.business.objects.News;
import com.minodex.worldt202016.utilities.Messages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.stream.IntStream;

/** News, featured stories and highlights, opened from the main menu and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ListView shownList(MainActivity main, int id) {
        ListView[] list = new ListView[1];
        // The list is looked up again on each poll, because the shown fragment may not yet be the
        // target screen. The array lets the lambda hand the found list out.
        TestSupport.idleUntil("the list", () ->
                (list[0] = (ListView) TestSupport.shownFragment(main).getView().findViewById(id)).getChildCount() > 0);
        return list[0];
    }

    /** Waits for the server's pictures (96 pixels wide; the placeholder is 64), so that no load outlives the test. */
    private static void awaitPictures(int id, View... roots) {
        TestSupport.idleUntil("the pictures", () -> Arrays.stream(roots).allMatch(root ->
                ((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap().getWidth() == 96));
    }

    private static View[] rows(ListView list) {
        // Takes only laid-out children rather than every adapter item, so pictures are awaited for
        // rows that actually exist as views.
        return IntStream.range(0, list.getChildCount()).mapToObj(list::getChildAt).toArray(View[]::new);
    }

    @Test
    public void newsListsItemsAndTapOpensThatItem() {
        MainActivity main = TestSupport.startMain();
        // The click handler is called directly with a null view.
        main.btnNews_Click(null);
        assertEquals("News", TestSupport.title(main));
        ListView list = shownList(main, R.id.newsListView);
        assertEquals(6, list.getAdapter().getCount());
        View row = list.getChildAt(1);
        assertEquals("South Africa beat Afghanistan by 37 runs", text(row, R.id.tvNewsTitle));
        awaitPictures(R.id.ivNewsPicture, rows(list));

        // Tapping row 1 shows a dialog tagged NEWS with that item's details.
        list.performItemClick(row, 1, 1);
        TestSupport.idleUntil("the news dialog", () -> main.getSupportFragmentManager().findFragmentByTag("NEWS") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("NEWS");
        View detail = dialog.getView();
        assertEquals("South Africa beat Afghanistan by 37 runs", text(detail, R.id.tvNewsDetailTitle));
        assertEquals("2016-03-20 13:10:00", text(detail, R.id.tvNewsDetailDate));
        assertEquals("AB de Villiers hit 64 from 29 balls and Chris Morris took 4 for 27 at the Wankhede Stadium.",
                text(detail, R.id.tvNewsDetailDescription));
        awaitPictures(R.id.ivNewsDetailPicture, detail);

        // Writes the arguments into a Parcel and reads them back with News's class loader, so the
        // item is rebuilt from bytes rather than handed back as the same object.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(dialog.getArguments());
        parcel.setDataPosition(0);
        Bundle back = parcel.readBundle(News.class.getClassLoader());
        News news = (News) back.getParcelable("NEWS_ACTIVITY_KEY");
        assertEquals("South Africa beat Afghanistan by 37 runs", news.getTitle());
        assertEquals("2016-03-20 13:10:00", news.getDate());
    }

    @Test
    public void newsReportsEmptyAnswerFailureAndNoNetwork() {
        MainActivity main = TestSupport.startMain();
        main.btnNews_Click(null);
        awaitPictures(R.id.ivNewsPicture, rows(shownList(main, R.id.newsListView)));
        // A direct fetch whose answer lists no news raises the no-item toast.
        UserHandler.getNews(10);
        TestSupport.awaitToast("No news item found");

        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        // With no active network, the next fetch fails and reports it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        UserHandler.getNews(0);
        TestSupport.awaitToast("Failed to get latest news");

        // Going home and back to news with no network shows the no-internet toast and leaves the
        // list without an adapter.
        main.btnHome_Click(null);
        shadowOf(Looper.getMainLooper()).idle();
        main.btnNews_Click(null);
        TestSupport.awaitToast(Messages.NO_INTERNET);
        assertNull(((ListView) TestSupport.shownFragment(main).getView().findViewById(R.id.newsListView)).getAdapter());
    }

    @Test
    public void featuredStoriesShowTitleDescriptionAndPicture() {
        MainActivity main = TestSupport.startMain();
        TestSupport.click(main.getWindow().getDecorView(), R.id.btn_featured_stories);
        assertEquals("Featured Stories", TestSupport.title(main));
        ListView list = shownList(main, R.id.expertCommentsLV);
        View row = list.getChildAt(0);
        assertEquals("Spin rules the slow pitches", text(row, R.id.titleTV));
        assertEquals("New Zealand left out their fast bowlers in Nagpur and won with spin. Expect every side to pick"
                + " an extra slow bowler for the rest of the Super 10.", text(row, R.id.descriptionTV));
        awaitPictures(R.id.commentsIV, rows(list));
    }

    @Test
    public void highlightsPlayFirstVideoAndTapLoadsAnother() {
        MainActivity main = TestSupport.startMain();
        TestSupport.click(main.getWindow().getDecorView(), R.id.btn_highlights);
        assertEquals("Highlights", TestSupport.title(main));
        Fragment highlights = TestSupport.shownFragment(main);
        ListView list = shownList(main, R.id.videosListView);
        assertEquals(4, list.getAdapter().getCount());
        // The child fragment at fLayoutYouTube has a TextView as its view, whose text names the
        // loaded video.
        TextView player = (TextView) highlights.getChildFragmentManager().findFragmentById(R.id.fLayoutYouTube).getView();
        assertEquals("Video: wt20m19hl01", player.getText().toString());
        assertEquals("India v Pakistan: Kohli steers the chase at Eden Gardens", text(highlights.getView(), R.id.tvVideoTitle));

        // Tapping row 1 loads that video into the same player and copies the row's title into the
        // header.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("Video: wt20m15hl01", player.getText().toString());
        assertEquals("West Indies v England: Gayle hits 100 not out in Mumbai", text(highlights.getView(), R.id.tvVideoTitle));
        assertEquals(text(list.getChildAt(1), R.id.tvHighlightTitle), text(highlights.getView(), R.id.tvVideoTitle));
    }
}
