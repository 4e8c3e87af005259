package com.pelritro.parent.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.view.main.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * This class is used to get FCM notification
 */
public class PelritroFirebaseMessagingService extends FirebaseMessagingService {


    private static final String TAG = "FirebaseMsgService";

    public static void onNewTokenResult(Result result) {
        checkNewTokenSuccess(result);
    }

    /**
     * Reached from onMessageReceived. A numeric BMNRID in the data payload
     * is reported to the server with the app state. A notification payload is shown as a system
     * notification and then broadcast in-app.
     */
    private void handleDataMessage(RemoteMessage remoteMessage) {

        String from = remoteMessage.getFrom();

        APIHandler apiHandler = APIHandler.getSingletonInstance();
        // 6 when the app is in the foreground, 7 otherwise; sent along with the receipt.
        int state = getAppState();

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {

            Objects.toString(remoteMessage.getData());
            Map<String, String> stringStringMap = remoteMessage.getData();
            if (stringStringMap.containsKey("BMNRID")){
                //send notification received to server
                try {
                    // A BMNRID value that does not parse as an int is not reported. The exception
                    // is caught and the notification payload is still processed.
                    int id = Integer.parseInt(stringStringMap.get("BMNRID"));
                    apiHandler.addNotificationReceived(id,state);
                }catch (NumberFormatException e) {
                    String notificationId = stringStringMap.get("BMNRID");
                }
            }
        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            String body = remoteMessage.getNotification().getBody();
            // System notification first, then the in-app broadcast, which skips some bodies.
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
            sendInAppNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());

        }
    }

    /**
     * Sending notifications for android
     * @param title title of notification
     * @param body body of notification
     */
    private void sendNotification(String title, String body) {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, activities above an existing MainActivity are closed, so tapping returns
        // to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // From API 31 every PendingIntent must state its mutability, so FLAG_MUTABLE is always
        // set. FLAG_ONE_SHOT is added only below API 31.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                Build.VERSION.SDK_INT>=31?PendingIntent.FLAG_MUTABLE: PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_logo_bus);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(body);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every notification; creating a channel whose id already exists keeps the
            // existing channel.
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }

        // A fixed id, so each new notification replaces the previous one instead of stacking.
        notificationManager.notify(534323 /* ID of notification */, notificationBuilder.build());
    }



    /**
     * Copies only the String extras into a fresh bundle and adds "google.to". Extras of any other
     * type are dropped. The message itself reaches handleDataMessage once, through the superclass
     * handling and onMessageReceived.
     */
    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);

        if (null == intent.getExtras()){
            return;
        }
        Bundle data = new Bundle();
        ArrayMap stringMap = new ArrayMap();
        String to = "PelritroFirebaseMessagingService";
        // Check to see if messages are sent with valid receiver info.
        if (null == to || to.isEmpty()) {
            throw new IllegalArgumentException("Invalid to: " + to);
        } else {
            data.putString("google.to", to);
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    stringMap.put(key, stringValue);
                }
            }
            Bundle result = new Bundle();
            Iterator iterator = stringMap.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry)iterator.next();
                result.putString((String)entry.getKey(), (String)entry.getValue());
            }

            // Keys from data overwrite extras with the same name.
            result.putAll(data);
            if (data.containsKey("from")) {
                data.remove("from");
            }

            RemoteMessage message = new RemoteMessage(result);

        }
    }

    private int getAppState() {
        int state;
        if (AppState.isAppInForeground){
            state = 6;
        }
        else {
            state = 7;
        }
        return state;
    }

    private static void checkNewTokenSuccess(Result result) {
        boolean isSuccess = result.success;
    }

    /**
     * Sending in app notifications for android
     * @param title title of notification
     * @param body body of notification
     */
    private void sendInAppNotification(String title,String body) {
        // Bodies containing either phrase get a system notification but no in-app broadcast. A
        // null body is broadcast.
        if (body != null && (body.contains("just left the")||(body.contains("has just boarded")))){
            return;
        }
        // Receivers must register for this exact action and read the "title" and "message" extras.
        Intent bIntent = new Intent("com.pelritro.parent.notification");
        bIntent.setPackage(getPackageName());
        bIntent.putExtra("title",title);
        bIntent.putExtra("message",body);
        sendBroadcast(bIntent);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        handleDataMessage(remoteMessage);
    }

    @Override
    public void onNewToken(String s) {
        APIHandler handler = APIHandler.getSingletonInstance();
        // The listener is set before the request so the reply to the token update reaches it.
        handler.setResultListener(new ResultDispatcher(1));
        handler.updateFCMNotificationId(s);
    }

}
