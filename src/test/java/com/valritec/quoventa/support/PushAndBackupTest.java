package com.valritec.quoventa.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;

import com.valritec.quoventa.AppTest;
import com.valritec.quoventa.backup.MyBackupAgent;
import com.valritec.quoventa.commons.Constants;
import com.valritec.quoventa.splash.views.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class PushAndBackupTest extends AppTest {

    @Test
    public void theManifestsPushServiceReceivesAMessageOnSplashsChannel() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNotNull(context.getSystemService(NotificationManager.class).getNotificationChannel(Constants.CHANNEL_ID));

        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        ServiceInfo info = context.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo;
        Intent push = new Intent(event).setComponent(new ComponentName(info.packageName, info.name))
                .putExtra("push_type", "ticket_message").putExtra("notification_body", "Tienes una respuesta");
        @SuppressWarnings("unchecked")
        Class<? extends Service> service = (Class<? extends Service>) Class.forName(info.name);
        Robolectric.buildService(service, push).create().startCommand(0, 1);
        assertTrue(ShadowLog.getLogsForTag("PushMessage").stream().anyMatch(l -> l.msg.equals("PushMessage Body: Tienes una respuesta")));
        assertTrue(ShadowLog.getLogsForTag("PushMessage").stream().anyMatch(l -> l.msg.equals("PushMessage Data: {push_type=ticket_message}")));
    }

    @Test
    public void theBackupAgentIsTheManifests() throws Exception {
        assertEquals(MyBackupAgent.class.getName(),
                context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).backupAgentName);
    }
}
