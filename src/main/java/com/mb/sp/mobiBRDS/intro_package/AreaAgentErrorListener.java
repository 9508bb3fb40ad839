package com.mb.sp.mobiBRDS.intro_package;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mb.sp.mobiBRDS.MainActivity;

import c.a.b.B;
import c.a.b.E;

import java.util.Objects;

/**
 * If the area and agent request fails, the user gets a toast, and MainActivity opens with what the
 * earlier stages stored, as after a failed down sync.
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
        parent.parent.progressBar.setVisibility(View.GONE);
        parent.parent.activity.startActivity(new Intent(parent.parent.activity, MainActivity.class));
        parent.parent.activity.finish();
    }
}
