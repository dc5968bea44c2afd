/*
 * Boots the app from the package's launcher intent under Robolectric and moves the main looper
 * along the splash timeline with SplashActivityTest.advance. It saves a 480 × 800 PNG of the
 * splash once its title is typed, and one of the main screen after the hand-off. For each screen
 * it prints the class name, then the title text or the WebView's last loaded address.
 */
package com.talrorex.iraq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Starts the app as a phone's launcher does, with Robolectric as the host, and writes a picture of
 * each screen to target/screens. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Paused for the same reason as in SplashActivityTest, so only advance moves the timeline.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        // At 3600 ms the title is past the 3400 ms point where the tests find it fully typed.
        SplashActivityTest.advance(3600);
        shoot(splash, "splash.png");
        TextView title = splash.findViewById(R.id.splashText);
        System.out.println(splash.getClass().getName() + ": " + title.getText());

        // This brings the total to 5000 ms, when the splash starts the main screen, so its intent
        // is queued for the next line.
        SplashActivityTest.advance(1400);
        Activity main = start(shadowOf(splash).getNextStartedActivity());
        // Runs 100 ms of the main screen's posted work before the picture.
        SplashActivityTest.advance(100);
        shoot(main, "main.png");
        WebView webView = main.findViewById(R.id.webView);
        System.out.println(main.getClass().getName() + ": " + shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Builds any activity from an intent that names an explicit component. The launcher intent and
     * the hand-off intent take the same path, and setup() runs create, start, resume and visible.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lays the whole window out at a phone's 480 × 800 and writes it as a PNG. */
    private static void shoot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // EXACTLY forces the decor view to 480 × 800 whatever its layout params ask. Measure and
        // layout must both run before draw.
        root.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so the folder lands under the run's working directory. mkdirs
        // creates it on first use.
        File file = new File("target/screens", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
