/*
 * Passes the error's message with a fixed label to E.b. Unlike DownSyncErrorListener, it prints no
 * stack trace.
 */
package com.mb.sp.mobiBRDS.JavaClass;

import c.a.b.B;
import c.a.b.E;
import c.a.b.w;

final class SyncErrorListener implements w {
    @Override
    public void a(B error) {
        E.b("Error (Down Sync) : ", error.getMessage());
    }
}
