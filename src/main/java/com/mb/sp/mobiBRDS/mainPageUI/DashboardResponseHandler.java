/*
 * Fills the home dashboard from a reply's "report" array. It shows a popup with the server message
 * when that message differs from the one saved under "msg_check". The array is kept on
 * HomeFragment.reportArray, and each entry's values go into the seven TextViews given to the
 * constructor. Exceptions are shown to the user as an alert holding the full stack trace, with
 * MessageErrorDialogClickListener or ErrorDialogClickListener on its button.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

class DashboardResponseHandler implements c.a.b.x {
    final HomeFragment fragment;
    final TextView collectedView;
    final TextView pendingView;
    final TextView complaintsView;
    final TextView lastUpdatedView;
    final TextView versionView;
    final TextView dailyView;
    final TextView messageView;

    DashboardResponseHandler(HomeFragment fragment, TextView collectedView, TextView pendingView, TextView complaintsView, TextView lastUpdatedView, TextView versionView, TextView dailyView, TextView messageView) {
        this.fragment = fragment;
        this.collectedView = collectedView;
        this.pendingView = pendingView;
        this.complaintsView = complaintsView;
        this.lastUpdatedView = lastUpdatedView;
        this.versionView = versionView;
        this.dailyView = dailyView;
        this.messageView = messageView;
    }

    @Override
    public void a(Object response) {
        JSONObject json = (JSONObject) response;
        // Locking on this handler keeps two replies on the same instance from writing reportArray
        // and the views at the same time.
        synchronized (this) {
            try {
                // A missing "report" key, or a missing field in any entry, throws into the outer
                // catch. That stops the loop and shows the error alert.
                fragment.reportArray = json.getJSONArray("report");
                Log.i(" data", fragment.reportArray + "");

                // Each entry overwrites the same views, so with several entries the last one stays
                // on screen. An empty array leaves the views untouched.
                for (int i = 0; i < fragment.reportArray.length(); i++) {
                    JSONObject jsonObject = fragment.reportArray.getJSONObject(i);
                    collectedView.setText(jsonObject.getString("collected_amount"));
                    pendingView.setText(jsonObject.getString("pending_amount"));
                    complaintsView.setText(jsonObject.getString("no_of_complaints"));
                    lastUpdatedView.setText(jsonObject.getString("last_updated_time"));
                    versionView.setText(jsonObject.getString("version"));
                    dailyView.setText(jsonObject.getString("daily_collection_amount"));
                    messageView.setText(jsonObject.getString("message"));

                    try {
                        // The comparison uses the text just written into messageView. The popup
                        // therefore appears on each reply whose message differs from the stored
                        // "msg_check" value, and MessageDialogClickListener receives the entry for
                        // the button press.
                        String messageText = LocalDataStore.getSetting(fragment.getContext(), "msg_check");
                        if (!messageText.equals(messageView.getText().toString())) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(fragment.getContext());
                            alert.setMessage(jsonObject.getString("message")).setCancelable(false).setTitle("Message from Northwind Systems").setPositiveButton("Okay", new MessageDialogClickListener(this, jsonObject));
                            alert.show();
                        }
                    } catch (Exception e) {
                        // Errors in the popup step are handled for each entry on its own, so the
                        // loop goes on to the next entry after the alert.
                        e.printStackTrace();

                        c.a.b.E.b("Error (data API) : ", e.getMessage());
                        e.printStackTrace();

                        c.a.b.E.b("Error (Collection Report API) : ", e.getMessage());
                        e.printStackTrace();

                        // Printing into a StringWriter turns the full stack trace into text for
                        // the alert's message.
                        StringWriter sw = new StringWriter();
                        e.printStackTrace(new PrintWriter(sw));
                        String exceptionAsString = sw.toString();

                        AlertDialog.Builder alert_Builder = new AlertDialog.Builder(fragment.getActivity());
                        alert_Builder.setTitle("Error from dashboar api call").setMessage(exceptionAsString).setCancelable(false).setPositiveButton("Okay", new MessageErrorDialogClickListener(this));
                        alert_Builder.show();
                    }
                }
            } catch (Exception e) {
                // Same handling as the inner catch, but the whole loop has stopped and the button
                // uses ErrorDialogClickListener.
                e.printStackTrace();

                // Handle errors
                c.a.b.E.b("Error (data API) : ", e.getMessage());
                e.printStackTrace();

                c.a.b.E.b("Error (Collection Report API) : ", e.getMessage());
                e.printStackTrace();

                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String exceptionAsString = sw.toString();

                AlertDialog.Builder alert_Builder = new AlertDialog.Builder(fragment.getActivity());
                alert_Builder.setTitle("Error from dashboar api call").setMessage(exceptionAsString).setCancelable(false).setPositiveButton("Okay", new ErrorDialogClickListener(this));
                alert_Builder.show();
            }
        }
    }
}
