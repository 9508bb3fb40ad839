/*
 * Starts NotificationService through Robolectric and hands it a Firebase RemoteMessage built from
 * a bundle. It then reads back what the NotificationManager shadow recorded: the channel, title,
 * text and tap intent of the posted notification.
 */
package com.mb.sp.mobiBRDS.JavaClass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.mb.sp.mobiBRDS.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A pushed message shows as a notification on the "Default" channel. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest extends ServerTest {

    @Test
    public void aReceivedMessageIsShownOnTheDefaultChannel() {
        // setupService creates the service, so onMessageReceived runs on an initialised instance.
        NotificationService service = Robolectric.setupService(NotificationService.class);
        Bundle message = new Bundle();
        // The gcm.n.* keys are the notification fields of a Firebase message; the title and body
        // set here are what the assertions expect back.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Collections close");
        message.putString("gcm.n.body", "Please finish collections by the 25th.");
        service.onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 0.
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("Default", shown.getChannelId());
        // Checks that the channel itself was created, not only that the notification names it.
        assertEquals("Default", manager.getNotificationChannel("Default").getId());
        assertEquals("Collections close", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Please finish collections by the 25th.", shown.extras.getString(Notification.EXTRA_TEXT));
        // a tap opens the app through its launcher screen
        assertEquals("com.mb.sp.mobiBRDS.test", shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
