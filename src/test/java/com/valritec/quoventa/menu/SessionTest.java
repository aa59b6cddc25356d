/*
 * Tests how a route session ends: a token watchdog service keeps the session while its checks pass
 * and logs out once they fail, a destroyed watchdog stops checking, and the menu can log out or
 * end the day. Each test starts from routeSession and checks the logout through assertLoggedOut,
 * which reads the next activity the application started.
 */
package com.valritec.quoventa.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.login.Screens;
import com.valritec.quoventa.login.views.LoginActivity;
import com.valritec.quoventa.menu.views.MenuActivity;
import com.valritec.quoventa.tokens.TokenService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

public class SessionTest extends Screens {

    /** The session was cleared and login opened as a new task. */
    private void assertLoggedOut() {
        // Waits on current_route first, so the other cleared params are read only after the logout
        // has reached that point.
        waitUntil(() -> param("current_route").isEmpty());
        Intent login = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must be exactly new task plus clear task, so login replaces the whole back
        // stack. Any extra flag fails the equality.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals("", param("token"));
        assertEquals("", param("current_enterprise"));
    }

    @Test
    public void theWatchdogKeepsAValidTokenAndLogsOutARefusedOne() throws Exception {
        routeSession();
        Robolectric.buildActivity(BoardActivity.class).setup();
        Intent watchdog = shadowOf((Application) context).getNextStartedService();
        assertEquals(TokenService.class.getName(), watchdog.getComponent().getClassName());
        Robolectric.buildService(TokenService.class, watchdog).create();
        // One TokenConnection log means one check has run. No started activity at this point shows
        // that a passing check keeps the session.
        waitUntil(() -> ShadowLog.getLogsForTag("TokenConnection").size() == 1);
        assertNull(shadowOf((Application) context).getNextStartedActivity());
        new BdCommons().updateParam("token", "revocado");
        // After the token is replaced, idling the main looper for a minute lets the watchdog's
        // next check run against the new value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertLoggedOut();
    }

    @Test
    public void aStoppedWatchdogChecksNoMore() throws Exception {
        routeSession();
        Robolectric.buildService(TokenService.class).create().destroy();
        ShadowLog.clear();
        // Logs are cleared after destroy, so any Token log during this long idle could only come
        // from a check that still runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        assertTrue(ShadowLog.getLogsForTag("Token").isEmpty());
    }

    @Test
    public void logOutFromTheMenu() throws Exception {
        routeSession();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // For this session row 5 is refused with a toast. Row 8 logs out once its dialog is
        // confirmed.
        tapRow(menu, 5);
        waitForToast("Esta función es solo para trabajadores");
        tapRow(menu, 8);
        confirm();
        assertLoggedOut();
    }

    @Test
    public void aCollectorEndsTheDay() throws Exception {
        JSONObject route = routeSession();
        BdCommons bd = new BdCommons();
        // The session a licensed route login leaves (LoginActivity.launchRoute).
        bd.updateParam("enterprise_id", "");
        bd.updateParam("login_type", "route");
        bd.updateParam("token", route.getString("token"));
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // With the route login params in place, the same row 5 now asks to end the day. Confirming
        // logs out, and the backend marks the route with is_closed 1.
        tapRow(menu, 5);
        confirm();
        assertLoggedOut();
        assertEquals(1, backend().store.find("routes", "route_id", route.getString("route_id")).getInt("is_closed"));
    }
}
