/*
 * Handles a sync reply by storing its "results" array in a local database, recording when the sync
 * ran, and then showing a status dialog. The listener reaches the UI through the
 * AgentRequestClickListener it is given: it toggles that object's progress bar, image and text
 * views, and takes the Context from its owner. Success and failure restore the views the same way,
 * and only the dialog message differs. Any exception inside the try is logged and shows the
 * failure dialog instead.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

class SyncResponseListener2 implements c.a.b.x
{
    /**
     * Lets the callback reach the views and Context of the click listener that started the
     * request; it is set once in the constructor.
     */
    final AgentRequestClickListener owner;

    SyncResponseListener2(AgentRequestClickListener listener)
    {
        owner = listener;
    }

    @Override
    public void a(Object response)
    {
        // The cast sits outside the try, so a response that is not a JSONObject is not caught by
        // the handler below.
        JSONObject arrayResponse = (JSONObject) response;

        Log.i("Response", arrayResponse.toString());

        try
        {
            LocalDataStore db = new LocalDataStore(owner.owner.getContext());
            db.openDatabase();
            db.clearCustomers();
            // Customers are cleared before the new "results" are inserted; if "results" is absent,
            // getJSONArray throws and the catch shows the failure dialog.
            db.insertCustomers(arrayResponse.getJSONArray("results"));
            JSONObject timestamp = new JSONObject();
            JSONObject previous_time = db.getSyncDuration();
            Log.i("previous_time", previous_time.toString());
            // Day-month-year with 24-hour time to the minute, in the device's default locale.
            String sync_time = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(new Date());

            timestamp.put("ID", "1");
            timestamp.put("duration", sync_time);

            // An empty object from getSyncDuration means no stored sync time, so a row with ID "1"
            // is inserted; otherwise that row is updated.
            if (previous_time.length() == 0)
            {
                db.insertSync(timestamp);
            }
            else
            {
                db.updateSyncDuration(timestamp);
            }

            db.close();

            owner.progressBar.setVisibility(View.GONE);
            owner.imageView.setVisibility(View.VISIBLE);
            owner.textView.setVisibility(View.VISIBLE);

            final Dialog dialog = new Dialog(owner.owner.getContext(), R.style.Dialog);

            dialog.setContentView(R.layout.status);
            dialog.setTitle("Sync Status");
            dialog.setCancelable(true);

            TextView comp_id = (TextView) dialog.findViewById(R.id.comp_id);
            Button dismiss = (Button) dialog.findViewById(R.id.dis);

            comp_id.setText("Sync Completed");

            dialog.show();

            dismiss.setOnClickListener(new DialogDismissListener(this, dialog));

        }
        catch (Exception e)
        {
            Log.e("Response", "Sync failed", e);
            owner.progressBar.setVisibility(View.GONE);
            owner.imageView.setVisibility(View.VISIBLE);
            owner.textView.setVisibility(View.VISIBLE);
            // A Dialog needs a Context, so the failure message is shown only when one is
            // available.
            if (owner.owner.getContext() != null)
            {
                final Dialog dialog = new Dialog(owner.owner.getContext(), R.style.Dialog);
                dialog.setContentView(R.layout.status);
                dialog.setTitle("Sync Status");
                dialog.setCancelable(true);
                ((TextView) dialog.findViewById(R.id.comp_id)).setText("Request couldn't be processed. Please try after some time.");
                dialog.show();
                ((Button) dialog.findViewById(R.id.dis)).setOnClickListener(new DialogDismissListener(this, dialog));
            }
        }
    }

}
