/*
 * Error callback for the collection report request. It logs the error message through c.a.b.E.b
 * and shows a long try-later toast, using the context of the fragment reached through owner.owner.
 * Any exception raised while doing so is caught and printed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class CollectionReportErrorListener15 implements c.a.b.w
{
    final FilterCollectionReportClickListener owner;

    CollectionReportErrorListener15(FilterCollectionReportClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error)
    {
        try
        {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            Toast.makeText(this.owner.owner.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        }
        catch (Exception exception)
        {

            exception.printStackTrace();

        }
    }
}
