/*
 * Tests the sign-up form reached from the login screen against the backend: the full path to the
 * first route, the email format rule, refusal of an email already used, and an incomplete form.
 * form() types the email on the login screen, taps create and opens the screen that tap started.
 * fill() types every field but the email. Each email includes System.nanoTime. The backend is
 * started once and kept for all tests, so each sign-up still gets an unused address.
 */
package com.valritec.quoventa.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.valritec.quoventa.R;
import com.valritec.quoventa.account.views.AccountCreateActivity;
import com.valritec.quoventa.account.views.WelcomeActivity;
import com.valritec.quoventa.login.Screens;
import com.valritec.quoventa.login.views.LoginActivity;
import com.valritec.quoventa.routes.views.RoutesCreateActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountTest extends Screens {

    /** Opens the sign-up form from the login screen with the email typed there. */
    private static AccountCreateActivity form(String email) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_email, email);
        tap(login, R.id.bt_create);
        // If the tap started nothing, nextStarted gives null and open fails on it.
        return open(nextStarted(login));
    }

    private static void fill(AccountCreateActivity form) {
        type(form, R.id.et_identification, "800100");
        type(form, R.id.et_name, "Luis");
        type(form, R.id.et_last_name, "Mora");
        type(form, R.id.et_password, "clave9");
    }

    @Test
    public void signUpWelcomesAndOpensTheFirstRoute() throws Exception {
        String email = "Luis" + System.nanoTime() + "@example.com";
        AccountCreateActivity form = form(email);
        // The email reaches the form in lower case, and the mixed-case address checks that.
        assertEquals(email.toLowerCase(), ((EditText) form.findViewById(R.id.et_email)).getText().toString());
        fill(form);
        tap(form, R.id.bt_next);
        // The sign-up reply arrives on a worker thread; waitForNext runs the main looper until the
        // welcome screen is started, for at most ten seconds.
        Intent next = waitForNext(form);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // On success, the session parameters (enterprise, token and id) must all match the
        // enterprise the backend returned.
        JSONObject enterprise = new JSONObject(param("current_enterprise"));
        assertEquals(email.toLowerCase(), enterprise.getString("email"));
        assertEquals(enterprise.getString("token"), param("token"));
        assertEquals(enterprise.getString("enterprise_id"), param("enterprise_id"));
        WelcomeActivity welcome = open(next);
        tap(welcome, R.id.bt_create);
        assertEquals(RoutesCreateActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void anEmailOnASubdomainWithCapitalsDigitsAndAHyphenIsValid() throws Exception {
        // The email is left empty here and typed on the form itself after fill, so the form's own
        // check of the address is what accepts it.
        AccountCreateActivity form = form("");
        fill(form);
        type(form, R.id.et_email, "ana" + System.nanoTime() + "@Correo-2.Example.com");
        tap(form, R.id.bt_next);
        assertEquals(WelcomeActivity.class.getName(), waitForNext(form).getComponent().getClassName());
    }

    @Test
    public void anEmailAlreadyUsedIsRefused() throws Exception {
        String email = "repetido" + System.nanoTime() + "@example.com";
        AccountCreateActivity form = form(email);
        fill(form);
        tap(form, R.id.bt_next);
        // The first sign-up must finish before the second form sends the same address.
        waitForNext(form);
        form = form(email);
        fill(form);
        tap(form, R.id.bt_next);
        waitForToast("Este correo ya existe");
        // The refused sign-up starts no screen.
        assertNull(nextStarted(form));
    }

    @Test
    public void anIncompleteFormIsNotSent() throws Exception {
        // fill leaves the email empty, so the first tap fails as incomplete. An address without
        // "@" then fails the format check.
        AccountCreateActivity form = form("");
        fill(form);
        tap(form, R.id.bt_next);
        waitForToast("Campos incompletos");
        type(form, R.id.et_email, "sin-arroba");
        tap(form, R.id.bt_next);
        waitForToast("Ingrese un correo válido");
        assertNull(nextStarted(form));
    }
}
