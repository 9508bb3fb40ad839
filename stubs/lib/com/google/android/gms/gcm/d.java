/* Stand-in (Play services GCM is not served) under the minified name the app's code uses:
 * GcmTaskService. The scheduler starts the service with the task's tag; the service runs the task. */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class d extends Service {
    public abstract int onRunTask(TaskParams params);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs the task on the main thread and ignores its result code, where the library uses a
        // worker thread and can reschedule.
        onRunTask(new TaskParams(intent == null ? null : intent.getStringExtra("tag")));
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
