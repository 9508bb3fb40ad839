/*
 * When its dialog button is pressed, stores the message field of the JSON given at construction as
 * the msg_check setting, using the dashboard fragment's context.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONException;
import org.json.JSONObject;

class MessageDialogClickListener implements DialogInterface.OnClickListener {
    final DashboardResponseHandler dashboardResponseHandler;
    final JSONObject dr;

    MessageDialogClickListener(DashboardResponseHandler handler, JSONObject jSONObject) {
        dashboardResponseHandler = handler;
        dr = jSONObject;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // A missing message key makes getString throw JSONException. The stack trace is
            // printed and no setting is written.
            LocalDataStore.saveSetting(dashboardResponseHandler.fragment.getContext(),"msg_check",dr.getString("message"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
