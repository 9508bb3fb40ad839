package com.mb.sp.mobiBRDS.intro_package;

import android.widget.Toast;

import c.a.b.B;
import c.a.b.E;

import java.util.Objects;

/**
 * If the area and agent request fails, the user only gets a toast. The progress bar and the sync
 * screen stay as they are.
 */
class AreaAgentErrorListener implements c.a.b.w {
    final PacksResponseListener parent;
    AreaAgentErrorListener(PacksResponseListener parent1)
    {
        parent = parent1;
    }
    @Override
    public
    void a(B error) {
        E.b("Error (Register Customer) : ", error.getMessage());
        Toast.makeText(Objects.requireNonNull(parent.parent.activity).getApplicationContext(),"Request couldn't be processed. Please try after some time.",Toast.LENGTH_LONG).show();
        error.printStackTrace();
    }
}
