/*
 * Handles a tap on the set-top box row at position. For an Active box, the stbId is saved and flag
 * is set to "M"; the stored fun setting then picks the next step. "modify" opens
 * ModifyPacksFragment3, "retrack" posts a RETRACK action with the box's smart card number, and any
 * other value branches on MSOID to PacksFragment or AddChannelFragment. Any other status shows a
 * blocking error dialog instead.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

class StbItemClickListener implements View.OnClickListener {
    final int position;
    final StbDetailAdapter adapter;
    StbItemClickListener(StbDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Status comes from owner.stbDetails but ids come from adapter.items, so both lists must
        // hold the same box at position.
        if(adapter.owner.stbDetails.get(position).getStatus().equals("Active")) {
            LocalDataStore.saveSetting(adapter.owner.getContext(), "stbId", adapter.items.get(position).getStbId());
            // Both settings are saved before branching, so they apply whichever mode follows.
            LocalDataStore.saveSetting(adapter.owner.getContext(),"flag","M");
            String mode  = LocalDataStore.getSetting(adapter.owner.getContext(),"fun");
            if(mode.equals("modify")) {
                androidx.fragment.app.FragmentTransaction ft = Objects.requireNonNull(adapter.owner.getActivity()).getSupportFragmentManager().beginTransaction();
                Fragment frag = new ModifyPacksFragment3(adapter.owner.customerData);
                // replace swaps the fragment shown in main_activity_customer_fragment; the tag
                // ModifyPacksPage lets it be found by tag later.
                ft.replace(R.id.main_activity_customer_fragment, frag, "ModifyPacksPage");
                ft.commit();
            }
            else if(mode.equals("retrack")) {
                Context context = Objects.requireNonNull(adapter.owner.getContext());
                File cacheDir = context.getCacheDir();
                c.a.b.F.g cache = new c.a.b.F.g(cacheDir, 0);
                c.a.b.F.b_2 network = new c.a.b.F.b_2(new c.a.b.F.k());
                // A new requestQueue is built on each retrack tap.
                c.a.b.v requestQueue = c.a.a.a.a_2.b(cache, network);

                JSONObject object = new JSONObject();
                try {
                    object.put("mode", "RETRACK");
                    object.put("client", "SAMPLECLIENT");
                    object.put("apikey", "YOUR_API_KEY");
                    object.put("sms_lcocode", LocalDataStore.getSetting(adapter.owner.getContext(), "sms_lcocode"));
                    object.put("smart_card_no", adapter.items.get(position).getSmartCardNo());

                    // Log the request without the API key
                    JSONObject loggedObject = new JSONObject(object.toString());
                    // Removing the key from the reparsed copy leaves object, which is the one
                    // sent, still carrying apikey.
                    loggedObject.remove("apikey");
                    Log.i(" data", String.valueOf(loggedObject));
                    c.a.b.t request = new c.a.b.F.l(Request.Method.POST, "https://sms-api.example/sms_client_service/Service1.svc/stb_action", object, new PackResultHandler(this), new CollectionErrorListener2(this));
                    request.C(new c.a.b.g(50000, 5, 1.0F));
                    requestQueue.a(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                String msoId = LocalDataStore.getSetting(adapter.owner.getContext(), "MSOID");
                // Only MSOID "3" and "0" navigate; any other value does nothing beyond the
                // settings saved above.
                switch (msoId) {
                    case "3":
                        // Case "3" also stores the box's smart card number before opening
                        // PacksFragment.
                        LocalDataStore.saveSetting(adapter.owner.getContext(), "smart_card_no", adapter.items.get(position).getSmartCardNo());
                        androidx.fragment.app.FragmentTransaction ft = Objects.requireNonNull(adapter.owner.getActivity()).getSupportFragmentManager().beginTransaction();
                        Fragment frag = new PacksFragment(adapter.owner.customerData);
                        ft.replace(R.id.main_activity_customer_fragment, frag, "View_channel_brds");
                        ft.commit();
                        break;
                    case "0":
                        // ft and frag were declared in case "3"; switch cases share one scope, so
                        // case "0" only reassigns them.
                        ft = Objects.requireNonNull(adapter.owner.getActivity()).getSupportFragmentManager().beginTransaction();
                        frag = new AddChannelFragment(adapter.owner.customerData);
                        ft.replace(R.id.main_activity_customer_fragment, frag, "Add_channel");
                        ft.commit();
                        break;
                }
            }

        }
        else {
            final Context context = adapter.owner.getContext();
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setMessage("Only Active Setup Box Can be Modified");
            // Not cancelable, so the dialog closes only through OK; its null listener means OK
            // just dismisses it.
            alert.setCancelable(false);
            alert.setTitle("Error");
            alert.setNegativeButton("OK", (DialogInterface.OnClickListener)null);
            alert.show();
        }
    }
}
