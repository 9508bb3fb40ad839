/*
 * Handles the server reply to a raised complaint. A messageFlag of "E" gives a failure toast. "S"
 * gives a success toast, prints a receipt built from the operator, customer, complaint and agent
 * details, and then swaps the customer fragment for PaymentCollectionFragment. Any other flag
 * leaves the screen as it is.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

class ComplaintRaisedResponseListener
  implements c.a.b.x
{
  /**
   * The submit listener whose owner gives the context and the customer JSON used on the receipt.
   */
  final ComplaintSubmitClickListener fragment;
  /**
   * The complaint as it was submitted; the receipt reads its complaintType and complaintDetails.
   */
  final JSONObject complaint;
  
  ComplaintRaisedResponseListener(ComplaintSubmitClickListener p, JSONObject _comp)
  {
    fragment = p;
	this.complaint = _comp;
  }
  
  public void a(Object o)
  {
    JSONObject response = (JSONObject) o;
    // Locking on this instance keeps two replies delivered to the same listener from building
    // receipts at the same time.
    synchronized (this)
    {
      try
      {
        // A missing messageFlag, or any missing field below, throws into the catch, which prints
        // the trace with no toast. A failure after the success toast means neither the receipt nor
        // the fragment swap happens.
        if (response.getString("messageFlag").equalsIgnoreCase("E")) {
          Toast.makeText(fragment.owner.getContext(), "Failed to register complaint. Please try again.", Toast.LENGTH_LONG).show();
        } else {
          if (response.getString("messageFlag").equalsIgnoreCase("S")) {
            Toast.makeText(fragment.owner.getContext(), "Complaint Registered Successfully", Toast.LENGTH_LONG).show();
            StringBuilder billInvoiceBuilder = new StringBuilder();
           
            billInvoiceBuilder.append(MainActivity.centerText(LocalDataStore.getSetting(Objects.requireNonNull(fragment.owner.getContext()), "operatorName"), true)).append("\r\n");
            // Each divider is 32 dashes followed by CRLF, and the receipt uses CRLF line endings
            // throughout.
            for (int i = 0; i < 32; i++)
              billInvoiceBuilder.append("-");
            billInvoiceBuilder.append("\r\n");
            billInvoiceBuilder.append(MainActivity.centerText("Register Complaint", false)).append("\r\n");
            // The time is formatted as 12-hour hours and minutes with the am/pm marker, then
            // day-month-year, in the device locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aaa dd-MM-yyyy", Locale.getDefault());
            billInvoiceBuilder.append(MainActivity.centerText(simpleDateFormat.format(new Date()), false)).append("\r\n");
            for (int i = 0; i < 32; i++) {
              billInvoiceBuilder.append("-");
            }
            billInvoiceBuilder.append("\r\n");
            billInvoiceBuilder.append(MainActivity.wrapWithIndent("Customer ID   : ", fragment.owner.customer.getString("managedCustomerId"))).append("\r\n");
            billInvoiceBuilder.append(MainActivity.wrapWithIndent("Customer Name : ", fragment.owner.customer.getString("customerName"))).append("\r\n");
            billInvoiceBuilder.append(MainActivity.wrapWithIndent("Complaint ID   : ", response.getString("complaintId"))).append("\r\n");
            billInvoiceBuilder.append(MainActivity.wrapWithIndent("Complaint Type : ", complaint.getString("complaintType"))).append("\r\n");
            // The description block, followed by a blank line, is printed only when
            // complaintDetails is non-empty.
            if (complaint.getString("complaintDetails").length() > 0) {
              billInvoiceBuilder.append("Complaint Description : ").append("\r\n");
              billInvoiceBuilder.append(complaint.getString("complaintDetails")).append("\r\n\r\n");
            }
            billInvoiceBuilder.append("Complaint Raised Successfully").append("\r\n");
            billInvoiceBuilder.append("Issue will be solved as soon\r\nas possible.").append("\r\n");
            for (int i = 0; i < 32; i++) {
              billInvoiceBuilder.append("-");
            }
            billInvoiceBuilder.append("\r\n");
            billInvoiceBuilder.append(MainActivity.wrapWithIndent("Agent Name : ", LocalDataStore.getSetting(Objects.requireNonNull(fragment.owner.getContext()), "agentName"))).append("\r\n");
            // Boolean.parseBoolean is true only for "true" in any letter case, so a missing or
            // other value leaves the support number off.
            if (Boolean.parseBoolean(LocalDataStore.getSetting(fragment.owner.getContext(), "supportNumberPreference")))
              billInvoiceBuilder.append(MainActivity.wrapWithIndent("Support Number : ", LocalDataStore.getSetting(Objects.requireNonNull(fragment.owner.getContext()), "operatorSupportNumber"))).append("\r\n");
            for (int i = 0; i < 32; i++) {
              billInvoiceBuilder.append("-");
            }
            billInvoiceBuilder.append("\r\n").append(MainActivity.centerText("Thank You", false)).append("\r\n\r\n\r\n");
            // The whole receipt goes to the printer as one string, and the fragment is replaced
            // only after printText returns.
            MainActivity.printerThread.printText(billInvoiceBuilder.toString());
           
            androidx.fragment.app.FragmentTransaction fragmentTransaction = Objects.requireNonNull(fragment.owner.getActivity()).getSupportFragmentManager().beginTransaction();
            fragmentTransaction
              .replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(fragment.owner.customer), "PaymentCollectionPage");
            fragmentTransaction.commit();
          }
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
