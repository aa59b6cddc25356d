/*
 * Opens each listed screen through Robolectric and checks that it is not finishing right after
 * setup. It then presses the screen's close button, or its back button when it has no close
 * button, and checks that the screen is now finishing.
 */
package com.valritec.quoventa.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valritec.quoventa.R;
import com.valritec.quoventa.account.views.AccountModulesActivity;
import com.valritec.quoventa.account.views.CreateActivity;
import com.valritec.quoventa.device.views.DeviceRegisterActivity;
import com.valritec.quoventa.login.views.LoginRouteActivity;
import com.valritec.quoventa.menus.views.MenuAdminActivity;
import com.valritec.quoventa.routes.views.RoutesEmptyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** Screens in the source that no other screen opens: each still opens, and its close button closes it. */
public class UnopenedScreensTest extends Screens {

    @Test
    public void eachOpensAndItsCloseButtonCloses() throws Exception {
        // Adding a screen to this list is all it takes for the loop to cover it.
        for (Class<? extends Activity> screen : Arrays.asList(LoginRouteActivity.class, AccountModulesActivity.class,
                CreateActivity.class, MenuAdminActivity.class, DeviceRegisterActivity.class, RoutesEmptyActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertFalse(screen.getName(), activity.isFinishing());
            // The close button is tried before the back button. A screen with neither is only
            // checked for opening.
            if (activity.findViewById(R.id.ibt_close) != null) {
                tap(activity, R.id.ibt_close);
                assertTrue(screen.getName(), activity.isFinishing());
            } else if (activity.findViewById(R.id.ibt_back) != null) {
                tap(activity, R.id.ibt_back);
                assertTrue(screen.getName(), activity.isFinishing());
            }
        }
    }
}
