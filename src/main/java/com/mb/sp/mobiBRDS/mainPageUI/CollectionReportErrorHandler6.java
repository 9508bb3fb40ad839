package com.mb.sp.mobiBRDS.mainPageUI;

/**
 * Passes the error's message, under a fixed label, to c.a.b.E.b and prints its trace; the
 * constructor argument is not kept.
 */
class CollectionReportErrorHandler6 implements c.a.b.w {

    CollectionReportErrorHandler6(ModifyPacksFragment3 modifyPacksFragment3) {

    }

    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
        } catch (Exception ignored) {
        }
    }
}
