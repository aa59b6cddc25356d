/*
 * Checks that the intro slides end on the login screen by either of two paths: paging through with
 * "Siguiente" and tapping "Listo", or tapping "Saltar". Either path must set the is_begin
 * parameter to "0".
 */
package com.valritec.quoventa.intro;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.valritec.quoventa.AppTest;
import com.valritec.quoventa.login.views.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IntroTest extends AppTest {

    /**
     * Searches the view tree depth-first for the first Button whose text matches exactly, and
     * returns null when none does. A caller that clicks the result therefore fails on a missing
     * button.
     */
    private static Button button(View root, String text) {
        if (root instanceof Button && ((Button) root).getText().toString().equals(text)) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void doneAfterTheSlidesOpensLogin() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        View root = intro.getWindow().getDecorView();
        // Four taps on Siguiente reach the last slide, where that button is expected to be hidden
        // and Listo takes its place.
        for (int i = 0; i < 4; i++) button(root, "Siguiente").performClick();
        assertEquals(View.GONE, button(root, "Siguiente").getVisibility());
        button(root, "Listo").performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
        assertEquals("0", param("is_begin"));
    }

    @Test
    public void skipOpensLogin() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        button(intro.getWindow().getDecorView(), "Saltar").performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
        assertEquals("0", param("is_begin"));
    }
}
