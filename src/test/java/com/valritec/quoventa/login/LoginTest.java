/*
 * Exercises the login screen against the test backend for enterprise and route accounts. Each test
 * signs up or opens a session through the backend and logs in through the Screens helpers. It then
 * checks where the app goes next, which toast it shows and which parameters it stores with
 * BdCommons. The overlay test drives Progress directly and idles the main looper after each step
 * so its posted view changes are applied.
 */
package com.valritec.quoventa.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.login.views.LoginActivity;
import com.valritec.quoventa.routes.activities.RoutesExpiredActivity;
import com.valritec.quoventa.routes.views.RoutesCreateActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends Screens {

    /** Signs up an enterprise with no routes through the backend; returns its email. */
    static String signUp() throws Exception {
        // System.nanoTime makes each call create a new enterprise, so repeated sign-ups do not
        // collide.
        String email = "nueva" + System.nanoTime() + "@example.com";
        JSONObject account = new JSONObject().put("enterprise_id", "").put("identification", "1").put("name", "Eva")
                .put("last_name", "Gil").put("address", "").put("email", email).put("password", "clave1");
        // The reply is not read, so a failed sign-up would only show up as a failed login later in
        // the test.
        post(param("url_central") + "create/enterprise.php", "json", account.toString(), "pushkey", "",
                "timezone", "America/Bogota", "country", "CO", "language", "es", "key", "98");
        return email;
    }

    @Test
    public void enterpriseWithoutRoutesLogsInToCreateOne() throws Exception {
        String email = signUp();
        LoginActivity login = logIn(email, "clave1");
        Intent next = waitForNext(login);
        // With no routes, the enterprise goes to route creation.
        assertEquals(RoutesCreateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("enterprise", param("login_type"));
        assertEquals(email, param("last_username"));
        // token and enterprise_id must equal the values inside the stored current_enterprise JSON.
        assertEquals(new JSONObject(param("current_enterprise")).getString("token"), param("token"));
        assertEquals(new JSONObject(param("current_enterprise")).getString("enterprise_id"), param("enterprise_id"));
    }

    @Test
    public void aLoginReplyWithoutAPrintTemplateStillGoesOn() throws Exception {
        String email = signUp();
        JSONObject reply = post(param("url_central") + "auth/enterprise.php", "email", email, "password", "clave1", "pushkey", "");
        // The real reply, with its template field removed, is handed straight to the result
        // handler, skipping the network step of the login.
        reply.remove("template");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.submit_enterprise_result(reply);
        assertEquals(RoutesCreateActivity.class.getName(), waitForNext(login).getComponent().getClassName());
    }

    @Test
    public void theWaitOverlayShowsAgainAfterItIsHidden() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Progress progress = new Progress(login, "Espera");
        for (Runnable step : new Runnable[]{progress::show, progress::hide, progress::show}) {
            step.run();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Show, hide and show must leave exactly one overlay in the container, neither none nor
        // two.
        assertEquals(1, ((ViewGroup) login.findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void enterpriseWithItsOnlyRouteUnpaidStopsAtTheExpiryScreen() throws Exception {
        JSONObject route = routeSession();
        String email = new JSONObject(param("current_enterprise")).getString("email");
        // The routeSession enterprise has one route, which the test expects to count as unpaid.
        LoginActivity login = logIn(email, "secreto");
        Intent next = waitForNext(login);
        assertEquals(RoutesExpiredActivity.class.getName(), next.getComponent().getClassName());
        RoutesExpiredActivity expired = open(next);
        assertTrue(((TextView) expired.findViewById(R.id.t_title)).getText().toString().startsWith("Tu zona ha vencido"));
        // Next on the expiry screen closes it and starts nothing, and the current route stays
        // stored.
        tap(expired, R.id.bt_next);
        assertTrue(expired.isFinishing());
        assertNull(nextStarted(expired));
        assertEquals(route.getString("route_id"), new JSONObject(param("current_route")).getString("route_id"));
    }

    @Test
    public void routeCollectorLogsInWithTheRoutePasswordAndMeetsTheExpiryScreen() throws Exception {
        JSONObject route = routeSession();
        logIn(route.getString("username"), "ruta123");
        // Before a route password is set, the route username with that password is refused as
        // incorrect.
        waitForToast("Contraseña incorrecta");
        post(param("url_central") + "create/route_password.php", "route_id", route.getString("route_id"), "password", "ruta123");
        // current_route is cleared here, so the last check shows that the route login does not
        // store it again on expiry.
        new BdCommons().updateParam("current_route", "");
        LoginActivity login = logIn(route.getString("username"), "ruta123");
        Intent next = waitForNext(login);
        assertEquals(RoutesExpiredActivity.class.getName(), next.getComponent().getClassName());
        // The expired route reaches the next screen as JSON in the route extra.
        assertEquals(route.getString("route_id"), new JSONObject(next.getStringExtra("route")).getString("route_id"));
        assertEquals(route.getString("username"), param("last_username"));
        assertEquals("", param("current_route"));
    }

    @Test
    public void wrongPasswordAndUnknownUserAreToldApart() throws Exception {
        String email = signUp();
        LoginActivity login = logIn(email, "otra");
        // A known email with the wrong password gets a different toast from an unknown email or
        // route name, and no token is saved in either case.
        waitForToast("Contraseña incorrecta");
        assertNull(nextStarted(login));
        logIn("nadie@example.com", "otra");
        waitForToast("Este usuario no existe");
        logIn("ruta-inexistente", "otra");
        waitForToast("Este usuario no existe");
        assertEquals("", param("token"));
    }

    @Test
    public void incompleteFormIsNotSent() throws Exception {
        // A password of only spaces counts as empty.
        LoginActivity login = logIn("alguien@example.com", "  ");
        waitForToast("Campos incompletos");
        assertNull(nextStarted(login));
    }
}
