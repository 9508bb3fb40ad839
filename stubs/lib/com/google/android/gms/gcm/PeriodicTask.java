/* Stand-in (Play services GCM is not served): a task to run every period seconds. */
package com.google.android.gms.gcm;

public class PeriodicTask {
    final Class<?> service;
    final long periodSeconds;
    final String tag;
    final boolean updateCurrent;

    PeriodicTask(Class<?> service, long periodSeconds, String tag, boolean updateCurrent) {
        this.service = service;
        this.periodSeconds = periodSeconds;
        this.tag = tag;
        this.updateCurrent = updateCurrent;
    }
}
