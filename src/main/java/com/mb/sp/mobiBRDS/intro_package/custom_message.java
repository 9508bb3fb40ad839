/*
 * Shows the success layout when the launching intent's flag is S and the fail layout when it is E,
 * as sent by SyncResponseListener. Back asks for confirmation first. The dialog cannot be
 * cancelled, and only Okay, through ExitDialogClickListener, finishes the screen.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.mb.sp.mobiBRDS.R;

public class custom_message extends androidx.appcompat.app.AppCompatActivity {

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit ? ")
                .setCancelable(false)
                .setPositiveButton("Okay", new ExitDialogClickListener(this))
                .setNegativeButton("No", null)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_message);

        final LinearLayout success = (LinearLayout)findViewById(R.id.success);
        final LinearLayout fail = (LinearLayout)findViewById(R.id.fail);

        // For any other value neither branch below runs, so both layouts keep the visibility set
        // in the XML.
        String msg = getIntent().getStringExtra("flag");

        if(msg.equals("S"))
        {
            success.setVisibility(View.VISIBLE);
            fail.setVisibility(View.GONE);
        }

        if(msg.equals("E"))
        {
            fail.setVisibility(View.VISIBLE);
            success.setVisibility(View.GONE);
        }
    }

}
