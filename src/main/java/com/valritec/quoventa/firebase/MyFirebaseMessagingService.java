/*
 * Receives push messages and writes only their notification body and data map to the debug log.
 * Nothing received is shown to the user. notificationChat separately builds and posts a fixed-text
 * notification whose tap opens SupportChatActivity.
 */
package com.valritec.quoventa.firebase;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valritec.quoventa.R;
import com.valritec.quoventa.commons.Constants;
import com.valritec.quoventa.support.activities.SupportChatActivity;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    String TAG = "MyFirebaseMessagingService";
    MediaPlayer notifySound;
    PendingIntent pendingIntent = null;
    JSONObject json;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        getApplicationContext();
        new JSONObject(remoteMessage.getData());
        // Data-only messages carry no notification part
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // The null check keeps a data-only message from throwing here; the body is logged as the
        // text null instead.
        Log.d("PushMessage", "PushMessage Body: " + (notification != null ? notification.getBody() : null));
        Log.d("PushMessage", "PushMessage Data: " + remoteMessage.getData());
    }

    public void notificationChat() {
        Intent activityIntent = new Intent(this, SupportChatActivity.class);
        // NEW_TASK together with CLEAR_TASK makes a tap start SupportChatActivity as the only
        // activity of its task, removing any activities already in that task.
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // With request code 0 and no flags, a later call with an equal intent gets back the same
        // PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                activityIntent, 0);

        // On Android 8 and later the notification only appears if a channel with this id has been
        // created.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, Constants.CHANNEL_ID)
                .setSmallIcon(R.drawable.img_customer_icon)
                .setContentTitle("My notification")
                .setContentText("Hello World!")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                // Set the intent that will fire when the user taps the notification
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Posting under a fixed id replaces any earlier notification with the same id, so repeated
        // calls show one notification rather than a stack.
        notificationManager.notify(4515, mBuilder.build());
    }
}
