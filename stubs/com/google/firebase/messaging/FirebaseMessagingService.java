/*
 * Stand-in for Firebase Cloud Messaging's receiving service (Google's push service, not served
 * here). A push arrives as an Intent started on the service: its String extras become the
 * message's data, and the extra "notification_body", when present, its notification body.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    public static final String NOTIFICATION_BODY = "notification_body";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            Map<String, String> data = new HashMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String && !key.equals(NOTIFICATION_BODY)) data.put(key, (String) value);
            }
            onMessageReceived(new RemoteMessage(data, extras.getString(NOTIFICATION_BODY)));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
