package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

/**
 * Error callback for the edit-customer request. The user sees only a generic try-later toast.
 */
class EditCustomerErrorListener6 implements c.a.b.w
{
    final DataFetchListener fetchListener;

    EditCustomerErrorListener6(DataFetchListener fetchListener)
    {
        this.fetchListener = fetchListener;
    }

    @Override
    public void a(c.a.b.B error)
    {
        c.a.b.E.b("Error (Edit Customer API) : ", error.getMessage());
        if (this.fetchListener.holder.fragment.getContext() != null)
            Toast.makeText(this.fetchListener.holder.fragment.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }
}
