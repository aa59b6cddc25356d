/*
 * Stand-in for Firebase's RemoteMessage (see FirebaseMessagingService): its data and, when the
 * push had one, the notification body.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    RemoteMessage(Map<String, String> data, String body) {
        this.data = data;
        this.notification = body != null ? new Notification(body) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
