/*
 * Handles a failed request by passing its message to c.a.b.E.b and writing it, with the
 * throwable's stack trace, through Log.e. The handler argument is not kept.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

class GenericErrorListener implements c.a.b.w
{

    GenericErrorListener(CollectionResponseHandler handler)
    {}

    @Override
    public void a(c.a.b.B error)
    {
        c.a.b.E.b("Error  : ", error.getMessage());
        Log.e("TAG", error.getMessage(), error);
    }

}
