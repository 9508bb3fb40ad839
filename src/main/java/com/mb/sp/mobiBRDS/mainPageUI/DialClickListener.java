/*
 * Opens the phone dialer prefilled with the number given at construction, using a DIAL intent on a
 * tel: URI started from the host fragment.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialClickListener implements View.OnClickListener
{
    final CustomerInfoFragment host;
    final String number;

    DialClickListener(CustomerInfoFragment host, String number)
    {
        this.host = host;
        this.number = number;
    }

    @Override
    public void onClick(View view)
    {
        // "phone" is the placeholder used when no number is known
        if (!this.number.equals("phone"))
        {
            // For the number "12345" the URI is "tel:12345"; a DIAL intent only fills in the
            // dialer and does not place the call.
            StringBuilder builder = new StringBuilder();
            builder.append("tel:");
            builder.append(this.number);
            Uri uri = Uri.parse(builder.toString());
            Intent intent = new Intent("android.intent.action.DIAL", uri);
            this.host.startActivity(intent);
        }
    }
}
