/*
 * Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging; push delivery is a hosted
 * service that can't be had here). Backed by the message's Bundle, read with the keys the real library uses.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    /** The sender's own key/value pairs: every String value except the library's "google."/"gcm." and reserved keys. */
    public Map<String, String> getData() {
        if (data == null) {
            ArrayMap<String, String> payload = new ArrayMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    payload.put(key, (String) value);
                }
            }
            data = payload;
        }
        return data;
    }

    /** Present, as in the real library, when the message is flagged a notification ("gcm.n.e" = "1"). */
    public Notification getNotification() {
        if (notification == null && isNotification(bundle)) {
            notification = new Notification(bundle);
        }
        return notification;
    }

    static boolean isNotification(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.notification.e"));
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(Bundle bundle) {
            title = read(bundle, "title");
            body = read(bundle, "body");
        }

        /** The key "gcm.n.<name>", or the older "gcm.notification.<name>". */
        private static String read(Bundle bundle, String name) {
            String key = "gcm.n." + name;
            return bundle.containsKey(key) ? bundle.getString(key) : bundle.getString("gcm.notification." + name);
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
