/*
 * Turns each incoming push message into a notification that opens the app's launch screen when
 * tapped. It takes the title and body from the message's notification part, uses the launcher icon
 * and auto-cancel so a tap removes it, and makes sure the Default channel exists before posting.
 */
package com.mb.sp.mobiBRDS.JavaClass;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mb.sp.mobiBRDS.R;

public class NotificationService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(67108864);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 1073741824 | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder defaultNotificationChannel = new NotificationCompat.Builder(this, "Default");
        defaultNotificationChannel.setSmallIcon(R.mipmap.ic_launcher);
        defaultNotificationChannel.setContentTitle(remoteMessage.getNotification().getTitle());
        defaultNotificationChannel.setContentText(remoteMessage.getNotification().getBody());
        defaultNotificationChannel.setAutoCancel(true);
        defaultNotificationChannel.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and later a notification is only shown on an existing channel. The id here
        // must match the "Default" passed to the builder above.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel defaultChannel = new NotificationChannel("Default", "Default channel", NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel that already exists does not reset it, so calling this on every
            // message keeps any settings the user changed.
            notificationManager.createNotificationChannel(defaultChannel);
        }
        // The fixed id 0 means each new message replaces the notification already shown instead of
        // adding another.
        notificationManager.notify(0, defaultNotificationChannel.build());
    }
}
