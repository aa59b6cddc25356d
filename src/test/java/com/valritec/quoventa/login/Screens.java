package com.valritec.quoventa.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.valritec.quoventa.AppTest;
import com.valritec.quoventa.R;
import com.valritec.quoventa.login.views.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** What a user does on the app's screens, for the tests of the account, login, routes and settings jobs. */
public abstract class Screens extends AppTest {

    /** Types the user and password on a new login screen and submits them. */
    public static LoginActivity logIn(String user, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_email, user);
        type(login, R.id.et_password, password);
        tap(login, R.id.bt_submit);
        return login;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps row position of the list lm_items. */
    public static void tapRow(Activity activity, int position) {
        choose(activity.findViewById(R.id.lm_items), position);
    }

    public static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Waits for a toast with the text, shown since the last one waited for. */
    public static void waitForToast(String text) {
        waitUntil(() -> ShadowToast.showedToast(text));
        ShadowToast.reset();
    }

    /** Waits until the app has read a reply that it logs under the tag "Response" as the text and more. */
    public static void answered(String text) {
        waitUntil(() -> ShadowLog.getLogsForTag("Response").stream().anyMatch(log -> log.msg.startsWith(text)));
    }
}
