/*
 * Error handler that passes the error's message to c.a.b.E.b with a Collection Report prefix,
 * prints its trace, and swallows anything those calls throw.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorListener11 implements c.a.b.w {
    CollectionReportErrorListener11(ModifyPacksFragment fragment) {
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
        } catch (Exception ignored) {}
    }
}
