/*
 * Reads the message of the B given to a and passes it to E.b, then opens MainActivity and finishes
 * First_sync_activity. Any exception from those calls is printed, not rethrown.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.content.Intent;

import c.a.b.B;
import c.a.b.E;

import com.mb.sp.mobiBRDS.MainActivity;

class DownSyncErrorListener implements c.a.b.w {
    final First_sync_activity activity;
    DownSyncErrorListener(First_sync_activity activity1)
    {
        this.activity = activity1;
    }
    @Override
    public
    void a(B error) {
        E.b("Error (Down Sync) : ", error.getMessage());
        try{
            this.activity.startActivity(new Intent(this.activity, MainActivity.class));
            this.activity.finish();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
