/*
 * Error callback for a request started from FetchLastBillClickListener: its a method passes the
 * error message to c.a.b.E.b and may show a retry Toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

// Referenced classes of package com.mb.sp.mobiBRDS.mainPageUI:
//            FetchLastBillClickListener

class GenericApiErrorListener
    implements c.a.b.w
{

    GenericApiErrorListener(FetchLastBillClickListener fetchlastbillclicklistener)
    {
        clickListener = fetchlastbillclicklistener;
    }

    @Override
    public void a(c.a.b.B serviceerror)
    {
        c.a.b.E.b("Error  API) : ", serviceerror.getMessage());
        // getActivity() is null once the fragment is detached, and Toast needs a context, so the
        // message is skipped then.
        if (clickListener.customerFragment.getActivity() != null)
            Toast.makeText(clickListener.customerFragment.getActivity(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }

    final FetchLastBillClickListener clickListener;
}
