/*
 * a passes the error message to c.a.b.E.b, prints the stack trace, shows a long retry toast in the
 * host fragment's context and calls MainActivity.showDefaultLayout. All of this is in one try, so
 * a failure at the toast also skips showDefaultLayout.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

import com.mb.sp.mobiBRDS.MainActivity;

class StbEditErrorListener3 implements c.a.b.w {
    final ModifyPackClickListener3 owner;

    StbEditErrorListener3(ModifyPackClickListener3 modifyPackClickListener3) {
        this.owner = modifyPackClickListener3;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (STB EDIT API) : ", error.getMessage());
            error.printStackTrace();
            Toast.makeText(this.owner.parentFragment.host.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
            MainActivity.showDefaultLayout();
        } catch (Exception e) {
        }
    }
}
