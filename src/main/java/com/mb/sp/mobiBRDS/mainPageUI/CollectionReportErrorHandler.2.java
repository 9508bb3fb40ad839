package com.mb.sp.mobiBRDS.mainPageUI;

/**
 * Error listener for the pack request. It only logs, so the user sees nothing on failure, and the
 * constructor argument is ignored.
 */
class CollectionReportErrorHandler implements c.a.b.w {
    CollectionReportErrorHandler(PackRequestFragment packRequest) {}

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
        } catch (Exception e){}

    }
}
