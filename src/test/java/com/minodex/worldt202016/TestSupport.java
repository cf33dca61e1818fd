package com.minodex.worldt202016;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.minodex.worldt202016.activities.MainActivity;
import com.minodex.worldt202016.utilities.CommonObjects;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Shared steps of the tests: the app's answers from the replacement server arrive on the main
 * looper, so waits idle it, bounded.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Idles the main looper until the condition holds; fails after 20 seconds. */
    public static void idleUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (Exception e) {
                // not yet
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Ion is made anew: its image loads left by an earlier test wait for answers that the looper
     * reset dropped, and would hold back the same and later loads.
     */
    public static void freshIon() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(Ion.class, "instances").clear();
    }

    /** Starts MainActivity as SplashActivity leaves it: no settings fetched, intro already seen, a fresh Ion. */
    public static MainActivity startMain() {
        freshIon();
        CommonObjects.setSettings(null);
        CommonObjects.setUser(null);
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("isIntroShown1", true).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static Fragment shownFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.flFragmentFrame);
    }

    public static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvFramgmentTitle)).getText().toString();
    }

    public static void click(View root, int id) {
        View view = root.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Clicks the first view whose text or content description holds this text (views without ids). */
    public static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the account screen from the drawer, then the sign-in form, and submits it. */
    public static void signIn(MainActivity main, String login, String password) {
        click(main.getWindow().getDecorView(), R.id.profileBtn);
        clickText(shownFragment(main).getView(), main.getString(R.string.sign_in));
        View form = shownFragment(main).getView();
        type(form, R.id.etEmailUsername, login);
        type(form, R.id.etPassword, password);
        click(form, R.id.btnSignIn);
    }

    /** Waits for a toast with exactly this text. */
    public static void awaitToast(final String text) {
        idleUntil("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }
}
