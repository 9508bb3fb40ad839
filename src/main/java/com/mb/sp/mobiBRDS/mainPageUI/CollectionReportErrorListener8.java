/*
 * Passes a failed collection-report request's message to c.a.b.E.b and prints its stack trace,
 * swallowing anything those steps throw.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorListener8 implements c.a.b.w {

    CollectionReportErrorListener8(ExistingPackListClickListener2 existingPacksDialog) {
    }

    @Override
    public void a(c.a.b.B volleyError) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", volleyError.getMessage());
            volleyError.printStackTrace();
        } catch (Exception ignored) {
        }
    }
}
