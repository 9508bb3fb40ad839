package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class EditCustomerErrorListener3 implements c.a.b.w 
{
  final DataFetchResponseListener host;

  @Override
  public void a(c.a.b.B error) 
  {
    c.a.b.E.b("Error (Edit Customer API) : ", error.getMessage());
    // When getActivity() returns null, nothing is shown and the error is only logged.
    if(host.owner.host.owner.getActivity() != null)
    {
      Toast.makeText(host.owner.host.owner.getActivity(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }
  }

  EditCustomerErrorListener3(DataFetchResponseListener listener) 
  {
    host = listener;
  }
}
