/*
 * Builds a raise-complaint JSON body on each click and posts it through the queue given at
 * construction. The reply goes to ComplaintRaisedResponseListener, which also receives the body
 * that was sent. A failure goes to ManageComplaintsErrorListener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raises a complaint for the page's customer: sends the customer, agent and operator ids with the
 * chosen complaint type and the typed details through the page's queue.
 */
class ComplaintSubmitClickListener implements View.OnClickListener {
    final CustomerComplaintFragment owner;
    final Spinner complaintTypeSpinner;
    final EditText complaintDetails;
    final c.a.b.v queue;

    ComplaintSubmitClickListener(CustomerComplaintFragment owner, Spinner complaintTypeSpinner, EditText complaintDetails, c.a.b.v queue) {
        this.owner = owner;
        this.complaintTypeSpinner = complaintTypeSpinner;
        this.complaintDetails = complaintDetails;
        this.queue = queue;
    }

    @Override
    public void onClick(View view) {
        JSONObject complaint = new JSONObject();
        try {
            // owner.customer must already hold the page's customer JSON with a customerId. If that
            // key is missing, the JSONException skips the request entirely and only a stack trace
            // is printed.
            complaint.put("customerId", owner.customer.getString("customerId"));
            complaint.put("agentId", LocalDataStore.getSetting(owner.getContext(), "agentId"));
            complaint.put("operatorId", LocalDataStore.getSetting(owner.getContext(), "operatorId"));
            // The spinner needs a selection at click time, because the type is sent as the text of
            // the selected item.
            complaint.put("complaintType", complaintTypeSpinner.getSelectedItem().toString());
            // The details are sent exactly as typed, empty text included, and nothing here checks
            // them.
            complaint.put("complaintDetails", complaintDetails.getText().toString());
            Log.i("complaint", complaint.toString());
            queue.a(new c.a.b.F.l(Request.Method.POST, "https://api.agent-service.example/prod/mobile-raise-complaint", complaint, new ComplaintRaisedResponseListener(this, complaint), new ManageComplaintsErrorListener(this)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
