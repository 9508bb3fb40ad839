/*
 * Passes the error's message with a fixed label to E.b, then prints the stack trace. Stored data
 * is left untouched.
 */
package com.mb.sp.mobiBRDS.JavaClass;

import c.a.b.B;
import c.a.b.E;
import c.a.b.w;

final class DownSyncErrorListener implements w {
    @Override
    public void a(B error) {
        E.b("Error (Down Sync) : ", error.getMessage());
        error.printStackTrace();
    }
}
