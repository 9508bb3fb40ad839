/*
 * Reacts to an error by handing its message to c.a.b.E.b and showing a long toast, through the
 * owning fragment's context, that asks the user to try again later.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class RequestErrorToastListener2 implements c.a.b.w {
    final ModifyPacksFragment4 owner;

    RequestErrorToastListener2(ModifyPacksFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : " , error.getMessage());

            Toast.makeText(owner.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
