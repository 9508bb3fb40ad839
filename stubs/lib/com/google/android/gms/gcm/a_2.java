/* Stand-in (Play services GCM is not served) under the minified name the app's code uses:
 * GcmNetworkManager. A periodic task becomes a repeating alarm that starts its service. */
package com.google.android.gms.gcm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class a_2 {
    private final Context context;

    private a_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    public void b(PeriodicTask task) {
        Intent intent = new Intent(context, task.service).putExtra("tag", task.tag);
        int flags = PendingIntent.FLAG_IMMUTABLE | (task.updateCurrent ? PendingIntent.FLAG_UPDATE_CURRENT : 0);
        // With request code 0, every task for one service shares a single alarm, where the library
        // keeps a separate task per tag.
        PendingIntent operation = PendingIntent.getService(context, 0, intent, flags);
        long period = task.periodSeconds * 1000;
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setRepeating(
                AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + period, period, operation);
    }
}
