package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

class FirebaseTokenListener implements c.c.a.b.j.e_2 {
    /**
     * The fragment argument is not stored. This listener only logs the token it receives.
     */
    FirebaseTokenListener(HomeFragment listener){}

    @Override
    public void d(Object result) {
        String newToken = ((com.google.firebase.iid.b_2) result).a();
        Log.e("newToken", newToken);
    }
}
