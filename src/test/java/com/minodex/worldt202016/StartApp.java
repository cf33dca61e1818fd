/*
 * Runs the app headless under Robolectric. It builds SplashActivity, idles the main looper until
 * the splash starts the next activity, then builds MainActivity from that same intent. It lays the
 * main screen out at a fixed 720 by 1280 and draws it into a bitmap. The bitmap is saved as a PNG,
 * and the screen's title is printed with the file's full path. NATIVE graphics mode makes
 * Robolectric render real pixels, so the saved image shows the drawn views.
 */
package com.minodex.worldt202016;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.minodex.worldt202016.activities.MainActivity;
import com.minodex.worldt202016.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command's launcher, not a test (surefire's default run leaves it out): starts
 * SplashActivity, follows it to MainActivity, writes the main screen to target/main-screen.png and
 * prints its title.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A one-slot array lets the lambda below store the intent it finds, since a lambda may
        // only capture effectively final locals.
        final Intent[] next = new Intent[1];
        TestSupport.idleUntil("the splash to open the main screen",
                () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // Passing the captured intent on starts MainActivity with whatever action and extras the
        // splash put into it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        View screen = main.getWindow().getDecorView().getRootView();
        // Measuring and laying out with EXACTLY specs fixes the screen at the bitmap's own 720 by
        // 1280 size, so the drawing fills the bitmap without being cut off or leaving empty space.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen: " + TestSupport.title(main) + " (" + png.getAbsolutePath() + ")");
    }
}
