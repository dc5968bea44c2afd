/*
 * Drives SplashActivity under Robolectric with frames paused, stepping the main looper with
 * advance to fixed points on its timeline. It checks that the title types in with an orange first
 * letter and gray rest, and that the splash hands off to MainActivity at 5000 ms and finishes. It
 * also checks that a destroyed splash starts nothing, and that the main screen loads START_URL
 * with JavaScript on. Launch reuses advance.
 */
package com.talrorex.iraq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final int ORANGE = 0xFFF28C28;
    private static final int GRAY = 0xFF9E9E9E;

    private ActivityController<SplashActivity> controller;
    private SplashActivity splash;

    @Before
    public void startSplash() {
        // Without this every frame request moves the clock, and the endless particle animators
        // would run the splash's whole timeline inside setup().
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        splash = controller.get();
    }

    /** Moves the main looper in 10 ms steps, so that each chained postDelayed runs in its turn. */
    static void advance(long millis) {
        // One idleFor call runs per 10 ms step. A length that is not a multiple of 10 rounds up,
        // so advance(15) moves 20 ms, and zero moves nothing.
        for (long done = 0; done < millis; done += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static int[] colors(Spanned text, int start, int end) {
        // Returns every color span overlapping the range, so a one-element expected array also
        // proves no second span is there. No span gives an empty array.
        ForegroundColorSpan[] spans = text.getSpans(start, end, ForegroundColorSpan.class);
        int[] colors = new int[spans.length];
        for (int i = 0; i < spans.length; i++) {
            colors[i] = spans[i].getForegroundColor();
        }
        return colors;
    }

    @Test
    public void typesTitleWithOrangeFirstLetterAndGrayRest() {
        TextView title = splash.findViewById(R.id.splashText);
        assertEquals("", title.getText().toString());

        // 3400 ms is after the last letter lands, so the whole word and both colors are checked.
        advance(3400);

        Spanned text = (Spanned) title.getText();
        assertEquals("Talrorex", text.toString());
        assertArrayEquals(new int[] {ORANGE}, colors(text, 0, 1));
        assertArrayEquals(new int[] {GRAY}, colors(text, 1, text.length()));
    }

    @Test
    public void firstLetterAloneIsOrangeOnly() {
        TextView title = splash.findViewById(R.id.splashText);
        // The empty step at 1080 ms must not fail; the first letter lands at 1360 ms.
        advance(1400);

        Spanned text = (Spanned) title.getText();
        assertEquals("T", text.toString());
        assertArrayEquals(new int[] {ORANGE}, colors(text, 0, 1));
    }

    @Test
    public void handsOffToMainAtFiveSecondsAndFinishes() {
        // 4990 ms is the last step before the hand-off, so nothing has started and the splash is
        // not finishing.
        advance(4990);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        advance(10);
        // The intent is taken off Robolectric's started queue, and only the 10 ms step to 5000 ms
        // put it there.
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void destroyedSplashStartsNothing() {
        advance(2000);
        // Teardown at 2000 ms and a run on to 6000 ms passes the 5000 ms hand-off, so any start
        // still pending would show.
        controller.pause().stop().destroy();
        advance(4000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void mainScreenLoadsStartAddressWithJavaScript() {
        advance(5000);
        Intent started = shadowOf(splash).getNextStartedActivity();
        // The main screen is built from the intent the splash actually sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();

        WebView webView = main.findViewById(R.id.webView);
        assertEquals(MainActivity.START_URL, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }
}
