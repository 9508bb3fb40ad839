/*
 * Runs when the user confirms a deactivation dialog: it builds a DEACT request for the smart card
 * number in the owner's input field, adds the stored sms_lcocode setting, and posts it through
 * Volley with a long retry policy. The reply goes to EditStbResponseListener3, which is also given
 * the dialog, and errors go to PackRequestErrorListener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

class DeactivateDialogClickListener2 implements DialogInterface.OnClickListener {

    final StbEditClickListener2 owner;
    final String smartCardNo;
    final String stbTitle;
    final String stbSubject;
    final StbEditClickListener2 parent;
    final String allvcNumber;
    final String allstbNumber;
    final String allserviceStatusStb;
    final StbEditClickListener2 outer;
    DeactivateDialogClickListener2(StbEditClickListener2 owner, String smartCardNo, String stbTitle, String stbSubject){
        this.outer = owner;

        this.owner = owner;
        this.parent = owner;
        this.smartCardNo = smartCardNo;
        this.stbTitle = stbTitle;
        this.stbSubject = stbSubject;
        this.allvcNumber = smartCardNo;
        this.allstbNumber = stbTitle;
        this.allserviceStatusStb = stbSubject;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The context comes from three owner levels up; requireNonNull sits outside the try block,
        // so a missing context throws before any request is built and before the dialog is
        // dismissed.
        File cacheDir = Objects.requireNonNull(owner.parent.parent.fragment.getContext()).getCacheDir();
        RequestQueue queue = c.a.a.a.a_2.sharedQueue(cacheDir);
        JSONObject data = new JSONObject();
        try {
            data.put("mode", "DEACT");
            data.put("client", "EXAMPLECO");
            data.put("apikey", "YOUR_API_KEY");
            data.put("sms_lcocode", LocalDataStore.getSetting(owner.parent.parent.fragment.getContext(),"sms_lcocode"));
            // The card number is read from the owner's input field when the confirm button is
            // clicked.
            data.put("smart_card_no", owner.vcNumberInput.getText().toString());
            // The API key is left out of the logged request
            JSONObject loggedData = new JSONObject(data.toString());
            loggedData.remove("apikey");
            Log.i(" data", String.valueOf(loggedData));
            Request request = new JsonObjectRequest(Request.Method.POST, "https://sms-api.example/sms_client_service/Service1.svc/stb_action", data, new EditStbResponseListener3(this,dialog)::a, new PackRequestErrorListener(this));

            // Volley adds timeout times multiplier after each failed attempt, so with multiplier 1
            // the timeout doubles: 50 s, 100 s, 200 s and so on, for up to six attempts in all.
            request.setRetryPolicy(new DefaultRetryPolicy(50000, 5, 1));
            queue.add(request);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs after the try, so the dialog closes at once whether or not building the request
        // succeeded; the result arrives later through the listeners.
        dialog.dismiss();

    }
}
