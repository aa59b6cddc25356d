/*
 * Starts the app at the splash screen and follows the screens it opens by itself. Each round idles
 * the main looper for two seconds, takes the intent the screen started and builds the activity
 * that intent names. An intro that starts nothing is skipped as a user would skip it. The walk
 * ends at the first screen that starts nothing. Its visible texts are printed, and it must be the
 * login screen.
 */
package com.valritec.quoventa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valritec.quoventa.intro.IntroActivity;
import com.valritec.quoventa.login.views.LoginActivity;
import com.valritec.quoventa.splash.views.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The start command (README): launches the manifest's launcher activity against the backend
 * stand-in, follows the screens it opens by itself, and prints the one it reaches.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next;
        while (true) {
            // Tasks the screen posted with a delay of up to two seconds run before the test checks
            // what it started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            next = shadowOf(screen).getNextStartedActivity();
            if (next == null && screen instanceof IntroActivity) {
                // A first run shows the intro: the user skips it.
                System.out.println("Intro shown, skipped");
                ((IntroActivity) screen).onSkipPressed(null);
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next == null) break;
            // open builds the activity that the intent's component names and takes it through the
            // full set-up.
            screen = open(next);
        }
        StringBuilder out = new StringBuilder("Screen reached: " + screen.getClass().getName() + "\n");
        texts(screen.getWindow().getDecorView(), out);
        System.out.println(out);
        assertEquals(LoginActivity.class, screen.getClass());
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not visible is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to its hint in brackets, so an empty field with hint
            // "Email" prints "[Email]". A view with neither text nor hint prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint() == null ? "" : "[" + text.getHint() + "]");
            if (!shown.isEmpty()) out.append("  ").append(shown).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
