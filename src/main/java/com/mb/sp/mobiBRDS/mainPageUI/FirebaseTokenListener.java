/*
 * On success, casts the result to InstanceIdResult and logs its token at error level. The
 * HomeFragment passed to the constructor is not kept.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

class FirebaseTokenListener implements com.google.android.gms.tasks.OnSuccessListener {
    FirebaseTokenListener(HomeFragment listener){}

    @Override
    public void onSuccess(Object result) {
        String newToken = ((com.google.firebase.iid.InstanceIdResult) result).getToken();
        Log.e("newToken", newToken);
    }
}
