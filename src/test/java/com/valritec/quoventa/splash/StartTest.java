/*
 * Tests of where the splash screen sends the user, each on the fresh database the base sets up. On
 * a first launch nothing opens until the main looper runs a delayed step, which then opens the
 * intro. With is_begin set to "0", login opens at once. The last test sets the stored database
 * file back to version 1 first, so opening it runs the upgrade.
 */
package com.valritec.quoventa.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.valritec.quoventa.AppTest;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.bd.BdManager;
import com.valritec.quoventa.intro.IntroActivity;
import com.valritec.quoventa.login.views.LoginActivity;
import com.valritec.quoventa.splash.views.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartTest extends AppTest {

    @Test
    public void freshInstallShowsIntroAfterDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(nextStarted(splash));
        // The base put this ANDROID_ID in place, so the splash copied it into inbox_id.
        assertEquals("5e1f0c2a9b7d3e41", param("inbox_id"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(IntroActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // pushkey arrives from a worker thread after the launch, so the test polls for it.
        waitUntil(() -> !param("pushkey").isEmpty());
    }

    @Test
    public void afterTheIntroLoginOpensAtOnce() {
        new BdCommons().updateParam("is_begin", "0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aDatabaseFromVersion1IsUpgradedAndKeepsItsParams() {
        new BdCommons().updateParam("is_begin", "0");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(BdManager.DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Rewriting the file's version makes the splash's next open treat it as a version 1
        // database.
        db.setVersion(1);
        db.close();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Login rather than the intro means is_begin "0" survived the upgrade.
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
