/*
 * Error handler for a request. It logs the error message and stack trace, then returns the user to
 * payment collection for the customer held by the ModifyPacksPage fragment.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

class ReportErrorListener implements c.a.b.w {
  final PackDetailsResponseListener page;

  ReportErrorListener(PackDetailsResponseListener page) {
    this.page = page;
  }

  @Override
  public void a(c.a.b.B paramServiceError) {
    try {
      c.a.b.E.b("Error (Collection Report API) : ", paramServiceError.getMessage());
      paramServiceError.printStackTrace();
      androidx.fragment.app.FragmentManager k = this.page.owner.parent.parent.fragment.getFragmentManager();
      ModifyPacksFragment3 fragment = (ModifyPacksFragment3) k.findFragmentByTag("ModifyPacksPage");
      // If that fragment is gone, or any other step fails, the empty catch ends the handler with
      // no navigation.
      Objects.requireNonNull( fragment);
      JSONObject jSONObject = fragment.getCustomer();
      androidx.fragment.app.FragmentTransaction w = k.beginTransaction();
      w.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(jSONObject),"PaymentCollectionPage");
      w.commit();
    } catch (Exception ignored) {
    }
  }
}
