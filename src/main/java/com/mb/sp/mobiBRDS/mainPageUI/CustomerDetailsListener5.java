/*
 * Turns a customer reply into a two-line message, "Customer_id : <id>" and then "Name : <name>".
 * It then installs a LastCustomerClickListener carrying that message on the button of the
 * AreaSelectedListener2 it was built with. If either key is missing, getString throws, the trace
 * is printed and the button keeps its previous listener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import org.json.JSONObject;

class CustomerDetailsListener5 implements c.a.b.x {
    final AreaSelectedListener2 listener;

    CustomerDetailsListener5(AreaSelectedListener2 l) {
        listener = l;
    }

    @Override
    public void a(Object o) {
        JSONObject response = (JSONObject) o;
        synchronized (this) {
            try {
                Log.i("response", response.toString());
                String message = "";
                final String custid = response.getString("customer_id");
                final String custname = response.getString("NAME");
                message = message + "Customer_id : " + custid + "\n";
                message = message + "Name : " + custname;

                String finalMessage = message;
                listener.button.setOnClickListener(new LastCustomerClickListener(this, finalMessage));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
