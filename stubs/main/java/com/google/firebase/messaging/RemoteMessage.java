package com.google.firebase.messaging;

/**
 * Stand-in for Firebase's RemoteMessage (the push service is not rebuilt here): a message with the
 * body of its notification.
 */
public class RemoteMessage {
    private final Notification notification;

    public RemoteMessage(String body) {
        this.notification = new Notification(body);
    }

    /**
     * Never null here; the SDK returns null for data-only messages.
     */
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
