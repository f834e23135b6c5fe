/*
 * Checks that a push message handed to the app's messaging service is posted as a system
 * notification. The service is built with Robolectric and given a RemoteMessage that carries only
 * a body. The posted notification is then read back from the shadow NotificationManager, and its
 * icon, title, text and the activity its tap starts are all checked.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void aPushMessageBecomesANotificationThatOpensTheGame() {
        FirebaseMessaging service = Robolectric.buildService(FirebaseMessaging.class).create().get();
        service.onMessageReceived(new RemoteMessage("Sari mengirim kuis baru"));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 0, so the service must post it with that id.
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull(notification.getSmallIcon());
        assertEquals("Tebak Foto", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sari mengirim kuis baru", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent's saved Intent must target the launcher activity, so tapping the
        // notification opens the game.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AndroidLauncher.class.getName(), open.getComponent().getClassName());
    }
}
