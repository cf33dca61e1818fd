/*
 * Opens the chat screen from the drawer, waits until its list gets an adapter, then checks comment
 * order, posting, time display and picture loading in a reused row view. One test pins the JVM
 * default time zone so displayed times are predictable. The zone field and the @After method
 * restore the default for later tests. Posting needs a signed-in user; without one the screen
 * moves to the account screen.
 */
package com.minodex.worldt202016.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.TestSupport;
import com.minodex.worldt202016.activities.MainActivity;
import com.minodex.worldt202016.adaptors.ListItemChatsAdapter;
import com.minodex.worldt202016.business.objects.Comment;
import com.minodex.worldt202016.utilities.CommonMethods;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

/** The chat opened from the drawer against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatsTest {

    /**
     * Captured when the test instance is built, before any test changes it, because
     * TimeZone.setDefault affects the whole JVM.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * The adapter is set only once comments arrive, so a non-null adapter means the first answer
     * is in.
     */
    private static ListView openChat(MainActivity main) {
        TestSupport.click(main.getWindow().getDecorView(), R.id.chatsBtn);
        ListView list = main.findViewById(R.id.chatsListView);
        TestSupport.idleUntil("the comments", () -> list.getAdapter() != null);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsOldestFirstAndSignedInUserPosts() throws Exception {
        // Stored times are read as UTC below. At UTC+5:30, a stored 10:00:00 therefore shows as
        // 15:30, so a wrong conversion would show up.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        MainActivity main = TestSupport.startMain();
        TestSupport.signIn(main, "spinwizard", "googly16");
        TestSupport.awaitToast("Signed in successfully");
        ListView list = openChat(main);
        int before = list.getAdapter().getCount();
        String first = ((Comment) list.getAdapter().getItem(0)).getCommentTime();
        // The first and last times are compared as strings; this works because yyyy-MM-dd HH:mm:ss
        // sorts lexically in time order.
        assertTrue(first.compareTo(((Comment) list.getAdapter().getItem(before - 1)).getCommentTime()) <= 0);
        View chat = TestSupport.shownFragment(main).getView();
        TestSupport.click(chat, R.id.ibPostComment);
        // An empty comment box is refused on the device with a toast.
        assertEquals("Please Enter Some Text", ShadowToast.getTextOfLatestToast());
        String said = "t8 says " + System.nanoTime();
        TestSupport.type(chat, R.id.comment_ET, said);
        TestSupport.click(chat, R.id.ibPostComment);
        // The new comment is appended, so it sits at index before, the old count.
        TestSupport.idleUntil("the posted comment", () -> list.getAdapter().getCount() == before + 1);
        Comment last = (Comment) list.getAdapter().getItem(before);
        View row = list.getAdapter().getView(before, null, list);
        assertEquals("spinwizard", text(row, R.id.tvUserName));
        assertEquals(said, text(row, R.id.tvComment));
        // Parses the stored time as UTC, converts it to Kolkata time and keeps HH:mm, the form the
        // row shows.
        assertEquals(LocalDateTime.parse(last.getCommentTime(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                .atOffset(ZoneOffset.UTC).atZoneSameInstant(ZoneId.of("Asia/Kolkata"))
                .format(DateTimeFormatter.ofPattern("HH:mm")), text(row, R.id.tvTime));
        ImageView picture = row.findViewById(R.id.ivProfilePic);
        // The author's picture loads after the row is built, so the test polls for the 96-pixel
        // server image.
        TestSupport.idleUntil("the author's picture",
                () -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 96);

        // A recycled row keeps its own comment's picture when a load begun for its earlier comment ends later.
        Bitmap[] loaded = new Bitmap[2];
        // Loads the author's picture directly so its first pixel can be compared with what the
        // reused view ends up showing.
        CommonMethods.loadBitmapFromUrl(last.getProfilePic(), (e, bitmap) -> loaded[0] = bitmap);
        TestSupport.idleUntil("the author's picture again", () -> loaded[0] != null);
        // The address is unique per run, so no earlier load of the same address can answer it.
        String slowPic = "http://services.example/images/slow" + System.nanoTime() + ".png";
        Comment slow = new Comment(new JSONObject().put("profile_pic", slowPic).put("comment_time", last.getCommentTime()));
        ListItemChatsAdapter rows = new ListItemChatsAdapter(main, new ArrayList<>(Arrays.asList(slow, last)));
        // The view built for row 0 (slowPic) is passed back as convertView for row 1, so one
        // ImageView is asked first for slowPic and then for the author's picture.
        ImageView recycled = rows.getView(1, rows.getView(0, null, list), list).findViewById(R.id.ivProfilePic);
        // Waits until the slowPic load has ended as well; the reused view must still show row 1's
        // picture, not the earlier one.
        CommonMethods.loadBitmapFromUrl(slowPic, (e, bitmap) -> loaded[1] = bitmap);
        TestSupport.idleUntil("the earlier comment's picture", () -> loaded[1] != null);
        assertEquals(loaded[0].getPixel(0, 0), pixel(recycled));
    }

    /**
     * Reads the top-left pixel of the shown bitmap, enough to tell the two pictures apart.
     */
    private static int pixel(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void postingSignedOutAsksToLogInAndOpensAccountScreen() {
        MainActivity main = TestSupport.startMain();
        openChat(main);
        View chat = TestSupport.shownFragment(main).getView();
        TestSupport.type(chat, R.id.comment_ET, "hello");
        TestSupport.click(chat, R.id.ibPostComment);
        assertEquals("Please Log in to post Comments", ShadowToast.getTextOfLatestToast());
        // The post is refused and the account screen is shown in place of the chat.
        assertTrue(TestSupport.shownFragment(main) instanceof ProfileFragment);
    }
}
