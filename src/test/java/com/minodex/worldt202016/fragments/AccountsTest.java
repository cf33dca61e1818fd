/*
 * Drives MainActivity under Robolectric through the account screens. Each test starts the activity
 * with TestSupport.startMain and fills forms through TestSupport helpers. It then waits on toasts
 * or looper idling for the network answer before checking the drawer header, the shown fragment
 * and the user held in CommonObjects. Sign-up tests feed fake camera and gallery results back to
 * the activity and then download the uploaded profile picture to check its size. Usernames built
 * from System.nanoTime keep repeated runs from colliding with accounts the server already holds.
 */
package com.minodex.worldt202016.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.minodex.worldt202016.R;
import com.minodex.worldt202016.TestSupport;
import com.minodex.worldt202016.activities.MainActivity;
import com.minodex.worldt202016.business.handlers.MySingleton;
import com.minodex.worldt202016.utilities.CommonObjects;
import com.minodex.worldt202016.utilities.Messages;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** Accounts from the drawer against the replacement server: sign in, sign up, Facebook, staying signed in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountsTest {

    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards; the sign-up test
     * writes its gallery PNG here.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Looks the view up in the whole activity rather than one fragment, which is how the drawer
     * header lines are read.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * The cast throws ClassCastException if the view holds any other drawable type, so callers use
     * it only on views that show loaded bitmaps.
     */
    private static Bitmap bitmap(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Turns dimensions into one comparable string, e.g. a 160 by 120 bitmap gives "160x120".
     */
    private static String size(Bitmap b) {
        return b.getWidth() + "x" + b.getHeight();
    }

    /**
     * Blocks while downloading the image and reports its decoded size; try-with-resources closes
     * the stream even if decoding throws. BitmapFactory.decodeStream returns null for data it
     * cannot decode, which makes size throw NullPointerException.
     */
    private static String uploaded(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return size(BitmapFactory.decodeStream(in));
        }
    }

    /**
     * Opens the Account screen from the drawer's profile button, asserts its title, then taps the
     * button with the given text. The shown fragment is looked up again after the tap, so the
     * returned view is the form the tap left showing, which callers type into.
     */
    private static View openAccount(MainActivity main, String button) {
        TestSupport.click(main.getWindow().getDecorView(), R.id.profileBtn);
        assertEquals("Account", TestSupport.title(main));
        TestSupport.clickText(TestSupport.shownFragment(main).getView(), button);
        return TestSupport.shownFragment(main).getView();
    }

    /**
     * Idles the main looper after selecting so the spinner's posted selection callback runs before
     * the form is submitted.
     */
    private static void country(View form, int position) {
        ((Spinner) form.findViewById(R.id.spnrContry)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInByUserNameShowsUserInDrawerAndMainMenu() {
        MainActivity main = TestSupport.startMain();
        TestSupport.signIn(main, "cricketfan", "sixes2016");
        TestSupport.awaitToast("Signed in successfully");
        assertEquals("Ravi Menon", text(main, R.id.tvName));
        // The header's second line shows the user's country, whatever the view id suggests.
        assertEquals("India", text(main, R.id.tvEmail));
        assertTrue(TestSupport.shownFragment(main) instanceof MainManuFragment);
        ImageView picture = main.findViewById(R.id.ivProfile);
        // The picture arrives asynchronously, so the test polls until the view holds a bitmap 96
        // pixels wide.
        TestSupport.idleUntil("the user's picture", () -> bitmap(picture).getWidth() == 96);
    }

    @Test
    public void signInRefusesEmptyFieldsUnsentAndShowsServerMessage() {
        MainActivity main = TestSupport.startMain();
        // Empty fields are refused on the device: each toast is read at once without waiting. The
        // dialog check below confirms that no progress dialog opened, so no request was sent.
        TestSupport.signIn(main, "", "sixes2016");
        assertEquals("Invalid username or Invalid email address", ShadowToast.getTextOfLatestToast());
        TestSupport.signIn(main, "cricketfan", "");
        assertEquals("Invalid password", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // A wrong password does reach the server, so its message is awaited, and afterwards no
        // user may be stored.
        TestSupport.signIn(main, "cricketfan", "sixes");
        TestSupport.awaitToast("Wrong password");
        assertNull(CommonObjects.getUser());
    }

    @Test
    public void signInAnsweredAfterBackLeftTheFormIsDropped() {
        MainActivity main = TestSupport.startMain();
        // A one-element array lets the lambda set a flag from the queue's listener.
        boolean[] answered = {false};
        // Reflection reaches the singleton's private requestQueue field so the test learns when
        // the sign-in request has finished, whatever its outcome.
        ReflectionHelpers.<RequestQueue>getField(MySingleton.getInstance(main), "requestQueue")
                .addRequestFinishedListener(request -> answered[0] = true);
        View form = openAccount(main, main.getString(R.string.sign_in));
        TestSupport.type(form, R.id.etEmailUsername, "cricketfan");
        TestSupport.type(form, R.id.etPassword, "sixes2016");
        form.findViewById(R.id.btnSignIn).performClick();
        // Cancels the progress dialog and presses Back while the request is still in flight, so
        // its answer arrives after the form has gone.
        ShadowDialog.getLatestDialog().cancel();
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Runs the pending back-stack pop now, so the form is detached before the answer is
        // delivered.
        main.getSupportFragmentManager().executePendingTransactions();
        TestSupport.idleUntil("the sign-in answer", () -> answered[0]);
        // The late answer must neither change the shown screen nor sign anyone in.
        assertTrue(TestSupport.shownFragment(main) instanceof MainManuFragment);
        assertNull(CommonObjects.getUser());
    }

    @Test
    public void signInByEmailLastsAcrossRestartUntilLogOut() {
        // Signing in by email resolves to the account's username, checked below after a second
        // startMain.
        TestSupport.signIn(TestSupport.startMain(), "jade@mail.example", "googly16");
        TestSupport.awaitToast("Signed in successfully");
        // A fresh activity must restore the stored user and fill the drawer header from it.
        MainActivity again = TestSupport.startMain();
        assertEquals("spinwizard", CommonObjects.getUser().getUserName());
        assertEquals("Jade Porter", text(again, R.id.tvName));
        TestSupport.clickText(again.getWindow().getDecorView(), "Log out");
        TestSupport.awaitToast("Logged out successfully");
        assertNull(CommonObjects.getUser());
        // After logging out, a fresh start must find no stored user and hide the drawer's profile
        // block.
        MainActivity after = TestSupport.startMain();
        assertNull(CommonObjects.getUser());
        assertEquals(View.GONE, after.findViewById(R.id.rlProfile).getVisibility());
    }

    @Test
    public void signUpWithCameraPhotoThenCroppedGalleryPictureUploadsItAndSignsIn() throws Exception {
        MainActivity main = TestSupport.startMain();
        View form = openAccount(main, "Sign Up");
        // The nanoTime suffix gives each run a username the server has not seen, since a taken
        // name is refused.
        String user = "t8u" + System.nanoTime();
        TestSupport.type(form, R.id.etName, "New Fan");
        TestSupport.type(form, R.id.etEmail, user + "@mail.example");
        TestSupport.type(form, R.id.etUserName, user);
        TestSupport.type(form, R.id.etPassword, "pw1");
        TestSupport.type(form, R.id.etConfirmPassword, "pw1");
        // Country position 3; the same index is read back from the countries array after sign-up.
        country(form, 3);
        TestSupport.click(form, R.id.imgProfilePic);
        PictureOptionsDialog camera = (PictureOptionsDialog) main.getSupportFragmentManager().findFragmentByTag("Picture Dialog");
        TestSupport.click(camera.getDialog().getWindow().getDecorView(), R.id.takePictureBtn);
        // Taking a picture starts the camera intent for a result. receiveResult then hands back a
        // 160x120 bitmap in the "data" extra.
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)));
        // A received picture opens the crop view showing the whole image at its original size.
        assertEquals(View.VISIBLE, form.findViewById(R.id.llCropView).getVisibility());
        assertEquals("160x120", size(bitmap(form.findViewById(R.id.ivCenter))));

        TestSupport.click(form, R.id.imgProfilePic);
        PictureOptionsDialog options = (PictureOptionsDialog) main.getSupportFragmentManager().findFragmentByTag("Picture Dialog");
        TestSupport.click(options.getDialog().getWindow().getDecorView(), R.id.choosePicBtn);
        // The second pass uses the gallery: a real 300x200 PNG is written to disk so its file Uri
        // can be decoded.
        File png = tmp.newFile("picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(View.VISIBLE, form.findViewById(R.id.llCropView).getVisibility());
        assertEquals("300x200", size(bitmap(form.findViewById(R.id.ivCenter))));
        // Cropping leaves a square of the shorter side, here 300x200 giving 200x200.
        TestSupport.click(form, R.id.btnCrop);
        assertEquals("200x200", size(bitmap(form.findViewById(R.id.imgProfilePic))));
        TestSupport.click(form, R.id.btnSignUp);
        TestSupport.awaitToast("Registered successfully");
        assertEquals(user, CommonObjects.getUser().getUserName());
        assertEquals("New Fan", text(main, R.id.tvName));
        assertEquals(main.getResources().getStringArray(R.array.countries)[3], text(main, R.id.tvEmail));
        // Downloads the picture from the user's stored URL to check that the server kept the
        // cropped 200x200 image.
        assertEquals("200x200", uploaded(CommonObjects.getUser().getUrl()));
    }

    @Test
    public void signUpChecksFieldsInOrderRefusesTakenNameAndUploadsPlaceholder() throws Exception {
        MainActivity main = TestSupport.startMain();
        View form = openAccount(main, "Sign Up");
        String user = "t8p" + System.nanoTime();
        // Before click i the test types fields[i-1] with values[i-1], so each toast is the error
        // left after one more field is filled. Traced: nothing typed gives the name error; a good
        // name then the bad email give email errors; the good email gives the username error; the
        // username gives the password error; "pw" gives the confirm error; "px" gives the
        // mismatch; "pw" leaves only the country. etEmail and etConfirmPassword appear twice to
        // try a bad value and then a good one.
        int[] fields = {R.id.etName, R.id.etEmail, R.id.etEmail, R.id.etUserName, R.id.etPassword,
                R.id.etConfirmPassword, R.id.etConfirmPassword};
        String[] values = {"Placeholder Fan", "not-an-email", user + "@mail.example", "cricketfan", "pw", "px", "pw"};
        String[] toasts = {Messages.INVALID_NAME, Messages.INVALID_EMAIL, Messages.INVALID_EMAIL, Messages.INVALID_USERNAME,
                Messages.INVALID_PASSWORD, Messages.INVALID_CONFIRM_PASSWORD, Messages.PASSWORD_NOT_MATCH,
                Messages.PLEASE_SELECT_COUNTRY};
        for (int i = 0; i < toasts.length; i++) {
            if (i > 0) TestSupport.type(form, fields[i - 1], values[i - 1]);
            TestSupport.click(form, R.id.btnSignUp);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // None of the eight clicks opened a progress dialog, so every check ran before any request
        // was sent.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // With a country chosen the form passes every check, but the username cricketfan already
        // exists, so the server refuses it.
        country(form, 2);
        TestSupport.click(form, R.id.btnSignUp);
        TestSupport.awaitToast("The user name cricketfan is already taken");
        TestSupport.type(form, R.id.etUserName, user);
        TestSupport.click(form, R.id.btnSignUp);
        TestSupport.awaitToast("Registered successfully");
        assertEquals(user, CommonObjects.getUser().getUserName());
        // No picture was chosen, yet a 128x128 image is uploaded for the new user.
        assertEquals("128x128", uploaded(CommonObjects.getUser().getUrl()));
    }

    @Test
    public void facebookSignInRegistersStandInWithGraphPicture() throws Exception {
        MainActivity main = TestSupport.startMain();
        // The tap alone completes sign-in with no further input. The username, display name and
        // 200x200 picture come from the account the sign-in answers with.
        openAccount(main, "Sign in with Facebook");
        TestSupport.awaitToast("Facebook log in successful");
        assertEquals("1000001_fb", CommonObjects.getUser().getUserName());
        assertEquals("Fan Stand-In", text(main, R.id.tvName));
        assertEquals("200x200", uploaded(CommonObjects.getUser().getUrl()));
    }
}
