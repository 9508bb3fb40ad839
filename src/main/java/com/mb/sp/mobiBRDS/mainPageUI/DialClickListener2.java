/*
 * Opens the phone dialer with the number shown in a TextView, using ACTION_DIAL so the user still
 * has to place the call; the activity that starts it is the static DashboardFragment.hostActivity.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

class DialClickListener2 implements View.OnClickListener{


    final TextView phone;
    DialClickListener2(CustomerSearchClickListener owner,TextView phone){

        this.phone = phone;
    }
    @Override
    public void onClick(View v) {
        // An empty number does nothing, so the dialer never opens with a bare "tel:" URI.
        if(!phone.getText().toString().isEmpty()){
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone.getText().toString()));
            DashboardFragment.hostActivity.startActivity(intent);
        }
    }
}
