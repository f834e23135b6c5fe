/*
 * Receives Firebase Cloud Messaging pushes and turns each message's notification body into a
 * notification whose tap opens AndroidLauncher. New registration tokens are saved in the default
 * shared preferences under "token".
 */
package com.mivevio.tebakgambar3;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMessaging extends FirebaseMessagingService
{

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        Log.d("FirebaseMessaging >>> ", "onMessageReceived");

        Intent intent = new Intent( this, AndroidLauncher.class );
        // REORDER_TO_FRONT brings an existing launcher activity to the front instead of stacking a
        // new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // FLAG_ONE_SHOT lets the pending intent be used only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        // The platform shows no notification without a small icon; the app's icon serves.
        notificationBuilder.setSmallIcon(getApplicationInfo().icon);
        notificationBuilder.setContentTitle("Tebak Foto");
        notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
        // Auto-cancel removes the notification when it is tapped.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // Every message uses id 0, so a new message replaces the one already shown instead of
        // adding another.
        notificationManager.notify( 0, notificationBuilder.build() );
    }

    @Override
    public void onNewToken(String token)
    {
        // Kept where Android.getToken reads it, so PlayerScreen can send it with updateToken.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("token", token).apply();
    }
}
