/*
 * Passes the error's message with a collection-report label to c.a.b.E.b, then prints its stack
 * trace, discarding any exception this throws.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionErrorListener5 implements c.a.b.w {

    CollectionErrorListener5(final StbRenewalFragment fragment) {

    }

    @Override
    public void a(final c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ",
                    error.getMessage());
            error.printStackTrace();
        } catch (Exception ignored) {

        }
    }
}
